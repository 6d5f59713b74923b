/*
 * Wraps a RealLink connection behind the core client interface, giving calls their options,
 * interceptors and credentials, and turning link events into connect-status updates and listener
 * notifications. The constructor builds two interceptor lists from the builder. The list exposed
 * through getInterceptors puts a connect-wait step before the packet decoder, while the list
 * handed to RealLink holds the builder's interceptors plus the same decoder instance. The network
 * and app-status listeners read and change RealLink's state field under the link's lock and
 * requeue connect message 0 on its handler. errorHandle maps server error codes in a received
 * packet to login-status disconnects or reconnects, then passes the packet to the packet
 * listeners.
 */
package com.mi.milink.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.CoreLinkClient;
import com.mi.milink.core.ICoreLinkClient;
import com.mi.milink.core.Interceptor;
import com.mi.milink.core.LinkCall;
import com.mi.milink.core.LinkEventListener;
import com.mi.milink.core.Request;
import com.mi.milink.core.bean.NetState;
import com.mi.milink.core.connection.Dispatcher;
import com.mi.milink.core.connection.ICallEventListener;
import com.mi.milink.core.connection.IRequestDataConverter;
import com.mi.milink.core.net.CoreNetStateManager;
import com.mi.milink.core.net.OnNetStateOrIpChangedListener;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.auth.AuthSecret;
import com.mi.milink.sdk.auth.ChannelConfig;
import com.mi.milink.sdk.callback.OnConnectStateListener;
import com.mi.milink.sdk.callback.OnConnectStatusListener;
import com.mi.milink.sdk.callback.OnLoginStateChangedListener;
import com.mi.milink.sdk.callback.OnLoginStatusChangedListener;
import com.mi.milink.sdk.callback.OnPacketReceivedListener;
import com.mi.milink.sdk.callback.OnPushReceivedListener;
import com.mi.milink.sdk.connect.ClientStateListener;
import com.mi.milink.sdk.connect.LinkClient;
import com.mi.milink.sdk.connect.RealLink;
import com.mi.milink.sdk.data.ConnectStatus;
import com.mi.milink.sdk.data.LoginStatus;
import com.mi.milink.sdk.data.MiLinkOptions;
import com.mi.milink.sdk.link.ConnectWaitInterceptor;
import com.mi.milink.sdk.link.DeviceInfoHelper;
import com.mi.milink.sdk.link.LinkClientApi;
import com.mi.milink.sdk.link.LinkClientEventSink;
import com.mi.milink.sdk.link.PacketDecodeInterceptor;
import com.mi.milink.sdk.link.RealLinkClient;
import com.mi.milink.sdk.link.SecretLinkCall;
import com.mi.milink.sdk.utils.MiLinkUtils;
import com.mi.milink.sdk.utils.OnAppStatusChangedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * realLink is always created as a RealLink in the constructor, which is what lets the methods
 * below cast it and read its fields directly.
 */
public class ProxyMiLinkClient implements ICoreLinkClient, LinkClientApi, LinkClientEventSink {
    /**
     * Filled once in the constructor: the builder's interceptors, then ConnectWaitInterceptor,
     * then the shared PacketDecodeInterceptor.
     */
    public final List<Interceptor> interceptors = new ArrayList<>();
    public final AtomicBoolean started;
    public final MiLinkOptions options;
    public final DeviceInfoHelper dataHelper;
    public final List<LinkEventListener.Factory> listenerFactories;
    
    @NonNull
    public final LinkClient realLink;
    /**
     * Counts retCode 110 responses seen by errorHandle and is set back to zero each time it
     * reaches three.
     */
    public final AtomicInteger commonErrorCount;
    /**
     * Each listener set is backed by a ConcurrentHashMap, so listeners can be added from another
     * thread while a notification loop iterates, without ConcurrentModificationException.
     */
    public final Set<OnLoginStateChangedListener> loginStateListeners;
    public final Set<OnLoginStatusChangedListener> loginStatusListeners;
    public final Set<OnConnectStateListener> connectStateListeners;
    public final Set<OnConnectStatusListener> connectStatusListeners;
    public final Set<OnPushReceivedListener> pushListeners;
    public final Set<OnPacketReceivedListener> packetListeners;
    public final OnNetStateOrIpChangedListener netStateListener;
    public final OnAppStatusChangedListener appStatusListener;
    /**
     * Starts as NONE and is written through setConnectStatus under this object's monitor.
     */
    public ConnectStatus connectStatus;
    /**
     * Optional hook; when null, connect and final-disconnect events reach only the registered
     * listeners.
     */
    public ClientEventHandler handler;

