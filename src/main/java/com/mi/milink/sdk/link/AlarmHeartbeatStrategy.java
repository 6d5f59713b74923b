/*
 * Keeps a long connection alive by sending heartbeat requests on an alarm schedule whose interval
 * adapts to the results. startHeartbeatEngine registers the alarm and app-status listeners and
 * arms the first alarm. Each firing calls heartbeat, which sends one request through the core
 * client, and the response callback re-arms the alarm with a new interval. Every third success
 * widens the interval, while each failure narrows it and resends at once; three failures without a
 * success between them, or a failure after a long gap, report the connection dead.
 * stopHeartbeatEngine cancels the call in flight, clears the counters and removes all alarms and
 * listeners.
 */
package com.mi.milink.sdk.link;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.CoreLinkClient;
import com.mi.milink.core.IHeartbeatProtocol;
import com.mi.milink.core.LinkCall;
import com.mi.milink.core.LinkCallback;
import com.mi.milink.core.Request;
import com.mi.milink.core.Response;
import com.mi.milink.core.connection.IRequestData;
import com.mi.milink.core.connection.RealLinkCall;
import com.mi.milink.core.exception.CanceledException;
import com.mi.milink.core.exception.CoreException;
import com.mi.milink.core.exception.HeartbeatException;
import com.mi.milink.core.heartbeat.BaseHeartbeatStrategy;
import com.mi.milink.core.heartbeat.OnHeartbeatDeadListener;
import com.mi.milink.core.utils.CoreUtils;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.utils.MiLinkAlarmUtils;
import com.mi.milink.sdk.utils.MiLinkAppLifecycle;
import com.mi.milink.sdk.utils.OnAppStatusChangedListener;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class AlarmHeartbeatStrategy extends BaseHeartbeatStrategy {

    /**
     * Static, so every strategy instance shares it. It guards heartbeatCall, including the
     * check-then-create sequence in sendHeartbeat and the clearing in both callbacks.
     */
    public final static Object LOCK = new Object();

    /**
     * The request in flight, or null. Both callback paths and stopHeartbeatEngine set it back to
     * null, and an executed non-null call makes sendHeartbeat skip.
     */
    public volatile RealLinkCall heartbeatCall;

    /**
     * When true, alarms still fire heartbeats while the app is in background, and going to
     * background arms the second alarm.
     */
    public final boolean backgroundHeartbeatEnabled;

    // Set heartbeat initInterval time, unit milliseconds
    public int initInterval;

    // Set heartbeat maxInterval time, unit milliseconds
    public int maxInterval;

    // Heartbeat interval increase interval, unit milliseconds
    public int increaseInterval;

    // Heartbeat interval reduction interval, unit milliseconds
    public int decreaseInterval;

    /**
     * Runs checkTask on the looper from CoreUtils.getMiLinkLooper. stopHeartbeatEngine drops every
     * pending message on it.
     */
    public final Handler handler;

    // Heartbeat status
    public final AtomicBoolean running = new AtomicBoolean(false);

    // Heartbeat success count
    public final AtomicInteger successCount = new AtomicInteger(0);

    // Heartbeat failure count
    public final AtomicInteger failureCount = new AtomicInteger(0);

    // Heartbeat current interval time
    public final AtomicInteger currentInterval = new AtomicInteger(0);

    public final AtomicInteger timeoutCount = new AtomicInteger(0);

    // Record the latest successful heartbeat time.
    public final AtomicLong lastHeartbeatTime = new AtomicLong(0L);

    // Set when more than 300000 ms passed since the latest heartbeat
    public volatile boolean intervalExceeded = false;

    /**
     * Offsets the id so the heartbeat alarm differs from the second alarm id getId() + 30000. For
     * example, getId() 5 gives 105 and 30005.
     */
    public final long getHeartbeatAlarmId() {
        return getId() + 100;
    }

    /**
     * Floors the value at initInterval but applies no upper limit; onResponse clamps to
     * maxInterval itself. For example, with initInterval 30000, passing 20000 stores 30000.
     */
    public final void setCurrentInterval(int currentInterval) {
        this.currentInterval.getAndSet(Math.max(currentInterval, initInterval));
    }

    public AlarmHeartbeatStrategy(@NonNull CoreLinkClient coreLinkClient,
                                  @Nullable IHeartbeatProtocol heartBeatProtocol,
                                  @NonNull OnHeartbeatDeadListener onHeartbeatDeadListener,
                                  boolean backgroundHeartbeatEnabled) {
        super(coreLinkClient, heartBeatProtocol, onHeartbeatDeadListener);
        this.backgroundHeartbeatEnabled = backgroundHeartbeatEnabled;
        handler = new Handler(CoreUtils.getMiLinkLooper());
    }

    @Override
    public void startHeartbeatEngine() {
        MiLinkLog.get(getId()).i("MiLinkHeartbeatStrategy", "start heartbeat engine.");
        if (canHeartbeat()) {
            running.getAndSet(true);
            setCurrentInterval(initInterval);
            MiLinkAlarmUtils.registerAlarmReceiveListener(alarmListener);
            MiLinkAppLifecycle.get().registerAppStatusChangedListener(onAppStatusSwitchListener);
            if (MiLinkAppLifecycle.get().isAppForeground() || backgroundHeartbeatEnabled) {
                MiLinkAlarmUtils.start(getHeartbeatAlarmId(), initInterval);
            } else {
                MiLinkLog.get(getId()).w("MiLinkHeartbeatStrategy", "start alarm failed, current in background and background heartbeat disabled.");
            }
        } else {
            MiLinkLog.get(getId()).w("MiLinkHeartbeatStrategy", "current can't heartbeat,link mode not LONG_CONNECTION or connection disconnect!");
        }
    }

    @Override
    public void stopHeartbeatEngine() {
        // Repeated stops are no-ops. running is cleared before the call is cancelled, so any
        // callback caused by the cancel sees isHeartbeatActive false and returns.
        if (!running.get()) return;
        handler.removeCallbacksAndMessages(null);
        running.getAndSet(false);
        synchronized (LOCK) {
            if (heartbeatCall != null) {
                heartbeatCall.cancel();
                heartbeatCall = null;
            }
        }
        failureCount.getAndSet(0);
        successCount.getAndSet(0);
        timeoutCount.getAndSet(0);
        setCurrentInterval(initInterval);
        MiLinkAlarmUtils.unregisterAlarmReceiveListener(alarmListener);
        MiLinkAppLifecycle.get().unregisterAppStatusChangedListener(onAppStatusSwitchListener);
        MiLinkAlarmUtils.stop(getHeartbeatAlarmId());
        // Also removes the second alarm that is armed on going to background.
        MiLinkAlarmUtils.stop(getId() + 30000);
        MiLinkLog.get(getId()).i("MiLinkHeartbeatStrategy", "stop heartbeat engine.");
    }

    @Override
    public void heartbeat() {
        // Shared entry for alarms, checkTask and the status listener. It sends only while the
        // engine runs and the link can heartbeat.
        if (canHeartbeat() && running.get()) {
            sendHeartbeat();
        } else {
            MiLinkLog.get(getId()).w("MiLinkHeartbeatStrategy", "current can't heartbeat,link mode not LONG_CONNECTION or connection disconnect or heartEngine not start!");
        }
    }

    public void setInitInterval(int initInterval) {
        // Zero or negative input stores 30000 ms. The log prints the argument, not the stored
        // value.
        this.initInterval = initInterval > 0 ? initInterval : 30000;
        MiLinkLog.get(getId()).d("MiLinkHeartbeatStrategy", "heartbeat init interval update:" + initInterval);
    }

    public void setMaxInterval(int maxInterval) {
        // Non-positive input stores 270000 ms.
        this.maxInterval = maxInterval > 0 ? maxInterval : 270000;
        MiLinkLog.get(getId()).d("MiLinkHeartbeatStrategy", "heartbeat max interval update:" + maxInterval);
    }

    public void setIncreaseInterval(int increaseInterval) {
        // Non-positive input stores 15000 ms.
        this.increaseInterval = increaseInterval > 0 ? increaseInterval : 15000;
        MiLinkLog.get(getId()).d("MiLinkHeartbeatStrategy", "heartbeat increase interval update:" + increaseInterval);
    }

    public void setDecreaseInterval(int decreaseInterval) {
        // Non-positive input stores 30000 ms.
        this.decreaseInterval = decreaseInterval > 0 ? decreaseInterval : 30000;
        MiLinkLog.get(getId()).d("MiLinkHeartbeatStrategy", "heartbeat decrease interval update:" + decreaseInterval);
    }

    // Checks that the heartbeat alarm is still alive, heartbeats now if not
    public final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            // The state counts as healthy only if the last success lies within the current
            // interval and the heartbeat alarm is still registered. Otherwise it drops the alarm,
            // heartbeats now and restarts growth from initInterval with a zero success count.
            if ((SystemClock.elapsedRealtime() - lastHeartbeatTime.get()) <= currentInterval.get()
                    && MiLinkAlarmUtils.contains(getHeartbeatAlarmId())) {
                MiLinkLog.get(getId()).i("MiLinkHeartbeatStrategy", "check heartbeat task,heartbeat is ok.");
            } else {
                MiLinkAlarmUtils.stop(getHeartbeatAlarmId());
                MiLinkLog.get(getId()).i("MiLinkHeartbeatStrategy", "check heartbeat task, heartbeat not triggered, heartbeat now!");
                heartbeat();
                setCurrentInterval(initInterval);
                successCount.getAndSet(0);
            }
        }
    };

    /**
     * The alarm helper delivers every alarm to this listener, so it filters by id. The heartbeat
     * alarm sends when the app is foreground or background heartbeats are allowed. The getId() +
     * 30000 alarm sends only when background heartbeats are enabled, after dropping the heartbeat
     * alarm and resetting the interval.
     */
    public final MiLinkAlarmUtils.OnAlarmReceiveListener alarmListener = new MiLinkAlarmUtils.OnAlarmReceiveListener() {
        @Override
        public void onAlarmReceive(long id, int pid, PendingIntent broadcast) {
            MiLinkLog.get(getId()).d("MiLinkHeartbeatStrategy", "AlarmManager received,alarm id:" + id + ",pid:" + pid);
            if (id == getHeartbeatAlarmId()) {
                if (backgroundHeartbeatEnabled || MiLinkAppLifecycle.get().isAppForeground()) {
                    heartbeat();
                }
            } else if (id == getId() + 30000) {
                if (backgroundHeartbeatEnabled) {
                    MiLinkAlarmUtils.stop(getHeartbeatAlarmId());
                    setCurrentInterval(initInterval);
                    heartbeat();
                }
            }
        }
    };

    private boolean canAlarmStart() {
        // Same condition that gates the first alarm in startHeartbeatEngine.
        return MiLinkAppLifecycle.get().isAppForeground() || backgroundHeartbeatEnabled;
    }

    public final OnAppStatusChangedListener onAppStatusSwitchListener =
            new OnAppStatusChangedListener() {
                @Override
                public void onAppStatusChanged(boolean isBackground) {
                    if (isBackground) {
                        if (backgroundHeartbeatEnabled) {
                            // Arms the second alarm at initInterval; alarmListener handles its
                            // firing.
                            MiLinkAlarmUtils.start(getId() + 30000, initInterval);
                            MiLinkLog.get(getId()).i("MiLinkHeartbeatStrategy", "background heartbeat started.");
                        }
                    } else {
                        MiLinkAlarmUtils.stop(getId() + 30000);
                        // Milliseconds since the last successful heartbeat. Before any success
                        // lastHeartbeatTime is 0, so delay equals the full elapsedRealtime and a
                        // heartbeat is sent.
                        long delay = SystemClock.elapsedRealtime() - lastHeartbeatTime.get();
                        if (delay > currentInterval.get() || delay > 300000L || !MiLinkAlarmUtils.contains(getHeartbeatAlarmId())) {
                            MiLinkLog.get(getId()).w("MiLinkHeartbeatStrategy", "app in foreground, but latest heartbeat interval is too long, heartbeat now!");
                            // Sets the flag so that, if this heartbeat fails, onFailure reports
                            // death at once instead of retrying.
                            if (delay > 300000L) {
                                synchronized (AlarmHeartbeatStrategy.this) {
                                    intervalExceeded = true;
                                }
                            }
                            MiLinkAlarmUtils.stop(getHeartbeatAlarmId());
                            heartbeat();
                            setCurrentInterval(initInterval);
                            successCount.getAndSet(0);
                        } else {
                            // In this branch delay ≤ currentInterval, so waitTime ≥ 0. The check
                            // waits for the rest of the interval plus 5000 ms of slack; for
                            // example, interval 60000 and delay 40000 give 25000. removeCallbacks
                            // keeps repeated switches from stacking checks.
                            long waitTime = currentInterval.get() - delay;
                            handler.removeCallbacks(checkTask);

                            if (waitTime > 0) {
                                waitTime = 5000L + waitTime;
                            } else {
                                waitTime = 5000L;
                            }
                            MiLinkLog.get(getId()).i("MiLinkHeartbeatStrategy", "app in foreground,check heartbeat task with delay:%d", waitTime);
                            handler.postDelayed(checkTask, waitTime);
                        }
                    }
                }
            };

    public final void sendHeartbeat() {
        // An existing executed call means a heartbeat is in flight, so at most one runs at a time.
        synchronized (LOCK) {
            if (heartbeatCall != null
                    && heartbeatCall.isExecuted()) {
                return;
            }
        }

        IHeartbeatProtocol protocol = mHeartBeatProtocol;
        IRequestData request = protocol == null ? null : protocol.getHeartbeatData(mCoreLinkClient);

        // A missing protocol or null data reports death instead of sending.
        if (request == null) {
            notifyHeartbeatDead(new HeartbeatException(-1015, "no heart data."));
            return;
        }

        // The old alarm is dropped because onResponse arms a fresh one with the updated interval.
        MiLinkAlarmUtils.stop(getHeartbeatAlarmId());

        RealLinkCall linkCall;
        synchronized (LOCK) {
            Request req = new Request.Builder().setNeedResponse(true).setRequestData(request).setTimeout(5000)
                    .build();

            heartbeatCall = mCoreLinkClient.newCall(req, true);
            linkCall = heartbeatCall;
        }

        linkCall.enqueue(new LinkCallback() {

            @Override
            public void onFailure(@NonNull LinkCall call, @NonNull CoreException e) {
                // Clears the slot first so the retry below can create a new call.
                synchronized (LOCK) {
                    heartbeatCall = null;
                }

                // Results are ignored once the engine is stopped or disconnected, and for
                // cancellations.
                if (!isHeartbeatActive()) return;
                if (e instanceof CanceledException) return;

                // A failure right after a gap over 300000 ms is fatal on the first try.
                if (intervalExceeded) {
                    synchronized (AlarmHeartbeatStrategy.this) {
                        intervalExceeded = false;
                    }
                    notifyHeartbeatDead(new HeartbeatException(-1015, "interval more than 300000 and heartbeat failed,connection dead."));
                } else {
                    // The third failure since the last success reports death. Otherwise the
                    // interval shrinks by decreaseInterval, floored at initInterval, and the
                    // heartbeat is resent at once; for example, 90000 with decrease 30000 becomes
                    // 60000.
                    if (failureCount.incrementAndGet() >= 3) {
                        notifyHeartbeatDead(new HeartbeatException(-1015, "heartbeat failed 3 times,connection dead."));
                    } else {
                        if (currentInterval.get() > decreaseInterval) {
                            setCurrentInterval(currentInterval.get() - decreaseInterval);
                        }
                        MiLinkLog.get(getId()).i("MiLinkHeartbeatStrategy", "heart beat failed,current interval:" + currentInterval.get());
                        sendHeartbeat();
                    }
                }
            }

            @Override
            public void onResponse(@NonNull LinkCall call, @NonNull Response response) {
                synchronized (LOCK) {
                    heartbeatCall = null;
                }
                // A success always clears the long-gap flag, even if the engine has since stopped.
                synchronized (AlarmHeartbeatStrategy.this) {
                    intervalExceeded = false;
                }
                if (!isHeartbeatActive()) return;

                failureCount.getAndSet(0);
                // With init 30000, increase 15000 and max 270000, the 3rd, 6th and 9th successes
                // step 30000→45000→60000→75000. A step past the max is clamped down to
                // maxInterval.
                int success = successCount.incrementAndGet();
                int temp = currentInterval.get();
                // Increase the interval every third time
                if (success % 3 == 0) {
                    if (temp < maxInterval) {
                        temp = temp + increaseInterval;
                    }
                }
                temp = Math.max(temp, initInterval);
                temp = Math.min(temp, maxInterval);
                setCurrentInterval(temp);
                MiLinkLog.get(getId()).d("MiLinkHeartbeatStrategy", "heartbeat success,current interval:" + currentInterval.get());
                // The alarm is re-armed only when the app is foreground or background heartbeats
                // are allowed. Otherwise no alarm remains, and the next foreground switch
                // heartbeats.
                if (canAlarmStart()) {
                    boolean state = MiLinkAlarmUtils.start(getHeartbeatAlarmId(), currentInterval.get());
                    MiLinkLog.get(getId()).i("MiLinkHeartbeatStrategy", "start alarm state：" + state);
                } else {
                    MiLinkLog.get(getId()).w("MiLinkHeartbeatStrategy", "start alarm failed, heartbeat success but current in background and background heartbeat disabled.");
                }
                // Recorded after re-arming; checkTask and the status listener measure gaps from
                // it.
                lastHeartbeatTime.getAndSet(SystemClock.elapsedRealtime());
            }

        });
    }

    private boolean isHeartbeatActive() {
        return canHeartbeat() && running.get();
    }
}
