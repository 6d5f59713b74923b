/*
 * Records elapsed-realtime timestamps for each phase of one link call (call, connect, request
 * write, response read) and reports once through the abstract hooks when the call ends or fails.
 * Nothing is recorded unless setTrackable(true) was called, though each callback still runs the
 * base listener first. Subclasses read the clamped phase durations and the endpoint through the
 * getters.
 */
package com.mi.milink.sdk.report;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mi.milink.core.ICoreLinkClient;
import com.mi.milink.core.LinkCall;
import com.mi.milink.core.LinkEventListener;
import com.mi.milink.core.Response;
import com.mi.milink.core.connection.IRequestData;
import com.mi.milink.core.connection.RealLinkCall;
import com.mi.milink.core.exception.CanceledException;
import com.mi.milink.core.exception.ConnectionClosedByManualException;
import com.mi.milink.core.exception.CoreException;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.ProxyMiLinkClient;
import com.mi.milink.sdk.data.MiLinkOptions;
import com.mi.milink.sdk.link.RealLinkClient;

public abstract class ReportMonitoringEventListener extends LinkEventListener {


    private static final String TAG = "ReportMonitoring";

    public final int id;
    public final String host;
    public final int port;
    public final String path;
    /**
     * Left null when the call is not a RealLinkCall or its client is neither a RealLinkClient nor
     * a ProxyMiLinkClient.
     */
    public MiLinkOptions options;

    /**
     * Upper bound for each phase duration; the whole call is capped at twice this.
     */
    public final int callTimeout;

    /**
     * Timestamps from SystemClock.elapsedRealtime; 0 means the event was not seen, which delta
     * treats as no duration.
     */
    private long callStart = 0;
    private long callEnd = 0;

    private long connectStart = 0;
    private long connectSuccess = 0;

    private long requestStart = 0;
    private long requestEnd = 0;

    private long responseStart = 0;
    private long responseEnd = 0;

    /**
     * Allows at most one report per listener, whichever of callEnd or callFailed comes first.
     */
    private boolean reported = false;

    /**
     * False by default, so every callback returns early until tracking is enabled.
     */
    private boolean trackable = false;

    public String connectedIp;
    public int connectedPort;

    public ReportMonitoringEventListener(int id, @NonNull LinkCall call) {
        this.id = id;
        callTimeout = call.getTimeout();

        // Every branch assigns host, port and path because they are final; calls that are not a
        // RealLinkCall get empty values.
        if (call instanceof RealLinkCall) {
            ICoreLinkClient client = ((RealLinkCall) call).client();
            if (!TextUtils.isEmpty(client.getHost())) {
                host = client.getHost();
                port = client.getPort();
            } else {
                host = "";
                port = 0;
            }
            if (client instanceof RealLinkClient) {
                options = ((RealLinkClient) client).getOptions();
            } else if (client instanceof ProxyMiLinkClient) {
                options = ((ProxyMiLinkClient) client).getOptions();
            }

            IRequestData requestData = call.request().getRequestData();
            if (requestData != null) {
                String name = requestData.requestKeyOrPath();
                if (!TextUtils.isEmpty(name)) {
                    path = name;
                } else {
                    path = "";
                }
            } else {
                path = "";
            }
        } else {
            host = "";
            port = 0;
            path = "";
        }
    }

    public void setTrackable(boolean trackable) {
        this.trackable = trackable;
    }

    public boolean isTrackable() {
        return trackable;
    }