    /**
     * onChannelConnected receives the ip and port read at connect time, which are null and -1 when
     * RealLink has no core client; onChannelDisconnected fires only when no reconnect will follow.
     */
    public interface ClientEventHandler {
        void onChannelConnected(String ip, int port);

        void onChannelDisconnected(boolean active);
    }

    public ProxyMiLinkClient(@NonNull ProxyMiLinkClientBuilder builder) {
        started = new AtomicBoolean(false);
        connectStatus = ConnectStatus.NONE;
        commonErrorCount = new AtomicInteger(0);
        loginStateListeners =
                Collections.newSetFromMap(new ConcurrentHashMap<OnLoginStateChangedListener, Boolean>());
        loginStatusListeners =
                Collections.newSetFromMap(
                        new ConcurrentHashMap<OnLoginStatusChangedListener, Boolean>());
        connectStateListeners =
                Collections.newSetFromMap(new ConcurrentHashMap<OnConnectStateListener, Boolean>());
        connectStatusListeners =
                Collections.newSetFromMap(
                        new ConcurrentHashMap<OnConnectStatusListener, Boolean>());
        pushListeners =
                Collections.newSetFromMap(new ConcurrentHashMap<OnPushReceivedListener, Boolean>());
        packetListeners =
                Collections.newSetFromMap(
                        new ConcurrentHashMap<OnPacketReceivedListener, Boolean>());
        // Reacts to network or IP changes by reconnecting a link in state 6 at once if the app is
        // in the foreground, or by moving it to state 7 if the app is in the background.
        netStateListener = new OnNetStateOrIpChangedListener() {
            @Override
            public void onNetStateOrIpChanged(@NonNull NetState netState,
                                              @NonNull String ip,
                                              boolean isIpChanged) {
                // Device info is refreshed on every change, even when the state check below leads
                // to no reconnect.
                dataHelper.updateDeviceInfo();
                RealLink link = (RealLink) realLink;
                // Only a link in state 6 reacts, and only while some network is present;
                // NetState.NONE or any other state leaves the link untouched.
                if (netState != NetState.NONE && link.state == 6) {
                    if (!link.isForeground()) {
                        // postpone the reconnect until the app returns to the foreground
                        synchronized (link) {
                            link.state = 7;
                        }
                    } else {
                        MiLinkLog.get(link.options.getId()).i("RealLink", "onNetStateChanged...re-racing for connect.");
                        // Links in state 0 or 3 skip the disconnect call; any other state is
                        // disconnected before the new connect attempt.
                        if (link.state != 0 && link.state != 3) {
                            link.disconnect(false, true, false);
                        }
                        // Removing any pending message 0 before sending a fresh one stops repeated
                        // network events from stacking queued connect requests.
                        link.connectHandler.removeMessages(0);
                        link.connectHandler.sendEmptyMessage(0);
                    }
                }
            }
        };
        // Handles the other half of the deferral. Example: the network returns while the app is in
        // the background, so the link goes from 6 to 7. On returning to the foreground with a
        // network, it reconnects here; without a network, it goes back to 6.
        appStatusListener = new OnAppStatusChangedListener() {
            @Override
            public void onAppStatusChanged(boolean isBackground) {
                RealLink link = (RealLink) realLink;
                if (isBackground) {
                    MiLinkLog.get(link.options.getId()).d("RealLink", "current app status changed:in Background.");
                } else {
                    MiLinkLog.get(link.options.getId()).d("RealLink", "current app status changed:in Foreground.");
                    NetState latestNetState = CoreNetStateManager.getInstance().getLatestNetState();
                    NetState state = NetState.NONE;
                    // Going back to state 6 with no network means the next network change, handled
                    // by netStateListener, will start the reconnect.
                    if (latestNetState == state && link.state == 7) {
                        synchronized (link) {
                            MiLinkLog.get(link.options.getId()).d("RealLink", "onAppStatusChanged lock start.");
                            link.state = 6;
                            MiLinkLog.get(link.options.getId()).d("RealLink", "onAppStatusChanged lock end.");
                        }
                    } else if (latestNetState != state && link.state == 7) {
                        MiLinkLog.get(link.options.getId()).i("RealLink", "onAppStatusChanged...re-racing for connect.");
                        if (link.state != 0 && link.state != 3) {
                            link.disconnect(false, true, false);
                        }
                        link.connectHandler.removeMessages(0);
                        link.connectHandler.sendEmptyMessage(0);
                    }
                }
            }
        };
        // RealLink receives this list: the builder's interceptors plus the decoder, but not
        // ConnectWaitInterceptor, which only the client's own list holds.
        ArrayList interceptorArrayList = new ArrayList<>(
                ProxyMiLinkClientBuilder.getInterceptors2(builder)
        );
        // Both lists copy the builder's elements here, so interceptors added to the builder after
        // build do not reach this client.
        interceptors.addAll(ProxyMiLinkClientBuilder.getInterceptors2(builder));
        interceptors.add(new ConnectWaitInterceptor(this));
        // A single decoder instance is shared by both lists.
        PacketDecodeInterceptor miliniMonitorInterceptor = new PacketDecodeInterceptor();
        interceptors.add(miliniMonitorInterceptor);
        interceptorArrayList.add(miliniMonitorInterceptor);

        this.options = ProxyMiLinkClientBuilder.getOptions(builder);
        this.dataHelper = ProxyMiLinkClientBuilder.getOptions(builder).getMiLinkDataHelper();
        // The builder's list itself is kept rather than copied, so factories added to the builder
        // later also show up here.
        this.listenerFactories = ProxyMiLinkClientBuilder.getEventListenerFactories(builder);

        this.realLink = new RealLink(this.options, interceptorArrayList,
                this.listenerFactories, new ClientStateListener() {
            @Override
            public void onConnected(RealLinkClient internalLinkClient, int type) {
                // Type 1 marks a real-name connection; any other type is recorded as a channel
                // connection. The status is set before any listener is notified.
                setConnectStatus(
                        type == 1 ? ConnectStatus.CONNECTED_REAL_NAME : ConnectStatus.CONNECTED_CHANNEL);
                // The UI-thread task is posted only when at least one connect listener is
                // registered.
                if (!connectStateListeners.isEmpty() || !connectStatusListeners.isEmpty()) {
                    MiLinkUtils.runOnUI(new ConnectedNotifyTask(ProxyMiLinkClient.this, type));
                }
                if (handler != null) {
                    handler.onChannelConnected(getConnectedIp(), getConnectedPort());
                }
            }

            public void onDisconnected(boolean active, boolean willReConnect, NetState currentNetState,
                                       @NonNull IOException e) {
                // When a reconnect will follow, the status stays as it was and the handler is not
                // called; listeners hear of the pending reconnect only when there is no network.
                if (willReConnect) {
                    if (currentNetState == NetState.NONE) {
                        // The channel reported to listeners is 1 for a real-name channel and 2
                        // otherwise.
                        int channel = isRealNameChannel() ? 1 : 2;
                        if (!connectStateListeners.isEmpty() || !connectStatusListeners.isEmpty()) {
                            MiLinkUtils.runOnUI(new ReconnectNotifyTask(ProxyMiLinkClient.this, channel));
                        }
                    }
                } else {
                    // A disconnect with no reconnect is final, so the status becomes DISCONNECTED
                    // and both listeners and the handler are told.
                    setConnectStatus(ConnectStatus.DISCONNECTED);
                    if (!connectStateListeners.isEmpty() || !connectStatusListeners.isEmpty()) {
                        MiLinkUtils.runOnUI(new DisconnectedNotifyTask(ProxyMiLinkClient.this, active, e));
                    }
                    if (handler != null) {
                        handler.onChannelDisconnected(active);
                    }
                }
                MiLinkLog.get(options.getId())
                        .i("ProxyMiLinkClient", "onDisconnected active:" + active
                                + ",willReConnect:" + willReConnect);
            }
        });
    }

