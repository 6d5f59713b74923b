/*
 * Builds a timing trace for each call and reports each finished or failed call to the registered
 * OnCallReportListeners. callStart sets the reference mark, and each connect, request-data and
 * response-data event then appends a labelled segment with the milliseconds since the previous
 * mark. callEnd or callFailed adds a final segment. onCallEndReport and onCallFailedReport pass
 * the trace, host, port, path and timing to notifySuccess or notifyFailure, which fan out to the
 * listener copy taken at construction.
 */
package com.mi.milink.sdk.callreport;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mi.milink.core.LinkCall;
import com.mi.milink.core.Response;
import com.mi.milink.core.exception.CoreException;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.callback.OnCallReportListener;
import com.mi.milink.sdk.data.MiLinkOptions;
import com.mi.milink.sdk.data.MiLinkResponse;
import com.mi.milink.sdk.exception.ResponseException;
import com.mi.milink.sdk.report.ReportMonitoringEventListener;

import java.util.HashSet;
import java.util.Set;

/**
 * 说明：通话时机的监听处理器
 */
public class CallTimingListener extends ReportMonitoringEventListener {

    /**
     * Private copy taken at construction, so later registrations never affect this call.
     */
    public final HashSet<OnCallReportListener> listeners;

    /**
     * After a full call it looks like "cnn0 t:5-cnn1 t:40-w0 t:1-w1 t:2-r0 t:0-r1 t:60-end t:3".
     */
    public final StringBuilder trace;

    /**
     * Time of the last appended segment; it stays 0 until callStart sets it.
     */
    public long lastMark = 0;

    public CallTimingListener(int id, @NonNull LinkCall call, Set<OnCallReportListener> listeners) {
        super(id, call);
        // Whether this call is tracked depends on the path check; callEnd and callFailed skip
        // their segment when tracking is ignored.
        setTrackable(isPathValid());
        this.listeners = new HashSet<OnCallReportListener>(listeners);
        trace = new StringBuilder();
    }

    /**
     * Appends the label and the milliseconds since lastMark, then the separator if it is
     * non-empty, and moves lastMark to now. For example, lastMark 1000 and now 1040 with "cnn1 t:"
     * and "-" append "cnn1 t:40-".
     */
    public final void appendTiming(String label, String separator) {
        long now = SystemClock.elapsedRealtime();
        long diff = now - lastMark;
        trace.append(label).append(diff);
        if (!TextUtils.isEmpty(separator)) {
            trace.append(separator);
        }
        lastMark = now;
    }

    @Override
    public void callEnd(@NonNull LinkCall call, @NonNull Response response) {
        if (!isIgnoreTrack()) {
            // No separator, because this segment closes the trace. It is appended before
            // super.callEnd, so anything the superclass does in callEnd sees the full trace.
            appendTiming("end t:", null);
        }
        super.callEnd(call, response);
    }

    @Override
    public void callFailed(@NonNull LinkCall call, @NonNull CoreException error) {
        if (!isIgnoreTrack()) {
            appendTiming("fail t:", null);
        }
        super.callFailed(call, error);
    }

    @Override
    public void callStart(@NonNull LinkCall call) {
        super.callStart(call);
        // The first segment is measured from the superclass's corrected call start.
        lastMark = getCorrectCallStart();
    }

    @Override
    public void connectStart(@NonNull LinkCall call) {
        super.connectStart(call);
        appendTiming("cnn0 t:", "-");
    }

    @Override
    public void connectSuccess(@NonNull LinkCall call) {
        super.connectSuccess(call);
        appendTiming("cnn1 t:", "-");
    }

