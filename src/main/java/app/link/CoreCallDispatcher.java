/*
 * Routes calls between a connection and its reader and writer. send registers each call that
 * expects a response in pendingCalls under its seq id, then hands it to the current sender.
 * readComplete and readFail look the seq id up to deliver the result to the waiting call; reads
 * that match no pending call go to the general read listeners instead. startListen creates a
 * sender and receiver that share one id, and stopListen stops both and fails every call still
 * pending. A dead channel on either side notifies the connection and then stops listening with
 * that error.
 */
package app.link;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.LinkCall;
import com.mi.milink.core.Request;
import com.mi.milink.core.Response;
import com.mi.milink.core.connection.BaseCoreCallDispatcher;
import com.mi.milink.core.connection.BaseCoreConnection;
import com.mi.milink.core.connection.CoreConnectionOptions;
import com.mi.milink.core.connection.ICoreConnection;
import com.mi.milink.core.connection.IRequestData;
import com.mi.milink.core.connection.RealLinkCall;
import com.mi.milink.core.connection.io.CoreReceiver;
import com.mi.milink.core.connection.io.CoreSender;
import com.mi.milink.core.exception.ConnectionClosedByManualException;
import com.mi.milink.core.exception.CoreException;
import com.mi.milink.core.utils.CoreUtils;
import com.mi.milink.log.MiLinkLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CoreCallDispatcher extends BaseCoreCallDispatcher {

    /**
     * Both fields are replaced on each startListen and set to null by stopListen.
     */
    public CoreSender sender;
    public CoreReceiver receiver;
    /**
     * Maps seq id to call, holding only calls that need a response and have a non-empty seq id.
     * The concurrent map lets send, the read callbacks and stopListen put, remove and iterate
     * without an outer lock.
     */
    public final Map<String, RealLinkCall> pendingCalls;

    public CoreCallDispatcher(@NonNull CoreConnectionOptions coreConnectionOptions) {
        super(coreConnectionOptions);


        pendingCalls = new ConcurrentHashMap<>();
    }

    @Override
    public void readChannelDead(@NonNull BaseCoreConnection connection, @NonNull CoreException e) {
        // The connection is told first; stopListen then runs with isManual false, so pending calls
        // fail with this same error rather than the manual-close one.
        connection.notifyChannelDead(e);
        stopListen(connection, false, e);
    }

    @Override
    public void writeChannelDead(@NonNull BaseCoreConnection connection, CoreException e) {
        connection.notifyChannelDead(e);
        stopListen(connection, false, e);
    }

    @Override
    public void writeComplete(@NonNull BaseCoreConnection connection, @NonNull RealLinkCall call) {
        // The call is not removed from pendingCalls here; it stays there until its response, a
        // failure, finish or stopListen.
        call.sendDataSuccess();
        notifyWriteCallSuccess(connection, call);
    }

    @Override
    public void writeFail(@NonNull BaseCoreConnection connection, @Nullable RealLinkCall call, Throwable e) {
        // The throwable is wrapped with -1002, then the call is dropped from pendingCalls so no
        // later response is routed to it.
        call.sendDataFail(CoreUtils.safeException(-1002, e));
        removePendingCall(call);
    }

    @Override
    public void readComplete(@NonNull BaseCoreConnection connection, @Nullable String seqId, byte[] headBytes, byte[] bodyBytes, long startReadTs, long endReadTs) {
        boolean hasResponse = false;
        if (!TextUtils.isEmpty(seqId)) {
            // remove rather than get, so a second response with the same seq id finds nothing and
            // goes to the general read listeners.
            RealLinkCall realLinkCall = pendingCalls.remove(seqId);
            if (realLinkCall != null) {
                hasResponse = true;
                realLinkCall.receiveData(new Response(seqId, headBytes, bodyBytes, true), startReadTs, endReadTs);
                notifyResponseSuccess(connection, seqId, headBytes, bodyBytes);
            }
        }
        // A null or empty seq id, or one with no pending call, is reported as a plain read instead
        // of a response.
        if (!hasResponse) {
            notifyReadCallSuccess(connection, seqId, headBytes, bodyBytes);
        }
    }

    @Override
    public void readFail(@NonNull BaseCoreConnection connection, @Nullable String seqId, Exception e, long startReadTs, long endReadTs) {

        // The error is wrapped once with -1001 and the same instance goes to either the call or
        // the general read listeners.
        CoreException coreException = CoreUtils.safeException(-1001, e);

        boolean hasResponse = false;
        if (!TextUtils.isEmpty(seqId)) {
            RealLinkCall realLinkCall = pendingCalls.remove(seqId);
            if (realLinkCall != null) {
                hasResponse = true;
                realLinkCall.receiveDataFail(coreException);
                notifyResponseFail(connection, seqId, coreException);
            }
        }
        if (!hasResponse) {
            notifyReadCallFail(connection, seqId, coreException);
        }
    }

    @Override
    public void send(@Nullable ICoreConnection connection, @Nullable RealLinkCall call) {
        // A failure while registering, including one from a null call, is only logged; the send
        // still goes ahead.
        try {
            final Request request = call.request();
            boolean needResponse = request.isNeedResponse();
            final IRequestData data = request.getRequestData();
            final String seqId = data == null ? null : data.getSeqId();
            // The call is registered before the sender gets it, so a response arriving quickly
            // already finds it in the map.
            if (needResponse && !TextUtils.isEmpty(seqId)) {
                pendingCalls.put(seqId, call);
            }
        } catch (Throwable e) {
            MiLinkLog.get(getId()).e("CoreCallDispatcher", "CoreCallDispatcher cacheCall error:%s", e.toString());
        }
        if (call != null) {
            // The receive state is reset before the call reaches the sender, so data for this send
            // cannot be cleared afterwards.
            call.resetReceiveData();
        }
        // The field is copied to a local because stopListen may set it to null between the check
        // and the use.
        CoreSender sender = this.sender;
        // With no sender the call is not written, yet notifyCallSend still fires and the call
        // stays pending until finish or stopListen.
        if (sender != null) {
            sender.send(call);
        }
        notifyCallSend(connection, call);
    }

    @Override
    public void finish(@Nullable ICoreConnection connection, @Nullable RealLinkCall call) {
        removePendingCall(call);
    }

    /**
     * The key is rebuilt with the same conditions send used to register, so only entries that send
     * could have added are removed; any error is ignored.
     */
    public final void removePendingCall(LinkCall call) {

        if (call == null) {
            return;
        }

        try {

            final Request request = call.request();
            boolean needResponse = request.isNeedResponse();
            final IRequestData data = request.getRequestData();
            final String seqId = data == null ? null : data.getSeqId();

            if (needResponse && !TextUtils.isEmpty(seqId)) {
                pendingCalls.remove(seqId);
            }

        } catch (Throwable e) {
            //don't care,don't log.
        }
    }

    @Override
    public void startListen(@NonNull BaseCoreConnection connection, InputStream inputStream, OutputStream outputStream) {
        // One id per listening session, shared by its sender and receiver.
        int id = getSendAndReceiverCounter().getAndIncrement();
        sender = new CoreSender(id, connection, outputStream, getConnectionOptions(), this);
        receiver = new CoreReceiver(id, connection, inputStream, getConnectionOptions(), this);
        sender.start();
        receiver.start();
    }

    @Override
    public void stopListen(@NonNull BaseCoreConnection connection, boolean isManual, @NonNull CoreException e) {

        final int id = getId();

        MiLinkLog.get(id).i("CoreCallDispatcher", "stopListen...isManual:%b,error:%s", isManual, e.toString());

        if (sender != null) {
            sender.stop();
            sender = null;
        }

        if (receiver != null) {
            receiver.stop();
            receiver = null;
        }

        // Every pending call is failed. A manual stop gives each call a new
        // ConnectionClosedByManualException with -1011 instead of e.
        for (RealLinkCall call : pendingCalls.values()) {

            if (call == null) {
                continue;
            }
            CoreException ce = e;
            if (isManual) {
                ce = new ConnectionClosedByManualException(-1011, "CoreCallDispatcher:connection closed by manual.");
            }
            call.failed(ce);
        }
        // The map is emptied after the loop, so calls failed above are not failed again by a later
        // stop.
        pendingCalls.clear();
    }

}