    /**
     * Used by errorHandle to end the session through RealLink with the given login status as the
     * reason.
     */
    public final void disconnectWithStatus(LoginStatus reason) {
        ((RealLink) realLink).updateLoginStatus(reason, true, false);
    }

    @Override
    @NonNull
    public AuthSecret getClient() {
        return this.dataHelper.getClient();
    }

    @Override
    @NonNull
    public MiLinkOptions getOptions() {
        return this.options;
    }

    @Override
    @NonNull
    public AuthSecret getPrimaryClient() {
        return this.dataHelper.getPrimaryClient();
    }

    @Override
    public Dispatcher dispatcher() {
        return this.options.getDispatcher();
    }

    @Override
    @NonNull
    public ChannelConfig getSecondaryClient() {
        return this.dataHelper.getSecondaryClient();
    }

    @Override
    public List<LinkEventListener.Factory> eventListenerFactories() {
        return this.listenerFactories;
    }

    public boolean isRealNameChannel() {
        return ((RealLink) this.realLink).channelType == 1;
    }

    public boolean isChannelActive() {
        return ((RealLink) this.realLink).channelStatus == 1;
    }

    @Override
    public ICallEventListener getCallEventListener() {
        CoreLinkClient coreClient = ((RealLink) this.realLink).coreClient;
        // Null until RealLink has a core client; the other connection getters return null or -1 in
        // that case.
        return coreClient == null ? null : coreClient.getCallEventListener();
    }

