/*
 * Counts call outcomes on the shared factory to start and stop a network performance monitor. A
 * timeout resets the timer and starts monitoring on the second timeout since the counters were
 * last cleared. Ten successes with no timeout in between stop it. Nothing happens without a
 * monitor or when global monitoring is on.
 */
package com.mi.milink.sdk.monitor;

import androidx.annotation.NonNull;

import com.mi.milink.core.LinkCall;
import com.mi.milink.core.LinkEventListener;
import com.mi.milink.core.Response;
import com.mi.milink.core.exception.CallTimeoutException;
import com.mi.milink.core.exception.CoreException;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.performance.NetPerformanceMonitor;

public class NetMonitorEventListener extends LinkEventListener {
    public final NetMonitorEventFactory factory;

    public NetMonitorEventListener(int linkId, @NonNull NetMonitorEventFactory eventFactory) {
        this.factory = eventFactory;
    }

    @Override
    public void callFailed(@NonNull LinkCall call, @NonNull CoreException e) {
        super.callFailed(call, e);

        NetPerformanceMonitor monitor = factory.monitor;

        if (monitor == null || factory.globalMonitoring) {
            return;
        }

        // Failures other than timeouts touch neither the counters nor the timer.
        if (e instanceof CallTimeoutException) {
            monitor.resetTimer();
            // Two timeouts since the last reset start monitoring; successful calls are counted
            // separately in failCount.
            if (factory.timeoutCount.incrementAndGet() >= 2) {
                factory.timeoutCount.getAndSet(0);
                factory.failCount.getAndSet(0);

                MiLinkLog.get(factory.linkId).d("NetMonitorEventFactory", "callFail...start net monitor.");
                // The monitor receives the factory's link id and the current monitorHost, which
                // stays null until something assigns it.
                factory.monitor.startMonitor(factory.linkId, factory.monitorHost, true);
            }else{
                factory.failCount.getAndSet(0);
            }
        }
    }

    @Override
    public void callEnd(@NonNull LinkCall call, @NonNull Response response) {
        super.callEnd(call, response);

        NetPerformanceMonitor monitor = factory.monitor;
        if (monitor == null || factory.globalMonitoring) {
            return;
        }

        // The timer is reset on every success, before counting.
        monitor.resetTimer();

        // Successes are counted in failCount, which a timeout clears: ten successes stop the
        // monitor and reset both counters.
        if (factory.failCount.incrementAndGet() >= 10) {
            factory.timeoutCount.getAndSet(0);
            factory.failCount.getAndSet(0);

            // Worked case: one timeout sets timeoutCount to 1 and failCount to 0; ten successes
            // then raise failCount to 10, both counters return to 0 and stopMonitor runs.
            factory.monitor.stopMonitor();
        }
    }

}
