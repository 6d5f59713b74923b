/*
 * Creates a NetMonitorEventListener for each call and holds the state all of them share: the
 * optional performance monitor, a global-monitoring flag, and counters for timeouts and successes.
 * monitorHost is volatile, so a host set on one thread is seen by listeners running on others.
 */
package com.mi.milink.sdk.monitor;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.mi.milink.core.LinkCall;
import com.mi.milink.core.LinkEventListener;
import com.mi.milink.sdk.performance.NetPerformanceMonitor;

import java.util.concurrent.atomic.AtomicInteger;

public class NetMonitorEventFactory implements LinkEventListener.Factory {
    public final boolean globalMonitoring;
    public final NetPerformanceMonitor monitor;

    public final int linkId;
    public final AtomicInteger failCount = new AtomicInteger(0);
    public final AtomicInteger timeoutCount = new AtomicInteger(0);
    public volatile String monitorHost;

    public NetMonitorEventFactory(int id, boolean isGlobalNetMonitoring, @Nullable NetPerformanceMonitor netPerformanceMonitor) {
        this.linkId = id;
        this.globalMonitoring = isGlobalNetMonitoring;
        this.monitor = netPerformanceMonitor;
    }

    @Nullable
    @Override
    public LinkEventListener create(int linkId, @NonNull LinkCall call) {
        // Every listener gets this same factory, so the counters add up across all calls rather
        // than per call.
        return new NetMonitorEventListener(linkId, this);
    }

}