    @Override
    public String getConnectedIp() {
        CoreLinkClient coreClient = ((RealLink) this.realLink).coreClient;
        return coreClient == null ? null : coreClient.getConnectedIp();
    }

    @Override
    public int getConnectedPort() {
        CoreLinkClient coreClient = ((RealLink) this.realLink).coreClient;
        return coreClient == null ? -1 : coreClient.getConnectedPort();
    }

    @Override
    @NonNull
    public String getDeviceInfo() {
        DeviceInfoHelper helper = this.dataHelper;
        // Device info is computed lazily on first use if empty, and a still-null value is returned
        // as an empty string so the NonNull contract holds.
        if (TextUtils.isEmpty(helper.deviceInfo)) {
            helper.updateDeviceInfo();
        }
        return helper.deviceInfo == null ? "" : helper.deviceInfo;
    }

    @Override
    public String getHost() {
        CoreLinkClient coreClient = ((RealLink) this.realLink).coreClient;
        return coreClient == null ? null : coreClient.getHost();
    }

    @Override
    public int getId() {
        return this.options.getId();
    }

    @Override
    public List<Interceptor> getInterceptors() {
        return this.interceptors;
    }

    @Override
    public int getPort() {
        CoreLinkClient coreClient = ((RealLink) this.realLink).coreClient;
        return coreClient == null ? -1 : coreClient.getPort();
    }

    @Override
    public IRequestDataConverter getRequestDataConverter() {
        return this.options.getRequestDataConverter();
    }

    @Override
    public int getRequestTimeout() {
        return this.options.getRequestTimeout();
    }

    public void reconnectInternal() {
        MiLinkLog.get(this.options.getId()).i("ProxyMiLinkClient", "internal will reconnect.");
        ((RealLink) this.realLink).reconnect();
    }

    @Override
    public LinkCall newCall(@NonNull Request request) {
        // The client secret is fetched when the call is created, not when it runs.
        return new SecretLinkCall(this, request, false, this.dataHelper.getClient());
    }

    @Override
    public LinkCall newCall(@NonNull Request request, boolean isInternal) {
        return new SecretLinkCall(this, request, isInternal, this.dataHelper.getClient());
    }

