/*
 * Manages one TCP connection over the base class's state. connect starts a ConnectionThread that,
 * while holding connectLock, optionally sleeps, creates a socket from the factory, connects it
 * with the configured timeout, stores it, starts the dispatcher listening on its streams, then
 * signals connectedCondition and reports success or failure. connect and disconnect both call
 * closeResources under the instance monitor; it cancels and interrupts any connect thread, stops
 * the dispatcher once per listening session and closes the socket. waitForConnect lets other
 * threads block on the lock and condition until an attempt in state 1 ends. Dead-channel events
 * are passed to the listener.
 */
package app.link;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.mi.milink.core.bean.CoreConnectionInfo;
import com.mi.milink.core.connection.BaseCoreCallDispatcher;
import com.mi.milink.core.connection.BaseCoreConnection;
import com.mi.milink.core.connection.CoreConnectionOptions;
import com.mi.milink.core.connection.ICoreCallDispatcher;
import com.mi.milink.core.connection.ICoreSocketFactory;
import com.mi.milink.core.connection.io.ICoreIOController;
import com.mi.milink.core.exception.CoreException;
import com.mi.milink.core.exception.EmptyException;
import com.mi.milink.core.utils.CoreUtils;
import com.mi.milink.log.MiLinkLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CoreTcpConnection extends BaseCoreConnection {

    /**
     * True while the dispatcher is not listening. startListening sets it false and closeResources
     * sets it back after stopListen, so stopListen runs once per session.
     */
    public final AtomicBoolean stopped = new AtomicBoolean(true);

    /**
     * Written under the instance monitor by the connect thread; read and closed by closeResources.
     */
    public volatile Socket socket;
    public final CoreConnectionInfo connectionInfo;
    /**
     * The current attempt; connect replaces it and closeResources sets it to null.
     */
    public volatile ConnectionThread connectThread;
    public final BaseCoreCallDispatcher callDispatcher;
    /**
     * A shared counter that numbers thread names, giving ml-cnn-thread-0, ml-cnn-thread-1 and so
     * on.
     */
    public final AtomicInteger connectThreadCounter;
    public final ChannelDeadListener channelDeadListener;

    /**
     * Created the first time connect finds it null, as a DefaultSocketFactory.
     */
    public ICoreSocketFactory socketFactory;
    /**
     * The connect thread holds this lock for its whole attempt and signals the condition before
     * releasing it; waitForConnect waits on both.
     */
    public final Lock connectLock = new ReentrantLock();
    public final Condition connectedCondition = connectLock.newCondition();

    /**
     * Cleared by connect and set to isManual by disconnect; it counts as a proactive disconnect
     * only together with state 4.
     */
    public volatile boolean proactiveDisconnect = false;

    public CoreTcpConnection(@NonNull AtomicInteger connectThreadCounter, @NonNull CoreConnectionInfo coreConnectionInfo, @NonNull CoreConnectionOptions coreConnectionOptions,
                             @Nullable BaseCoreCallDispatcher callDispatcher, @NonNull ChannelDeadListener coreChannelDeadListener) {
        super(coreConnectionOptions);
        this.connectThreadCounter = connectThreadCounter;
        this.connectionInfo = coreConnectionInfo;
        this.channelDeadListener = coreChannelDeadListener;
        // Without a given dispatcher, a CoreCallDispatcher built from the same options is used.
        if (callDispatcher != null) {
            this.callDispatcher = callDispatcher;
        } else {
            this.callDispatcher = new CoreCallDispatcher(coreConnectionOptions);
        }
    }

    @Override
    public @WorkerThread void connect(boolean isManual) {
        // The no-argument form connects with no delay.
        connect(isManual, 0);
    }

    @Override
    public void connect(boolean isManual, int delayMs) {
        ConnectionThread thread;
        synchronized (this) {


            // In state 2 or state 1 this returns, so no second connect thread is started.
            if (isConnected() || getCurrentState() == 1) {
                return;
            }

            proactiveDisconnect = false;
            // Any earlier thread is cancelled, the old listening stopped and the old socket closed
            // before the new thread is made; isManual is false here.
            closeResources(false, new EmptyException());

            final CoreConnectionInfo connectionInfo = this.connectionInfo;

            if (socketFactory == null) {
                socketFactory = new DefaultSocketFactory(this);
            }

            final ICoreSocketFactory socketFactory = this.socketFactory;
            connectThread = new ConnectionThread(connectionInfo, socketFactory, isManual, delayMs);
            thread = connectThread;
        }
        // notifyConnecting runs before start, so listeners see it before the thread can report
        // connected or failed.
        notifyConnecting(isManual);                              //通知状态变更
        thread.start();
    }

    @Override
    public void disconnect(boolean isManual, @Nullable CoreException exception) {

        // Normalises the possibly null exception so one instance goes to every step below.
        final CoreException e = CoreUtils.safeProactiveException(isManual, exception);

        // Disconnecting is reported before the resources close and disconnected after, both
        // outside the monitor.
        notifyDisconnecting(isManual, e);
        synchronized (this) {
            proactiveDisconnect = isManual;
            closeResources(isManual, e);
        }
        notifyDisconnected(isManual, e);
    }

    @Override
    public ICoreCallDispatcher getCallDispatcher() {
        return callDispatcher;
    }

    @Override
    public boolean isConnected() {
        return getCurrentState() == 2;
    }

    @Override
    public boolean isDisconnectedProactive() {
        // Both conditions must hold: a manual disconnect, and state 4.
        return proactiveDisconnect && (getCurrentState() == 4);
    }

    @Override
    public void notifyChannelDead(@NonNull CoreException e) {
        ChannelDeadListener coreChannelDeadListener = this.channelDeadListener;
        if (coreChannelDeadListener != null) {
            coreChannelDeadListener.onChannelDead(e);
        }
    }


    public final void closeResources(boolean isManual, @NonNull CoreException e) {

        // The volatile field is read once into a local, since it is set to null below.
        final ConnectionThread connectionThread = this.connectThread;

        if (connectionThread != null) {

            // cancelled is set before interrupt. If the thread is in its delay sleep, it wakes,
            // sees the flag and returns.
            synchronized (connectionThread) {
                connectionThread.cancelled = true;
            }
            connectionThread.interrupt();
            this.connectThread = null;
        }

        final BaseCoreCallDispatcher callDispatcher = this.callDispatcher;

        // The stopped flag keeps stopListen from running twice for one session.
        if (callDispatcher != null && !stopped.get()) {
            callDispatcher.stopListen(this, isManual, e);
            stopped.getAndSet(true);
        }

        final Socket socket = this.socket;

        // A close error is only printed; the field is cleared either way.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            this.socket = null;
        }
    }

    @Override
    public boolean waitForConnect(int timeoutMillis) {
        boolean isConnected = isConnected();
        if (isConnected) {
            return true;
        }
        // Only state 1 is worth waiting for; any other unconnected state returns false at once.
        if (getCurrentState() != 1) {
            return false;
        }
        boolean locked = false;
        try {
            long start = SystemClock.elapsedRealtime();
            // While the connect thread holds the lock this blocks, and the time spent is taken off
            // the budget.
            locked = connectLock.tryLock(timeoutMillis, TimeUnit.MILLISECONDS);
            if (locked) {
                long timeUsed = SystemClock.elapsedRealtime() - start;
                // For example, a 3000 ms timeout with 1000 ms spent getting the lock leaves 2000
                // ms for await.
                long remainTime = timeoutMillis - timeUsed;
                // If the connection is already up or no time is left, this skips await.
                if (!isConnected() && remainTime > 0) {
                    connectedCondition.await(remainTime, TimeUnit.MILLISECONDS);
                }
            }
        } catch (InterruptedException e) {
            // An interrupt is only logged, and the method falls through to the final state check.
            MiLinkLog.get(super.getId()).e("CoreTcpConnection", "wait connect error:%s", e.toString());
        } finally {
            if (locked) {
                connectLock.unlock();
            }
        }
        // The result is the state at this point, whether await was signalled or timed out.
        return isConnected();
    }

    public static void startListening(CoreTcpConnection connection, Socket socket) throws Exception {
        if (socket == null) {
            return;
        }
        // States 3 and 4 mean a disconnect got ahead of this attempt, so listening is not started.
        if (connection.getCurrentState() == 3
                || connection.getCurrentState() == 4) {
            return;
        }
        // The flag is cleared before startListen, so a later closeResources will stop this
        // session.
        connection.stopped.getAndSet(false);
        ICoreIOController coreIOController = connection.callDispatcher;
        if (coreIOController != null) {
            coreIOController.startListen(connection, socket.getInputStream(), socket.getOutputStream());
        }
    }

    public class ConnectionThread extends Thread {

        public final boolean active;       //是否主动调用
        public final int delayMs;          //调用延时毫秒数
        public final CoreConnectionInfo connectionInfo;
        public final ICoreSocketFactory socketFactory;

        public volatile boolean cancelled = false;

        public ConnectionThread(@NonNull CoreConnectionInfo connectionInfo, @NonNull ICoreSocketFactory coreSocketFactory, boolean active, int delayMs) {
            super("ml-cnn-thread-" + connectThreadCounter.getAndIncrement());
            this.connectionInfo = connectionInfo;
            this.socketFactory = coreSocketFactory;
            this.active = active;
            this.delayMs = delayMs;
        }

        @Override
        public void run() {
            // Thread.run does nothing here because no Runnable was passed.
            super.run();


            // A cancel before the thread runs exits without taking the lock or notifying anyone.
            if (cancelled) {
                return;
            }

            final int connectId = CoreTcpConnection.this.getId();
            MiLinkLog.get(connectId).d("CoreTcpConnection", getName() + " work start.");
            boolean ok = false;
            String ip = "";
            Exception exception = null;

            try {
                // The lock covers the delay, socket creation, connect and startListening; the
                // finally below releases it on every path.
                connectLock.lock();
                // The delay sleeps while holding the lock; an interrupt from closeResources ends
                // it early, and the check below then returns.
                if (delayMs > 0) {
                    try {
                        Thread.sleep(delayMs);
                    } catch (InterruptedException e) {
                        //ignore
                    }
                }
                // Returning inside try still runs the finally, but skips the connected or failed
                // notification.
                if (cancelled) {
                    //主动取消了
                    return;
                }

                Socket socket;
                try {
                    socket = this.socketFactory.createSocket();
                } catch (Exception e) {
                    MiLinkLog.get(connectId).e("CoreTcpConnection", "create Socket exception:%s", e.toString());
                    // The factory error is replaced with IllegalStateException; the outer catch
                    // records it as the failure unless cancelled.
                    throw new IllegalStateException("Socket create error.");
                }
                CoreConnectionInfo connectionInfo = this.connectionInfo;
                String tcpIp = connectionInfo.getIp();
                int tcpPort = connectionInfo.getPort();
                try {
                    // The configured timeout limits the connect, and setTcpNoDelay turns off
                    // Nagle's algorithm for small writes.
                    socket.connect(new InetSocketAddress(tcpIp, tcpPort), getConnectionOptions().getConnectTimeout());
                    socket.setTcpNoDelay(true);
                    ok = true;
                } catch (IOException e) {
                    // An IOException after a cancel closes the socket and records no error.
                    if (cancelled) { //主动取消了
                        CoreUtils.closeSocket(socket);
                    } else {
                        exception = e;
                    }
                }
                if (cancelled || !ok) {
                    CoreUtils.closeSocket(socket);
                } else {
                    // The socket is stored under the same monitor connect and disconnect hold
                    // while closing resources; startListening then hands its streams to the
                    // dispatcher.
                    synchronized (CoreTcpConnection.this) {
                        CoreTcpConnection.this.socket = socket;
                    }
                    //开始监听IO
                    startListening(CoreTcpConnection.this, socket);

                    MiLinkLog.get(connectId).i("CoreTcpConnection", "socket is connected.");
                    InetAddress inetAddress = socket.getInetAddress();
                    // ip is the remote host address, or an empty string if the socket reports
                    // none.
                    ip = (inetAddress == null) ? "" : inetAddress.getHostAddress();
                }
            } catch (Exception e) {
                // Any exception in the attempt, including the wrapped factory error and any from
                // startListening, marks failure; the error is kept only when not cancelled.
                MiLinkLog.get(connectId).e("CoreTcpConnection", "ConnectionThread connect error:" + e.toString());
                ok = false;
                if (!cancelled) {
                    exception = e;
                }
            } finally {
                //唤醒其他线程
                connectedCondition.signalAll();
                // Waiters are woken while the lock is still held, then the lock is released.
                connectLock.unlock();
            }

            // A cancel during the attempt ends silently, so listeners get neither connected nor
            // failed.
            if (cancelled) {
                return;
            }

            if (ok) {
                notifyConnected(this.active, ip);  //通知状态变更
            } else {
                // A failure is reported after the lock is released, wrapped with -1003.
                notifyConnectFailed(this.active, CoreUtils.safeException(-1003, exception));
            }

            MiLinkLog.get(connectId).d("CoreTcpConnection", getName() + " work stop.");
        }
    }

}