    /**
     * 需要响应时，以 PacketData 的 mnsCode 判断成功与否。
     *
     * @param call
     * @param response
     */
    @Override
    public void onCallEndReport(@NonNull LinkCall call, @NonNull Response response) {
        // When a response is needed, success is decided by the packet's mns code; otherwise the
        // call counts as successful once it has ended.
        final boolean needResponse = call.request().isNeedResponse();
        String ipOrHost = getIpOrHost();
        int port = getPort();
        String info = trace.toString();
        if (needResponse) {
            // Precondition: the response must be a MiLinkResponse, or the cast throws.
            PacketData packetData = ((MiLinkResponse) response).getPacketData();
            if (packetData == null) {
                // A missing packet is reported as failure code -1021.
                notifyFailure(options, ipOrHost, port, path, -1021,
                        new ResponseException(-1021, "packetData == null"),
                        getCorrectCallStart(), getCorrectCallEnd(), getCallDuration(), info);
            } else if (packetData.getMnsCode() == 0) {
                //成功
                notifySuccess(options, ipOrHost, port, path, getCorrectCallStart(), getCorrectCallEnd(), getCallDuration(), info);
            } else {
                // Any non-zero mns code becomes the failure code, with the packet's error message
                // carried in the exception.
                notifyFailure(options, ipOrHost, port, path, packetData.getMnsCode(),
                        new ResponseException(packetData.getMnsCode(), packetData.getMnsErrorMsg()),
                        getCorrectCallStart(), getCorrectCallEnd(), getCallDuration(), info);
            }
        } else {
            // 所有请求都当做成功
            notifySuccess(options, ipOrHost, port, path, getCorrectCallStart(), getCorrectCallEnd(), getCallDuration(), info);
        }
    }

    /**
     * 远程请求失败或异常
     *
     * @param call
     * @param error
     */
    @Override
    public void onCallFailedReport(@NonNull LinkCall call, @NonNull CoreException error) {
        String ipOrHost = getIpOrHost();
        int port = getPort();
        // Uses the core error's own code and the trace as built so far, which ends with "fail t:"
        // when the call is tracked.
        notifyFailure(options, ipOrHost, port, path, error.getErrorCode(), error,
                getCorrectCallStart(), getCorrectCallEnd(), getCallDuration(), trace.toString());
    }

    @Override
    public void requestDataEnd(@NonNull LinkCall call) {
        super.requestDataEnd(call);
        appendTiming("w1 t:", "-");
    }

    @Override
    public void requestDataStart(@NonNull LinkCall call) {
        super.requestDataStart(call);
        appendTiming("w0 t:", "-");
    }

    @Override
    public void responseDataEnd(@NonNull LinkCall call, long responseDataStartTime, long responseDataEndTime) {
        super.responseDataEnd(call, responseDataStartTime, responseDataEndTime);
        appendTiming("r1 t:", "-");
    }

    @Override
    public void responseDataStart(@NonNull LinkCall call, int timeout) {
        super.responseDataStart(call, timeout);
        appendTiming("r0 t:", "-");
    }

    public final void notifySuccess(@NonNull MiLinkOptions options,
                               String host, int port, String path,
                               long startTime, long endTime, long duration, @NonNull String exInfo) {
        try {
            // Listeners receive code 0 on success. The try wraps the whole loop, so a listener
            // that throws ends delivery for this event; later listeners are not called, and the
            // error is logged under the options' id.
            for (OnCallReportListener listener : listeners) {
                // Null entries are skipped.
                if (listener == null) {
                    continue;
                }
                listener.onCallSuccess(options, host, port, path, 0,
                        startTime, endTime, duration, exInfo);
            }
        } catch (Throwable t) {
            MiLinkLog.get(options.getId()).e("CallReportListener2", "callSuccess: but callback error:" + t);
        }
    }

    public final void notifyFailure(@NonNull MiLinkOptions options,
                               String host, int port, String path, int code, CoreException e,
                               long startTime, long endTime, long duration, @NonNull String exInfo) {
        try {
            // Same pattern as notifySuccess: a listener that throws stops delivery to the rest and
            // is logged.
            for (OnCallReportListener listener : listeners) {
                if (listener == null) {
                    continue;
                }
                listener.onCallFail(options, host, port, path, code, e,
                        startTime, endTime, duration, exInfo);
            }
        } catch (Throwable t) {
            MiLinkLog.get(options.getId()).e("CallReportListener2", "callFailed: but callback error:" + t);
        }
    }
}
