/*
 * Creates one CallTimingListener per call and hands it the report listeners registered so far.
 * Listeners added later reach only calls created afterwards, because each timing listener copies
 * the set.
 */
package com.mi.milink.sdk.callreport;

import androidx.annotation.NonNull;

import com.mi.milink.core.LinkCall;
import com.mi.milink.core.LinkEventListener;
import com.mi.milink.sdk.callback.OnCallReportListener;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 说明：报告时机的工厂类
 */
public class CallReportFactory implements LinkEventListener.Factory {

    /**
     * Copy-on-write, so addListener can run while create iterates; duplicate listeners are
     * ignored.
     */
    public final CopyOnWriteArraySet<OnCallReportListener> listeners = new CopyOnWriteArraySet<OnCallReportListener>();

    @Override
    public LinkEventListener create(int id, @NonNull LinkCall call) {
        return new CallTimingListener(id, call, Collections.unmodifiableSet(listeners));
    }

    public void addListener(OnCallReportListener listener) {
        // A null listener is ignored rather than stored.
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }
}
