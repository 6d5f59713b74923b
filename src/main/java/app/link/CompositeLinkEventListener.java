/*
 * Fans each link event out to a list of listeners, so one listener slot in the call pipeline can
 * feed several observers. Every override follows the same pattern: it returns at once when the
 * list is null, then calls the same method with the same arguments on each non-null entry, in list
 * order. No event is filtered, reordered or altered on the way.
 */
package app.link;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.LinkCall;
import com.mi.milink.core.LinkEventListener;
import com.mi.milink.core.Response;
import com.mi.milink.core.exception.CoreException;

import java.util.List;

public class CompositeLinkEventListener extends LinkEventListener {
    /**
     * Holds the reference passed to the constructor and does not copy it, so entries added to or
     * removed from that list later change who receives the following events.
     */
    public final List<LinkEventListener> listeners;

    /**
     * A null list is allowed and turns every event into a no-op; null entries in the list are
     * allowed and are skipped one by one.
     */
    public CompositeLinkEventListener(@Nullable List<LinkEventListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void callStart(@NonNull LinkCall call) {
        // Listener methods run one after another on the calling thread; if one throws, the
        // exception leaves this loop and the listeners after it in the list miss that event.
        if (listeners == null) return;
        for (LinkEventListener listener : listeners) {
            if (listener != null)
                listener.callStart(call);
        }
    }

    @Override
    public void callEnd(@NonNull LinkCall call, @NonNull Response response) {
        if (listeners == null) return;
        for (LinkEventListener listener : listeners) {
            if (listener != null)
                listener.callEnd(call, response);
        }
    }

    @Override
    public void callFailed(@NonNull LinkCall call, @NonNull CoreException exception) {
        if (listeners == null) return;
        for (LinkEventListener listener : listeners) {
            if (listener != null)
                listener.callFailed(call, exception);
        }
    }

    @Override
    public void connectStart(@NonNull LinkCall call) {
        if (listeners == null) return;
        for (LinkEventListener listener : listeners) {
            if (listener != null)
                listener.connectStart(call);
        }
    }

    @Override
    public void connectSuccess(@NonNull LinkCall call) {
        if (listeners == null) return;
        for (LinkEventListener listener : listeners) {
            if (listener != null)
                listener.connectSuccess(call);
        }
    }

    /**
     * CallFinishInterceptor sends this after the rest of its chain fails or the call turns out to
     * be canceled; retryAndFlowUpEnd below is its success counterpart.
     */
    @Override
    public void retryAndFlowUpFailed(@NonNull LinkCall call) {
        if (listeners == null) return;
        for (LinkEventListener listener : listeners) {
            if (listener != null)
                listener.retryAndFlowUpFailed(call);
        }
    }

    @Override
    public void retryAndFlowUpEnd(@NonNull LinkCall call) {
        if (listeners == null) return;
        for (LinkEventListener listener : listeners) {
            if (listener != null)
                listener.retryAndFlowUpEnd(call);
        }
    }


    /**
     * enterRequest carries no call argument, so listeners receive it without being told which call
     * entered; CallFinishInterceptor fires it once per intercept.
     */
    @Override
    public void enterRequest() {
        if (listeners == null) return;
        for (LinkEventListener listener : listeners) {
            if (listener != null)
                listener.enterRequest();
        }
    }

    /**
     * The parameter is named exchange here, but it is the LinkCall the sender passes, and the
     * timeout value is forwarded unchanged.
     */
    @Override
    public void prepareRequestData(@NonNull LinkCall exchange, int timeout) {
        if (listeners == null) return;
        for (LinkEventListener listener : listeners) {
            if (listener != null)
                listener.prepareRequestData(exchange, timeout);
        }
    }

    @Override
    public void waitingResponseData(@NonNull LinkCall exchange, int timeout) {
        if (listeners == null) return;
        for (LinkEventListener listener : listeners) {
            if (listener != null)
                listener.waitingResponseData(exchange, timeout);
        }
    }

    @Override
    public void waitingResponseEnd(@NonNull LinkCall exchange, int waitTimeoutState) {
        if (listeners == null) return;
        for (LinkEventListener listener : listeners) {
            if (listener != null)
                listener.waitingResponseEnd(exchange, waitTimeoutState);
        }
    }

    @Override
    public void requestDataStart(@NonNull LinkCall call) {
        if (listeners == null) return;
        for (LinkEventListener listener : listeners) {
            if (listener != null)
                listener.requestDataStart(call);
        }
    }

    @Override
    public void requestDataEnd(@NonNull LinkCall call) {
        if (listeners == null) return;
        for (LinkEventListener listener : listeners) {
            if (listener != null)
                listener.requestDataEnd(call);
        }
    }

    @Override
    public void responseDataStart(@NonNull LinkCall exchange, int timeout) {
        if (listeners == null) return;
        for (LinkEventListener listener : listeners) {
            if (listener != null)
                listener.responseDataStart(exchange, timeout);
        }
    }

    /**
     * Both timestamps are forwarded as given and no duration is computed here, so a listener that
     * wants the body time subtracts responseBodyStartTime from responseBodyEndTime.
     */
    @Override
    public void responseDataEnd(@NonNull LinkCall call, long responseBodyStartTime, long responseBodyEndTime) {
        if (listeners == null) return;
        for (LinkEventListener listener : listeners) {
            if (listener != null)
                listener.responseDataEnd(call, responseBodyStartTime, responseBodyEndTime);
        }
    }

}
