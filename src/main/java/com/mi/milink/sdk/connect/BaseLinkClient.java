/*
 * Holds the shared settings and live state of a link client: its options, interceptors, event
 * listener factories and state listener, plus atomic counters for connect attempts, a connecting
 * flag and the current login status. Availability is decided from the connecting flag and the link
 * mode. Login status changes are pushed to the proxy's listeners on the UI thread.
 */
package com.mi.milink.sdk.connect;

import androidx.annotation.NonNull;

import com.mi.milink.core.Interceptor;
import com.mi.milink.core.LinkEventListener;
import com.mi.milink.sdk.ProxyMiLinkClient;
import com.mi.milink.sdk.StateChangeTask;
import com.mi.milink.sdk.data.LoginStatus;
import com.mi.milink.sdk.data.MiLinkOptions;
import com.mi.milink.sdk.link.RealLinkClient;
import com.mi.milink.sdk.utils.MiLinkUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseLinkClient implements LinkClient {
    public final List<LinkEventListener.Factory> factories;
    public final List<Interceptor> interceptors;
    public final MiLinkOptions options;
    public final ClientStateListener stateListener;
    public final AtomicInteger attemptCount = new AtomicInteger(0);
    public final AtomicBoolean connecting = new AtomicBoolean(false);
    public final AtomicInteger loginStatus = new AtomicInteger(LoginStatus.UNLOGIN.getStatus());

    public BaseLinkClient(@NonNull MiLinkOptions miLinkOptions,
                          @NonNull List<Interceptor> interceptors,
                          @NonNull List<LinkEventListener.Factory> factories,
                          @NonNull ClientStateListener miLinkClientStateListener) {
        this.options = miLinkOptions;
        this.interceptors = interceptors;
        this.factories = factories;
        this.stateListener = miLinkClientStateListener;
        attemptCount.getAndSet(0);
    }

    @Override
    public boolean isAvailable() {
        // A client is available when no connect is in progress, and always when the link mode is
        // 1, whatever the connecting flag says.
        return !connecting.get() || options.getLinkMode() == 1;
    }

    //状态改变需要进行通知
    public void updateLoginStatus(RealLinkClient client, LoginStatus status) {
        if (status == null) {
            return;
        }

        // Only a real change notifies; repeating the current status does nothing. The cast below
        // requires the state listener to be a ProxyMiLinkClient.RealLinkStateListener, otherwise a
        // ClassCastException is thrown.
        if (status.getStatus() != loginStatus.get()) {

            ProxyMiLinkClient proxy = ((ProxyMiLinkClient.RealLinkStateListener) stateListener).proxy;
            if (!proxy.statusListeners.isEmpty() || !proxy.loginListeners.isEmpty()) {
                // The task is posted only when a status or login listener is registered, but the
                // stored status is updated either way, so a later call with the same status stays
                // silent.
                MiLinkUtils.runOnUI(new StateChangeTask(proxy, status));
            }

            loginStatus.getAndSet(status.getStatus());
        }
    }
}
