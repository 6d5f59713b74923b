/*
 * Sends link calls over connections and routes their results back to the callers. Each live
 * connection gets a Pipeline whose sender and receiver threads report back through the read, write
 * and channel-dead callbacks. A call is tracked twice: once in its pipeline and once in the
 * dispatcher's global maps, keyed by seqId when a response is expected and kept in a set
 * otherwise. After a non-manual drop the global entries survive, so onConnected can resend them.
 * With QoS on, forced sends are queued in a DelayQueue that a QoS thread drains to resend
 * unanswered calls, and finished seqIds are remembered so late duplicate replies are not reported
 * again.
 */
package com.mi.milink.sdk.link;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.CoreLinkClient;
import com.mi.milink.core.ICoreLinkClient;
import com.mi.milink.core.Response;
import com.mi.milink.core.connection.BaseCoreCallDispatcher;
import com.mi.milink.core.connection.BaseCoreConnection;
import com.mi.milink.core.connection.CoreConnectionOptions;
import com.mi.milink.core.connection.ICoreConnection;
import com.mi.milink.core.connection.ICoreReaderDispatcher;
import com.mi.milink.core.connection.ICoreWriterDispatcher;
import com.mi.milink.core.connection.IRequestData;
import com.mi.milink.core.connection.OnCallEventListener;
import com.mi.milink.core.connection.RealLinkCall;
import com.mi.milink.core.connection.io.BaseLoopThread;
import com.mi.milink.core.connection.io.CoreReceiver;
import com.mi.milink.core.connection.io.CoreSender;
import com.mi.milink.core.exception.ConnectionClosedByManualException;
import com.mi.milink.core.exception.ConnectionClosedException;
import com.mi.milink.core.exception.CoreException;
import com.mi.milink.core.utils.CoreUtils;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.data.MiLinkOptions;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class CallDispatcher extends BaseCoreCallDispatcher {

    /**
     * Kept for the QoS switch and logging; its values also built the CoreConnectionOptions given
     * to the base class.
     */
    public final MiLinkOptions options;
    /**
     * Global seqId to call map spanning all pipelines; unlike the pipeline maps it is not cleared
     * on a non-manual stop, which is what lets onConnected resend.
     */
    public final ConcurrentHashMap<String, RealLinkCall> pendingCalls = new ConcurrentHashMap<String, RealLinkCall>();
    /**
     * Global set of calls that need no response or have an empty seqId; it follows the same
     * lifetime rules as pendingCalls.
     */
    public final Set<RealLinkCall> noResponseCalls = Collections.newSetFromMap(new ConcurrentHashMap<RealLinkCall, Boolean>());
    /**
     * Holds one pipeline per connection, added in startListen and removed in stopListen or when
     * startListen replaces it.
     */
    public final ConcurrentHashMap<ICoreConnection, Pipeline> pipelines = new ConcurrentHashMap<ICoreConnection, Pipeline>();
    /**
     * Set by onConnected; sendQosEntry resends to this connection.
     */
    public volatile ICoreConnection currentConnection = null;

    /**
     * Created by startListen when QoS is on and none exists, and stopped by stopListen once no
     * pipelines remain.
     */
    public volatile QosThread qosThread;
    public final DelayQueue<RetryEntry> retryQueue = new DelayQueue<RetryEntry>();
    /**
     * Indexes retry entries by call uuid, so a repeated forced send of the same call updates one
     * entry instead of creating a second.
     */
    public final ConcurrentHashMap<String, RetryEntry> retryEntries = new ConcurrentHashMap<String, RetryEntry>();
    /**
     * seqIds of calls already finished; readComplete uses it to drop duplicate replies, and
     * sendCall empties it every five minutes.
     */
    public final Set<String> expiredSeqIds = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /**
     * 0 means the five-minute clearing window has not started yet.
     */
    public volatile long lastQosClearTime = 0L;

    /**
     * Set when a pipeline dies without a manual close and consumed by onConnected, which resends
     * tracked calls only while it is true.
     */
    public final AtomicBoolean pendingReconnect = new AtomicBoolean(false);

    public final ConcurrentHashMap<ICoreConnection, OnCallEventListener> listeners = new ConcurrentHashMap<ICoreConnection, OnCallEventListener>();

    public CallDispatcher(@NonNull MiLinkOptions options) {
        // Read and write package sizes are fixed at 2048 bytes; every other setting is copied from
        // MiLinkOptions.
        super(new CoreConnectionOptions.Builder(options.getId())
                .setReaderProtocol(options.getReaderProtocol())
                .setWritePackageBytes(2048)
                .setReadPackageBytes(2048)
                .setMaxReadDataMB(options.getMaxReadDataMB())
                .setMaxWriteDataMB(options.getMaxWriteDataMB())
                .setConnectTimeout(options.getConnectTimeout())
                .setResendWhenNetChangedEnable(options.isResendWhenNetChangedEnable())
                .build());

        this.options = options;
    }

    /**
     * Requires the client to be a CoreLinkClient, whose core connection becomes the target for
     * resends.
     */
    public void onConnected(@Nullable ICoreLinkClient connection) {
        synchronized (this) {
            currentConnection = ((CoreLinkClient) connection).getCoreConnection();
        }

        // Resends use force false, so they do not create or bump retry entries; internal calls are
        // never resent here.
        if (currentConnection != null && pendingReconnect.get()) {
            MiLinkLog.get(getId()).d("MiLinkCallDispatcher", "notifyConnected...current call count:"
                    + (pendingCalls.size() + noResponseCalls.size()));
            for (Map.Entry<String, RealLinkCall> entry : pendingCalls.entrySet()) {
                RealLinkCall call = entry.getValue();

                if (call != null && !call.isInternal()) {
                    sendCall(currentConnection, call, false);
                }
            }

            for (RealLinkCall call : noResponseCalls) {
                if (call != null && !call.isInternal()) {
                    sendCall(currentConnection, call, false);
                }
            }
        }

        // Cleared even when nothing was resent, so a later connect does not replay the same calls.
        pendingReconnect.getAndSet(false);
    }

    @Override
    public void setOnCallEventListener(@Nullable ICoreConnection conn, @Nullable OnCallEventListener listener) {
        if (conn == null) {
            return;
        }

        if (listener == null) {
            listeners.remove(conn);
        } else {
            listeners.put(conn, listener);
        }
    }

    @Override
    public void readChannelDead(@NonNull BaseCoreConnection connection, @NonNull CoreException e) {
        // Marks the connection dead first, then tears the pipeline down as a non-manual stop,
        // which keeps the global call entries for a resend.
        connection.notifyChannelDead(e);
        stopListen(connection, false, e);
    }

    @Override
    public void writeChannelDead(@NonNull BaseCoreConnection connection, CoreException e) {
        connection.notifyChannelDead(e);
        stopListen(connection, false, e);
    }

    @Override
    public void finish(@Nullable ICoreConnection connection, @Nullable RealLinkCall call) {
        if (connection == null || call == null) {
            return;
        }

        Pipeline pipeline = pipelines.get(connection);
        if (pipeline == null) {
            return;
        }

        // takeSeqId removes the call from the pipeline's own tracking and returns its seqId, or
        // null for a no-response call; finishCall then drops it globally.
        String seqId = pipeline.takeSeqId(call);
        finishCall(seqId, call);
    }

    @Override
    public void send(@Nullable ICoreConnection connection, @Nullable RealLinkCall call) {
        // force true marks this as a fresh send that is eligible for QoS retry tracking.
        sendCall(connection, call, true);
    }

    /**
     * Tracks the call in the pipeline and globally, hands it to the sender thread, updates its QoS
     * retry entry when forced, then notifies the listener; it does nothing when the connection has
     * no pipeline.
     */
    public final void sendCall(@Nullable ICoreConnection connection, @Nullable RealLinkCall call, boolean force) {
        if (connection == null || call == null) {
            return;
        }

        Pipeline pipeline = pipelines.get(connection);
        if (pipeline == null) {
            return;
        }

        if (options.isQoSEnable()) {
            synchronized (this) {
                if (lastQosClearTime == 0L) {
                    lastQosClearTime = SystemClock.elapsedRealtime();
                }
            }

            // 每过5分钟，就检查并清空一次
            long current = SystemClock.elapsedRealtime();
            // For example, with the window started at 0 ms, a send at 300001 ms clears the expired
            // set and restarts the window at 300001.
            if ((current - lastQosClearTime) > 5 * 60 * 1000L) {
                expiredSeqIds.clear();
                synchronized (this) {
                    lastQosClearTime = current;
                }
            }
        }

        MiLinkLog.get(getId()).d("MiLinkCallDispatcher", "send...call:" + call);
        // A finished or canceled call is not sent; it is only removed from pipeline, global and
        // retry tracking.
        if (call.isFinished() || call.isCanceled()) {
            String seqId = pipeline.takeSeqId(call);
            finishCall(seqId, call);
            return;
        }

        String seqId = null;
        try {
            // The call is registered before it is handed to the sender so a fast reply can be
            // matched; any exception from reading the seqId or sending is swallowed, and the call
            // is still tracked globally below.
            if (!call.isNeedResponse() || TextUtils.isEmpty((seqId = call.getSeqId()))) {
                pipeline.noResponseCalls.add(call);
            } else {
                pipeline.pendingCalls.put(seqId, call);
            }

            pipeline.sender.send(call);
        } catch (Throwable ignore) {
        }

        // Global tracking uses the same split; a seqId left null by an exception puts the call in
        // the no-response set.
        if (seqId == null || TextUtils.isEmpty(seqId)) {
            noResponseCalls.add(call);
        } else {
            pendingCalls.put(seqId, call);
        }

        // Only forced, non-internal sends enter retry bookkeeping, so onConnected resends (force
        // false) leave counts unchanged.
        if (force && options.isQoSEnable() && !call.isInternal()) {
            // 把发送的消息放入qos中
            IRequestData data = call.request().getRequestData();
            boolean needRetry = true;
            // A PacketData that reports no retry needed opts the call out of QoS.
            if (data instanceof PacketRequestData) {
                PacketData packetData = ((PacketRequestData) data).packetData;
                if (packetData != null && !packetData.isNeedRetry()) {
                    needRetry = false;
                }
            }

            if (needRetry) {
                String uuid = call.uuid();
                RetryEntry entry = retryEntries.get(uuid);
                MiLinkLog.get(getId()).d("MiLinkCallDispatcher", "addOrUpdateRetrying...uuid:" + uuid + ",packet call:" + entry);
                // First send: the entry is timestamped now and becomes due after timeout/3 ms.
                if (entry == null) {
                    entry = new RetryEntry(call);
                    synchronized (entry) {
                        entry.timestamp = SystemClock.elapsedRealtime();
                    }
                    retryEntries.put(uuid, entry);
                    retryQueue.add(entry);
                } else if (entry.retryTimes < 2) {
                    synchronized (entry) {
                        entry.retryTimes += 1;
                    }
                    synchronized (entry) {
                        entry.timestamp = SystemClock.elapsedRealtime();
                    }
                    retryQueue.add(entry);
                } else {
                    // 重试次数超过最大限制，直接删除
                    retryEntries.remove(call.uuid());
                }
            }
        }

        // notify
        notifyCallSend(connection, call);
    }

    /**
     * A non-manual stop only clears the pipeline's maps and flags a reconnect. A manual stop fails
     * every call tracked by the pipeline with a manual-close exception, removes those calls from
     * global and retry tracking, and marks their seqIds expired.
     */
    @Override
    public void stopListen(@NonNull BaseCoreConnection connection, boolean manual, @NonNull CoreException e) {
        Pipeline pipeline = pipelines.remove(connection);
        if (pipeline != null) {
            if (!manual) {
                pipeline.pendingCalls.clear();
                pipeline.noResponseCalls.clear();
                pendingReconnect.getAndSet(true);
            } else {
                // Collects the failed calls so that only this pipeline's entries are removed from
                // the global maps.
                Set<RealLinkCall> tempCalls = new HashSet<RealLinkCall>();
                for (RealLinkCall call : pipeline.pendingCalls.values()) {
                    pipeline.failCall(call, true, e);
                    tempCalls.add(call);
                }

                for (RealLinkCall call : pipeline.noResponseCalls) {
                    pipeline.failCall(call, true, e);
                    tempCalls.add(call);
                }

                pipeline.pendingCalls.clear();
                pipeline.noResponseCalls.clear();

                // 把dispatcher中的也清除
                Collection<Map.Entry<String, RealLinkCall>> entrys = pendingCalls.entrySet();
                RealLinkCall call;
                for (Map.Entry<String, RealLinkCall> entry : entrys) {
                    call = entry.getValue();

                    if (tempCalls.contains(call)) {
                        String seqId = entry.getKey();
                        pendingCalls.remove(seqId);
                        // 移除qos
                        removeRetryEntry(call);

                        // 添加到过期缓存中
                        if (options.isQoSEnable()) {
                            expiredSeqIds.add(seqId);
                        }
                    }
                }

                for (RealLinkCall call2 : noResponseCalls) {
                    if (tempCalls.contains(call2)) {
                        // 从队列中移除
                        noResponseCalls.remove(call2);
                        // 移除Qos
                        removeRetryEntry(call2);
                    }
                }
            }

            // The sender and receiver threads are stopped in both the manual and the non-manual
            // case.
            pipeline.sender.stop();
            pipeline.receiver.stop();
        }

        // -1 is used in the log when the connection had no pipeline.
        int index = pipeline == null ? -1 : pipeline.index;
        MiLinkLog.get(getId()).d("MiLinkCallDispatcher", "stopListen...current num:" + index + ",connState:"
                + connection.getCurrentState() + ",connection:" + connection + ", pipeline:" + pipeline);
        MiLinkLog.get(getId()).d("MiLinkCallDispatcher", "stopListen...current pipeline size:" + pipelines.size() + ",data:" + pipelines);

        synchronized (this) {
            // When the last pipeline is gone the QoS thread stops and every pending retry is
            // dropped.
            if (pipelines.size() == 0 && qosThread != null && options.isQoSEnable()) {
                qosThread.stop();
                qosThread = null;

                MiLinkLog.get(getId()).d("MiLinkCallDispatcher", "stopListen...qos consumer stopped.queue size:" + retryQueue.size()
                        + ",map size:" + retryEntries.size());
                retryQueue.clear();
                retryEntries.clear();
            }
        }
    }

    /**
     * Any old pipeline for this connection is discarded without failing its calls, then a new one
     * is started unless the connection is in state 3 or 4.
     */
    @Override
    public void startListen(@NonNull BaseCoreConnection connection, InputStream is, OutputStream os) {
        Pipeline currentPipeline = pipelines.remove(connection);
        if (currentPipeline != null) {
            currentPipeline.pendingCalls.clear();
            currentPipeline.noResponseCalls.clear();
            currentPipeline.sender.stop();
            currentPipeline.receiver.stop();
        }

        final int currState = connection.getCurrentState();
        if (currState == 3 || currState == 4) {
            return;
        }

        // The shared counter gives each pipeline a distinct index, which its sender and receiver
        // also receive.
        int num = getSendAndReceiverCounter().getAndIncrement();
        // This dispatcher is passed as both the write and the read dispatcher, so all I/O results
        // come back to the callbacks here.
        Pipeline pipeline = new Pipeline(num, connection, is, os, getConnectionOptions(), this, this);
        pipeline.sender.start();
        pipeline.receiver.start();

        pipelines.put(connection, pipeline);

        MiLinkLog.get(getId()).d("MiLinkCallDispatcher", "startListen...current num:" + num
                + ",connection:" + connection + ", pipeline:" + pipeline);
        MiLinkLog.get(getId()).d("MiLinkCallDispatcher", "startListen...current pipeline size:" + pipelines.size()
                + ",data:" + pipelines);

        // 启动qos消息监控线程
        synchronized (this) {
            // The QoS thread is shared by all pipelines, so only the first startListen with QoS on
            // creates it.
            if (qosThread == null && options.isQoSEnable()) {
                qosThread = new QosThread(this);
                qosThread.start();

                MiLinkLog.get(getId()).d("MiLinkCallDispatcher", "startListen...qos consumer started.");
            }
        }
    }

    /**
     * A reply matched to a pipeline call is delivered to that call. An unmatched reply goes to the
     * generic read listener unless QoS is on and its seqId is expired, for example a second reply
     * to a call that was resent before its first answer arrived.
     */
    @Override
    public void readComplete(@NonNull BaseCoreConnection connection, @Nullable String seqId,
                             byte[] head, byte[] data, long startTs, long endTs) {
        Pipeline pipeline = pipelines.get(connection);
        if (seqId != null && !TextUtils.isEmpty(seqId) && pipeline != null) {
            RealLinkCall call = pipeline.pendingCalls.remove(seqId);
            if (call != null) {
                Response response = new Response(seqId, head, data, true);
                call.receiveData(response, startTs, endTs);
                notifyResponseSuccess(connection, seqId, head, data);
            } else {
                // 检查seqId是否已经过期，如果已经过期则不回调，已经回调过了
                if (!options.isQoSEnable() || !expiredSeqIds.contains(seqId)) {
                    notifyReadCallSuccess(connection, seqId, head, data);
                }
            }

            // Runs even when no call matched, so a global entry for the seqId is still removed.
            finishCall(seqId, call);
            MiLinkLog.get(getId()).d("MiLinkCallDispatcher", "readCompleted...seqId:" + seqId + ",call:" + call);
        } else {
            notifyReadCallSuccess(connection, seqId, head, data);
        }
    }

    @Override
    public void writeComplete(@NonNull BaseCoreConnection connection, @NonNull RealLinkCall call) {
        call.sendDataSuccess();
        notifyWriteCallSuccess(connection, call);
    }

    @Override
    public void readFail(@NonNull BaseCoreConnection connection, @Nullable String seqId, Exception exception, long startTs, long endTs) {
        CoreException exception0 = CoreUtils.safeException(-1001, exception);
        Pipeline pipeline = pipelines.get(connection);
        if (seqId != null && !TextUtils.isEmpty(seqId) && pipeline != null) {
            RealLinkCall call = pipeline.pendingCalls.remove(seqId);
            if (call != null) {
                call.receiveDataFail(exception0);
                notifyResponseFail(connection, seqId, exception0);
            } else {
                notifyReadCallFail(connection, seqId, exception0);
            }

            finishCall(seqId, call);
            MiLinkLog.get(getId()).d("MiLinkCallDispatcher", "readFailed...current call count:"
                    + (pendingCalls.size() + noResponseCalls.size()));
        } else {
            notifyReadCallFail(connection, seqId, exception0);
        }
    }

    @Override
    public void writeFail(@NonNull BaseCoreConnection connection, @Nullable RealLinkCall call, Throwable exception) {
        if (call == null) {
            return;
        }

        Pipeline pipeline = pipelines.get(connection);
        if (pipeline == null) {
            return;
        }

        CoreException exception0 = CoreUtils.safeException(-1002, exception);
        call.sendDataFail(exception0);

        String seqId = pipeline.takeSeqId(call);
        finishCall(seqId, call);

        MiLinkLog.get(getId()).d("MiLinkCallDispatcher", "writeFailed...current call count:"
                + (pendingCalls.size() + noResponseCalls.size()));
    }

    /**
     * A seqId is marked expired only when a global entry was actually removed, so unknown seqIds
     * do not pile up. The call is always dropped from the no-response set and from retry tracking.
     */
    public final void finishCall(@Nullable String seqId, @Nullable RealLinkCall call) {
        if (seqId != null && !TextUtils.isEmpty(seqId)) {
            RealLinkCall call0 = pendingCalls.remove(seqId);
            // 添加到过期缓存中
            if (call0 != null && options.isQoSEnable()) {
                expiredSeqIds.add(seqId);
            }
        }

        if (call != null) {
            noResponseCalls.remove(call);
            removeRetryEntry(call);
        }
    }

    @Override
    public void notifyCallSend(@Nullable ICoreConnection connection, RealLinkCall call) {
        if (connection == null) {
            return;
        }

        OnCallEventListener listener = listeners.get(connection);
        if (listener != null) {
            listener.onCallSend(call);
        }
    }

    @Override
    public void notifyWriteCallSuccess(@Nullable ICoreConnection connection, @NonNull RealLinkCall call) {
        if (connection == null) {
            return;
        }

        OnCallEventListener listener = listeners.get(connection);
        if (listener != null) {
            listener.onWriteCallSuccess(call);
        }
    }

    @Override
    public void notifyResponseFail(@Nullable ICoreConnection connection, @Nullable String seqId, @NonNull CoreException exception) {
        if (connection == null) {
            return;
        }

        OnCallEventListener listener = listeners.get(connection);
        if (listener != null) {
            listener.onResponseFail(seqId, exception);
        }
    }

    @Override
    public void notifyReadCallSuccess(@Nullable ICoreConnection connection, @Nullable String seqId, byte[] head, byte[] data) {
        if (connection == null) {
            return;
        }

        OnCallEventListener listener = listeners.get(connection);
        if (listener != null) {
            listener.onReadCallSuccess(seqId, head, data);
        }
    }

    @Override
    public void notifyResponseSuccess(@Nullable ICoreConnection connection, @Nullable String seqId, byte[] head, byte[] data) {
        if (connection == null) {
            return;
        }

        OnCallEventListener listener = listeners.get(connection);
        if (listener != null) {
            listener.onResponseSuccess(seqId, head, data);
        }
    }

    @Override
    public void notifyReadCallFail(@Nullable ICoreConnection connection, @Nullable String seqId, @NonNull CoreException exception) {
        if (connection == null) {
            return;
        }

        OnCallEventListener listener = listeners.get(connection);
        if (listener != null) {
            listener.onReadCallFail(seqId, exception);
        }
    }

    // pipeline class
    public static class Pipeline {

        /**
         * Sequence number from the dispatcher's counter; the sender and receiver receive it and
         * the logs print it.
         */
        public final int index;
        public final CoreSender sender;
        public final CoreReceiver receiver;
        /**
         * Pipeline-local tracking, used to match replies on this connection; it is cleared
         * whenever the pipeline is stopped or replaced.
         */
        public final ConcurrentHashMap<String, RealLinkCall> pendingCalls = new ConcurrentHashMap<String, RealLinkCall>();
        public final Set<RealLinkCall> noResponseCalls = Collections.newSetFromMap(new ConcurrentHashMap<RealLinkCall, Boolean>());

        /**
         * The sender writes to os and the receiver reads from is; each reports back through the
         * given dispatcher.
         */
        public Pipeline(int index, @NonNull BaseCoreConnection connection, InputStream is, OutputStream os,
                 CoreConnectionOptions options,
                 ICoreWriterDispatcher writeDispatcher, ICoreReaderDispatcher readDispatcher) {
            this.index = index;
            sender = new CoreSender(index, connection, os, options, writeDispatcher);
            receiver = new CoreReceiver(index, connection, is, options, readDispatcher);
        }

        /**
         * Uses the same split as sendCall so the call is removed from the collection it was added
         * to; errors are swallowed and whatever seqId was read so far is returned.
         */
        @Nullable
        public String takeSeqId(@NonNull RealLinkCall call) {
            String seqId = null;
            try {
                if (!call.isNeedResponse() || TextUtils.isEmpty((seqId = call.getSeqId()))) {
                    noResponseCalls.remove(call);
                } else {
                    pendingCalls.remove(seqId);
                }
            } catch (Throwable ignore) {
            }

            return seqId;
        }

        /**
         * A manual close always replaces the given exception with a manual-close one (code -1011);
         * otherwise e is kept, defaulting to a closed-connection exception (code -1010) when null.
         */
        public final void failCall(RealLinkCall call, boolean manual, @Nullable CoreException e) {
            if (call == null) {
                return;
            }

            if (manual) {
                e = new ConnectionClosedByManualException(-1011,
                        "CoreCallDispatcher:connection closed by manual.");
            } else if (e == null) {
                e = new ConnectionClosedException(-1010,
                        "connection closed.");
            }

            call.failed(e);
        }
    }

    // qos
    public static void sendQosEntry(CallDispatcher dispatcher, RetryEntry entry) {
        // Called by the QoS thread when an entry falls due. Below two retries it resends with
        // force true, which raises retryTimes and requeues the entry; if currentConnection is null
        // or has no pipeline, sendCall returns early and nothing is requeued.
        if (entry == null) {
            return;
        }

        RealLinkCall call = entry.call;
        if (call != null) {
            MiLinkLog.get(dispatcher.getId()).d("MiLinkCallDispatcher", "send by qos.call uuid:" + call.uuid());
        } else {
            MiLinkLog.get(dispatcher.getId()).d("MiLinkCallDispatcher", "send by qos.packet call:" + entry.timeout);
        }

        if (entry.retryTimes < 2) {
            dispatcher.sendCall(dispatcher.currentConnection, call, true);
        } else {
            if (call != null) {
                dispatcher.retryEntries.remove(call.uuid());
            }
        }
    }

    /**
     * Does nothing when QoS is off, because no retry entries exist then.
     */
    public final void removeRetryEntry(@Nullable RealLinkCall call) {
        if (call == null || !options.isQoSEnable()) {
            return;
        }

        String uuid = call.uuid();
        RetryEntry entry = retryEntries.remove(uuid);
        if (entry != null) {
            retryQueue.remove(entry);
        }
    }

    /**
     * Each loop blocks on the delay queue until the earliest entry is due, then resends it; an
     * interrupt is swallowed and onLoop returns normally.
     */
    public static class QosThread extends BaseLoopThread {

        /**
         * The dispatcher whose retryQueue this thread drains and whose calls it resends.
         */
        public final CallDispatcher dispatcher;

        public QosThread(@NonNull CallDispatcher dispatcher) {
            super("qos-thread");
            this.dispatcher = dispatcher;
        }

        @Override
        public void onLoop() throws Exception {
            try {
                if (dispatcher == null) {
                    return;
                }

                RetryEntry entry = dispatcher.retryQueue.take();
                CallDispatcher.sendQosEntry(dispatcher, entry);
            } catch (InterruptedException ignore) {
            }
        }
    }

    public static class RetryEntry implements Delayed {

        /**
         * Raised by sendCall on each QoS resend; sendQosEntry stops resending once it reaches 2.
         */
        public volatile int retryTimes = 0; // 重试次数
        public final long timeout;       // 超时时间
        public final RealLinkCall call; // 消息包
        /**
         * Reset to the current elapsed time on every forced send, which restarts the delay.
         */
        public long timestamp;       // 时间戳

        public RetryEntry(@NonNull RealLinkCall call) {
            this.call = call;
            // For example, a 15000 ms call timeout gives a 5000 ms retry delay, so an entry
            // stamped at 1000 ms becomes due at 6000 ms.
            timeout = call.getTimeout() / 3;
        }

        @Override
        public int compareTo(Delayed delayed) {
            // Orders entries by remaining delay in milliseconds, so the queue yields the earliest
            // deadline first.
            return (int) (this.getDelay(TimeUnit.MILLISECONDS) - ((Delayed) delayed).getDelay(TimeUnit.MILLISECONDS));
        }

        @Override
        public long getDelay(TimeUnit unit) {
            // Remaining time is (timestamp + timeout) minus now on the elapsedRealtime clock,
            // converted to the requested unit; zero or negative means due.
            return unit.convert((timestamp + timeout) - SystemClock.elapsedRealtime(), TimeUnit.MILLISECONDS);
        }

        @NonNull
        @Override
        public String toString() {
            return "PacketCall{" +
                    "call uuid=" + call.uuid() +
                    ", timeout=" + timeout +
                    ", timestamp=" + timestamp +
                    ", retryTimes=" + retryTimes +
                    '}';
        }
    }
}
