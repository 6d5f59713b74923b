/*
 * Holds each SecretLinkCall in the interceptor chain until the real link has a connected, ready
 * session client. It then gives the chain that client and whatever remains of the request timeout.
 * intercept runs the chain against the proxy client and calls waitForClient, which blocks on the
 * RealLink monitor. If no client arrives in time, throwFitException picks an error from the
 * elapsed time and the network state. Other call types pass straight through to the next
 * interceptor.
 */
package com.mi.milink.sdk.link;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.mi.milink.core.CoreLinkClient;
import com.mi.milink.core.Interceptor;
import com.mi.milink.core.Response;
import com.mi.milink.core.bean.NetState;
import com.mi.milink.core.connection.IRequestData;
import com.mi.milink.core.connection.RealRequestInterceptorChain;
import com.mi.milink.core.exception.CanceledException;
import com.mi.milink.core.exception.ConnectInterruptedException;
import com.mi.milink.core.exception.UnavailableNetworkException;
import com.mi.milink.core.net.CoreNetStateManager;
import com.mi.milink.core.utils.CoreUtils;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.ProxyMiLinkClient;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.connect.RealLink;
import com.mi.milink.sdk.data.LoginStatus;
import com.mi.milink.sdk.exception.ConnectException;
import com.mi.milink.sdk.exception.ConnectTimeoutException;
import com.mi.milink.sdk.utils.MiLinkAppLifecycle;

import java.io.IOException;

public class ConnectWaitInterceptor implements Interceptor {

    public final ProxyMiLinkClient proxyClient;

    public ConnectWaitInterceptor(@NonNull ProxyMiLinkClient realMiLinkClient) {
        proxyClient = realMiLinkClient;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // Only SecretLinkCall requests wait for a connection; any other call goes to chain.proceed
        // unchanged.
        if (chain.call() instanceof SecretLinkCall) {
            RealRequestInterceptorChain realChain = (RealRequestInterceptorChain) chain;
            realChain.updateClient(proxyClient);

            SecretLinkCall call = (SecretLinkCall) chain.call();
            chain.eventListener().connectStart(call);
            int timeout = proxyClient.options.getRequestTimeout();
            long startTime = SystemClock.elapsedRealtime();

            IRequestData requestData = call.request().getRequestData();
            PacketData packetData = null;
            if (requestData instanceof PacketRequestData) {
                packetData = ((PacketRequestData) requestData).packet;
            }
            // Login is awaited only when the request carries a packet that asks for it; request
            // data that is not a packet never waits for login.
            LinkSessionClient coreLinkClient = waitForClient(packetData != null && packetData.isNeedLogin(), timeout);
            // Cancellation is checked after the wait, so a call canceled while it was blocked
            // fails with -1016 instead of being sent.
            if (call.isCanceled()) {
                throw new CanceledException(-1016, "call is canceled.");
            }
            // Time spent waiting comes out of the budget: with a 10000 ms timeout and 3000 ms
            // spent, the chain gets 7000 ms. Zero or less counts as a failure.
            int currentTimeout = (int) (timeout - (SystemClock.elapsedRealtime() - startTime));
            if (coreLinkClient != null && currentTimeout > 0) {
                chain.eventListener().connectSuccess(call);
                // A secret set when the call was created is kept; only a missing one is taken from
                // the proxy's secret holder.
                if (call.secret == null) {
                    //初始化Secret
                    call.secret = proxyClient.dataHelper.getSecretHolder().getSecret();
                }

                realChain.updateClient(coreLinkClient);
                chain.updateTimeout(currentTimeout);
            } else {
                throwFitException(startTime, timeout);
            }
        }
        Response response = chain.proceed(chain.request());
        return response;
    }