    @Override
    public void errorHandle(@NonNull PacketData packetData, @Nullable AuthSecret secret) {
        // A missing command only changes the log line to "unknown cmd".
        String cmd = TextUtils.isEmpty(packetData.getCommand()) ? "unknown cmd" : packetData.getCommand();
        int retCode = packetData.getMnsCode();
        // retCode 0 skips all error handling, but the packet is still dispatched below.
        if (retCode != 0) {
            MiLinkLog.get(this.options.getId()).w("ProxyMiLinkClient", "handleCommonErrorCode...cmd:%s,retCode:%d",
                    cmd, Integer.valueOf(retCode));
            // 102, 100 and 213 each end the session with their own login status, and 119
            // reconnects at once.
            if (retCode == 102) {
                disconnectWithStatus(LoginStatus.KICKED_BY_SERVER);
            } else if (retCode == 100) {
                disconnectWithStatus(LoginStatus.SERVICE_TOKEN_EXPIRED);
            } else if (retCode == 213) {
                disconnectWithStatus(LoginStatus.SERVER_INTERNAL_ERROR);
            } else if (retCode == 101) {
                // For 101, the B2 token and security data are evicted through MiLinkUtils before
                // the disconnect is requested.
                MiLinkUtils.evictB2TokenAndSecurity(this.dataHelper, secret);
                disconnectWithStatus(LoginStatus.B2_TOKEN_EXPIRED);
            } else if (retCode == 119) {
                reconnectInternal();
            } else if (retCode == 110) {
                // reconnect on every third occurrence of this error
                if (this.commonErrorCount.incrementAndGet() >= 3) {
                    // Example: three 110 responses raise the count to 1, 2 and then 3; the third
                    // resets it to 0 and reconnects, and the next 110 starts again at 1.
                    this.commonErrorCount.getAndSet(0);
                    reconnectInternal();
                }
            }
        }
        // Dispatch runs after any disconnect or reconnect has been requested, whatever the
        // retCode.
        dispatchPacket(packetData);
    }

    @Override
    public LinkCall newCall(@NonNull Request request, boolean isInternal, boolean trackable) {
        return new SecretLinkCall(this, request, isInternal, this.dataHelper.getClient());
    }

    /**
     * Called from the RealLink state callbacks, which can run on a thread other than the caller's.
     */
    public final void setConnectStatus(@NonNull ConnectStatus connectStatus2) {
        synchronized (this) {
            this.connectStatus = connectStatus2;
        }
    }

    /**
     * Listeners run synchronously on the caller's thread, in the set's iteration order, which
     * ConcurrentHashMap does not fix.
     */
    public final void dispatchPacket(@NonNull PacketData pkt) {
        if (!this.packetListeners.isEmpty()) {
            for (OnPacketReceivedListener packetListener : this.packetListeners) {
                if (packetListener != null) {
                    packetListener.onPacketReceived(pkt);
                }
            }
        }
    }
    
    @Override
    public int getConnectionMode() {
        return this.dataHelper.connectionMode.get();
    }
    
    /**
     * Collects options, interceptors and event-listener factories; each build creates a new client
     * and RealLink from the current contents.
     */
    public static class ProxyMiLinkClientBuilder {
        public final MiLinkOptions options;
        public final List<LinkEventListener.Factory> eventListenerFactories = new ArrayList();
        public final List<Interceptor> interceptors = new ArrayList();

        public ProxyMiLinkClientBuilder(@NonNull MiLinkOptions miLinkOptions) {
            this.options = miLinkOptions;
        }

        /**
         * These static accessors return the builder's live lists, not copies.
         */
        public static List getInterceptors2(ProxyMiLinkClientBuilder builder) {
            return builder.interceptors;
        }

        public static MiLinkOptions getOptions(ProxyMiLinkClientBuilder builder) {
            return builder.options;
        }

        public static List getEventListenerFactories(ProxyMiLinkClientBuilder builder) {
            return builder.eventListenerFactories;
        }

        /**
         * A null factory throws NullPointerException instead of being stored.
         */
        public ProxyMiLinkClientBuilder addEventListenerFactory(LinkEventListener.Factory eventListenerFactory) {
            if (eventListenerFactory != null) {
                this.eventListenerFactories.add(eventListenerFactory);
                return this;
            }
            throw new NullPointerException("eventListenerFactory == null");
        }

        /**
         * Elements are appended in order and are not checked for null; a null list throws
         * NullPointerException from addAll.
         */
        public ProxyMiLinkClientBuilder addInterceptors(@NonNull List<Interceptor> is) {
            this.interceptors.addAll(is);
            return this;
        }

        public ProxyMiLinkClient build() {
            return new ProxyMiLinkClient(this);
        }
    }
}