    @Override
    public void callStart(@NonNull LinkCall call) {
        super.callStart(call);
        if (isIgnoreTrack()) {
            return;
        }
        callStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void connectStart(@NonNull LinkCall call) {
        super.connectStart(call);
        if (isIgnoreTrack()) {
            return;
        }
        connectStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void connectSuccess(@NonNull LinkCall call) {
        super.connectSuccess(call);
        if (isIgnoreTrack()) {
            return;
        }
        connectSuccess = SystemClock.elapsedRealtime();
    }

    @Override
    public void requestDataStart(@NonNull LinkCall call) {
        super.requestDataStart(call);
        if (isIgnoreTrack()) {
            return;
        }

        if (call instanceof RealLinkCall) {
            ICoreLinkClient client = ((RealLinkCall) call).client();
            // Captured when request writing starts; getIpOrHost and getPort prefer it over the
            // configured host and port once it is non-empty.
            connectedIp = client.getConnectedIp();
            connectedPort = client.getPort();
        }

        requestStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void requestDataEnd(@NonNull LinkCall call) {
        super.requestDataEnd(call);
        if (isIgnoreTrack()) {
            return;
        }
        requestEnd = SystemClock.elapsedRealtime();
    }

    @Override
    public void responseDataStart(@NonNull LinkCall call, int length) {
        super.responseDataStart(call, length);
        if (isIgnoreTrack()) {
            return;
        }
        responseStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void responseDataEnd(@NonNull LinkCall call, long startTime, long endTime) {
        super.responseDataEnd(call, startTime, endTime);
        if (isIgnoreTrack()) {
            return;
        }
        responseEnd = SystemClock.elapsedRealtime();
    }

    @Override
    public void callEnd(@NonNull LinkCall call, @NonNull Response response) {
        super.callEnd(call, response);

        if (isIgnoreTrack()) {
            return;
        }
        callEnd = SystemClock.elapsedRealtime();
        // The flag is set before the hook runs, so a hook that throws is logged and not called
        // again.
        if (!reported) {
            reported = true;
            try {
                onCallEndReport(call, response);
            } catch (Throwable throwable) {
                MiLinkLog.get(id).d(TAG, "onCallEnd...call onCallEndReport error:" + throwable);
            }
        }
    }

    @Override
    public void callFailed(@NonNull LinkCall call, @NonNull CoreException exception) {
        super.callFailed(call, exception);

        if (isIgnoreTrack()) {
            return;
        }
        callEnd = SystemClock.elapsedRealtime();
        // Manual close and cancellation are not reported and leave reported false, so a later
        // callEnd on the same listener can still report.
        if (!reported && !(exception instanceof ConnectionClosedByManualException) && !(exception instanceof CanceledException)) {
            reported = true;
            try {
                onCallFailedReport(call, exception);
            } catch (Throwable throwable) {
                MiLinkLog.get(id).d(TAG, "callFailed...call onCallFailedReport error:" + throwable);
            }
        }
    }

    public abstract void onCallEndReport(@NonNull LinkCall call, @NonNull Response response);

    public abstract void onCallFailedReport(@NonNull LinkCall call, @NonNull CoreException exception);

    /**
     * Returns 0 if either timestamp is unset, clamps negatives to 0 and caps at max. For example,
     * with callTimeout 10000, start 1000 and end 25000 give 24000, capped to 10000 for a phase.
     */
    private long delta(long l1, long l2, long max) {
        if (l1 != 0 && l2 != 0) {
            long delta = l2 - l1;
            delta = delta >= 0 ? delta : 0;
            return Math.min(delta, max);
        }
        return 0L;
    }

    public long getRequestDuration() {
        return delta(requestStart, requestEnd, callTimeout);
    }

    public long getCallDuration() {
        return delta(callStart, callEnd, callTimeout * 2L);
    }

    public long getCorrectCallStart() {
        return callStart;
    }

    /**
     * Moves the end so it agrees with the capped call duration. With callTimeout 10000, callStart
     * 1000 and callEnd 25000, the duration is capped at 20000, so this returns 21000; an uncapped
     * call returns callEnd unchanged.
     */
    public long getCorrectCallEnd() {
        long deltaTime = getCallDuration();
        long deltaTime2 = callEnd - callStart;
        return (deltaTime2 > deltaTime) ? callStart + deltaTime : callEnd;
    }

    public long getResponseDuration() {
        return delta(responseStart, responseEnd, callTimeout);
    }

    public long getConnectDuration() {
        return delta(connectStart, connectSuccess, callTimeout);
    }

    public boolean isPathValid() {
        return !TextUtils.isEmpty(path);
    }

    public boolean isIgnoreTrack() {
        return !trackable;
    }

    public String getIpOrHost() {
        return !TextUtils.isEmpty(connectedIp) ? connectedIp : host;
    }

    /**
     * Uses the same test as getIpOrHost so the returned port always pairs with the returned
     * address.
     */
    public int getPort() {
        return !TextUtils.isEmpty(connectedIp) ? connectedPort : port;
    }

}