    /**
     * Returns the connected and ready client of the real link, waiting for it up to the given timeout.
     * Returns null if no usable client is available.
     */
    private LinkSessionClient waitForClient(boolean needLogin, long timeout) throws IOException {
        RealLink realLink = (RealLink) proxyClient.realLink;
        long startTime = SystemClock.elapsedRealtime();
        // State 3 with no connect() call raises the CoreUtils proactive exception instead of the
        // -1003 error. Both checks repeat after the wait, because the link can change in the
        // meantime.
        if (realLink.state == 3 && !realLink.connectCalled.get()) {
            throw CoreUtils.safeProactiveException(true, null);
        }
        if (!realLink.connectCalled.get()) {
            throw new ConnectException(-1003, "please call connect() first.");
        }
        LinkSessionClient client = realLink.linkClient;
        if (client != null && client.isConnected() && client.ready.get()) {
            realLink.awaitLogin(needLogin, timeout);
        } else if (CoreNetStateManager.getInstance().getLatestNetState() == NetState.NONE) {
            client = realLink.linkClient;
        } else {
            MiLinkLog.get(realLink.options.getId()).i("RealLink", "waitingForClient wait start, current state:" + realLink.state);
            synchronized (realLink) {
                MiLinkLog.get(realLink.options.getId()).d("RealLink", "waitingForClient lock start.");
                LinkSessionClient current = realLink.linkClient;
                // Rechecked under the lock, because another thread may have brought the client up
                // before this thread got the monitor.
                if (current == null || !current.isConnected() || !current.ready.get()) {
                    try {
                        boolean reconnect = true;
                        // In states 5, 0 and 4 a reconnect is always triggered. In any other state
                        // it is triggered only when the app is in the background, background
                        // activity is disabled, and the current client exists and is a long
                        // connection.
                        if (realLink.state != 5 && realLink.state != 0 && realLink.state != 4) {
                            CoreLinkClient linkClient = realLink.linkClient;
                            if (MiLinkAppLifecycle.get().isAppForeground()
                                    || realLink.options.isBackgroundActivityEnable() || linkClient == null
                                    || !linkClient.isLongConnection()) {
                                reconnect = false;
                            }
                        }
                        if (reconnect) {
                            if (needLogin && realLink.loginStatus != LoginStatus.LOGINED
                                    && realLink.loginStatus != LoginStatus.LOGINING) {
                                realLink.requestLogin();
                            }
                            // trigger a new connect
                            realLink.handler.removeMessages(0);
                            realLink.handler.sendEmptyMessage(0);
                        }
                        // A timeout of zero or less becomes a 100 ms wait, since Object.wait(0)
                        // would block with no limit until notified.
                        int waitTime = timeout <= 0L ? 100 : (int) timeout;
                        MiLinkLog.get(realLink.options.getId()).d("RealLink", "waitingForClient start wait(),timeout:" + waitTime);
                        // Returns on notification or at the time limit; the link is re-read
                        // afterwards in either case.
                        realLink.wait(waitTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                MiLinkLog.get(realLink.options.getId()).i("RealLink", "waitingForClient wait end, current state:" + realLink.state);
                MiLinkLog.get(realLink.options.getId()).d("RealLink", "waitingForClient lock end.");
            }
            if (realLink.state == 3 && !realLink.connectCalled.get()) {
                throw CoreUtils.safeProactiveException(true, null);
            }
            if (!realLink.connectCalled.get()) {
                throw new ConnectException(-1003, "please call connect() first.");
            }
            // The login wait gets only the time left since this method started.
            realLink.awaitLogin(needLogin, timeout - (SystemClock.elapsedRealtime() - startTime));
            client = realLink.linkClient;
        }
        // Any client that is not both connected and ready is turned into null, which intercept
        // treats as a failure.
        if (client == null || !client.isConnected() || !client.ready.get()) {
            client = null;
        }
        return client;
    }

    private void throwFitException(long startTime, int timeout) throws IOException {
        // Elapsed time picks the error. With a 10000 ms timeout, 4000 ms spent gives an
        // unavailable-network or interrupted error depending on the network state, while 10000 ms
        // or more gives a connect timeout.
        long timeCost = SystemClock.elapsedRealtime() - startTime;
        boolean timeIsEnough = timeCost < timeout;
        if (timeIsEnough) {
            if (CoreNetStateManager.getInstance().getLatestNetState() == NetState.NONE) {
                //无网络
                throw new UnavailableNetworkException(-1000, "network not available.");
            } else {
                throw new ConnectInterruptedException(-1008, "connect interrupted,may be active interruption.");
            }
        } else {
            throw new ConnectTimeoutException(-1004, "connect timeout.");
        }
    }
}
