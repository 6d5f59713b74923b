/*
 * Android link client that adds a session layer on top of the core client: once the socket
 * connects it runs a handshake call and passes the decoded result, pushes, failures and connection
 * events on to a single packet listener. Ordinary requests made through newCall are wrapped with
 * the client's auth secret, while the handshake goes through the base call factory. A connecting
 * flag and the pending handshake call are shared between the listener callbacks and disconnect,
 * with the call swapped and cancelled under the client's monitor. An app-lifecycle listener,
 * registered on active connect and removed on active disconnect, asks the retry manager to
 * reconnect when the app returns to the foreground. The nested builder maps options onto the core
 * builder and acts as the heartbeat factory.
 */
package com.mi.milink.sdk.link;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.CoreLinkClient;
import com.mi.milink.core.CoreRetryConnectManager;
import com.mi.milink.core.IHeartbeatProtocol;
import com.mi.milink.core.Interceptor;
import com.mi.milink.core.LinkEventListener;
import com.mi.milink.core.Request;
import com.mi.milink.core.Response;
import com.mi.milink.core.bean.CoreConnectionInfo;
import com.mi.milink.core.bean.NetState;
import com.mi.milink.core.connection.BaseCoreCallDispatcher;
import com.mi.milink.core.connection.RealLinkCall;
import com.mi.milink.core.exception.CoreException;
import com.mi.milink.core.heartbeat.BaseHeartbeatStrategy;
import com.mi.milink.core.heartbeat.HeartbeatFactory;
import com.mi.milink.core.heartbeat.OnHeartbeatDeadListener;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.auth.AuthSecret;
import com.mi.milink.sdk.auth.ChannelConfig;
import com.mi.milink.sdk.connect.RealLink.ProxyClientListener;
import com.mi.milink.sdk.data.MiLinkOptions;
import com.mi.milink.sdk.data.RequestBuilder;
import com.mi.milink.sdk.utils.MiLinkAppLifecycle;
import com.mi.milink.sdk.utils.OnAppStatusChangedListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class RealLinkClient extends CoreLinkClient implements LinkClientApi {
    /**
     * True from the core's connecting event until the next connect failure, connect, disconnect,
     * disconnecting or local disconnect clears it.
     */
    public final AtomicBoolean connecting = new AtomicBoolean(false);
    public final DeviceInfoHelper dataHelper;
    public final boolean backgroundActivityEnabled;
    public PacketListener packetListener;
    /**
     * Handshake call in flight, replaced on each connect and cancelled on disconnect; the check,
     * cancel and replace steps all run while holding this client's monitor.
     */
    public volatile RealLinkCall activeCall;
    /**
     * Ignores the move to background; on return to the foreground it forces a retry when the link
     * is down or the current state is 3 or 4. Any Throwable from the retry is logged so it does
     * not escape into the lifecycle callback.
     */
    public final OnAppStatusChangedListener appStatusListener = new OnAppStatusChangedListener() {
        @Override
        public void onAppStatusChanged(boolean isBackground) {
            if (isBackground) return;
            int netState = getCurrentState();
            if (!RealLinkClient.this.isConnected() || netState == 3 || netState == 4) {
                try {
                    RealLinkClient.this.getCoreRetryConnectManager().retryConnect(true, true);
                } catch (Throwable t) {
                    MiLinkLog.get(getId()).e("RealLinkClient", "retry connect error:" + t);
                }
            }
        }
    };

    public RealLinkClient(ClientBuilder builder) {
        super(builder);
        dataHelper = ClientBuilder.unwrapOptions(builder).getMiLinkDataHelper();
        backgroundActivityEnabled = ClientBuilder.unwrapOptions(builder).isBackgroundActivityEnable();

        // Goes through the base method directly because this class's own setLinkListener override
        // always throws. Every callback forwards to packetListener cast to ProxyClientListener, so
        // a packetListener of another PacketListener subclass would fail with ClassCastException.
        super.setLinkListener(new CoreLinkListener() {

            @Override
            public void onCallReceive(final String route, final byte[] headerBytes, final byte[] bodyBytes) {
                // Decoding runs on the dispatcher's internal executor rather than the caller's
                // thread, and the listener is checked again there since it may change in between.
                RealLinkClient.this.dispatcher().getInternalExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (RealLinkClient.this.packetListener == null) return;
                        PacketData pkt = PacketDecoder.decodeBody(RealLinkClient.this, bodyBytes, dataHelper.getClient());
                        if (pkt == null) return;
                        // Only pushes, or packets with sequence id 0, reach onPushArrived; other
                        // decoded packets are dropped here.
                        if (pkt.isPushPacket() || pkt.getSeqId() == 0)
                            ((ProxyClientListener) RealLinkClient.this.packetListener).onPushArrived(pkt);
                    }
                });
            }

            @Override
            public void onCallReceiveFail(String seqId, CoreException e) {
                if (RealLinkClient.this.packetListener != null)
                    ((ProxyClientListener) RealLinkClient.this.packetListener).onCallReceiveFail(seqId, e);
            }

            @Override
            public void onConnectFailed(boolean active, boolean willReConnect, CoreException e) {
                RealLinkClient.this.connecting.getAndSet(false);
                if (RealLinkClient.this.packetListener != null)
                    ((ProxyClientListener) RealLinkClient.this.packetListener).onConnectFailed(active, willReConnect, e);
            }

            @Override
            public void onConnected(String ip) {
                RealLinkClient.this.connecting.getAndSet(false);
                if (RealLinkClient.this.packetListener != null)
                    ((ProxyClientListener) RealLinkClient.this.packetListener).onConnected(ip);
                // A reconnect while a handshake is still pending cancels the old one first, so at
                // most one handshake is tracked at a time.
                RealLinkCall call;
                synchronized (RealLinkClient.this) {
                    if (RealLinkClient.this.activeCall != null) {
                        RealLinkClient.this.activeCall.cancel();
                        RealLinkClient.this.activeCall = null;
                    }
                    call = startHandshake(RealLinkClient.this);
                }
                // The handshake runs synchronously on the callback's thread and outside the
                // monitor, so disconnect can take the lock and cancel it while it blocks.
                try {
                    Response resp = call.execute();
                    if (RealLinkClient.this.packetListener != null)
                        RealLinkClient.this.packetListener.onPacketReceived(ip, PacketDecoder.decodeResponse(resp));
                } catch (CoreException e) {
                    e.printStackTrace();
                    if (RealLinkClient.this.packetListener != null) {
                        // On a handshake CoreException the listener gets onHandshakeFailed instead
                        // of a packet; no packet is delivered for that connect.
                        RealLinkClient.this.isCanRetryConnect();
                        ((ProxyClientListener) RealLinkClient.this.packetListener).onHandshakeFailed("onHandshakeFail");
                    }
                }
            }

            @Override
            public void onConnecting() {
                RealLinkClient.this.connecting.getAndSet(true);
                if (RealLinkClient.this.packetListener != null)
                    ((ProxyClientListener) RealLinkClient.this.packetListener).onConnecting();
            }

            @Override
            public void onDisconnected(boolean active, boolean willReConnect, CoreException e) {
                RealLinkClient.this.connecting.getAndSet(false);
                if (RealLinkClient.this.packetListener != null)
                    ((ProxyClientListener) RealLinkClient.this.packetListener).onDisconnected(active, willReConnect, e);
            }

            @Override
            public void onDisconnecting(boolean active, boolean willReConnect, CoreException e) {
                RealLinkClient.this.connecting.getAndSet(false);
                if (RealLinkClient.this.packetListener != null)
                    ((ProxyClientListener) RealLinkClient.this.packetListener).onDisconnecting(active, willReConnect, e);
            }
        });
    }

    /**
     * Builds the handshake through newCoreCall, so it skips the SecretLinkCall wrapping that
     * newCall applies, and stores it in activeCall before returning so disconnect can find and
     * cancel it.
     */
    public static RealLinkCall startHandshake(RealLinkClient client) {
        client.activeCall = client.newCoreCall(RequestBuilder.createHandshake(), true, false);
        return client.activeCall;
    }

    @NonNull
    @Override
    public AuthSecret getConnectionConfig() {
        return dataHelper.getClient();
    }

    @NonNull
    @Override
    public MiLinkOptions getOptions() {
        return dataHelper.options;
    }

    @Override
    public void connect(boolean active) {
        // Only active connects register the foreground listener, matching the active-only removal
        // in disconnect.
        if (active) MiLinkAppLifecycle.get().registerAppStatusChangedListener(appStatusListener);
        super.connect(active);
    }

    @NonNull
    @Override
    public AuthSecret getDeviceConfig() {
        return dataHelper.getPrimaryClient();
    }

    @Override
    public void disconnect(boolean active, CoreException exception) {
        if (active) MiLinkAppLifecycle.get().unregisterAppStatusChangedListener(appStatusListener);
        // The flag and the pending handshake are cleared after the core disconnect starts, so a
        // handshake blocked in execute is cancelled instead of being left to finish.
        connecting.getAndSet(false);
        super.disconnect(active, exception);
        synchronized (RealLinkClient.this) {
            if (RealLinkClient.this.activeCall != null) {
                RealLinkClient.this.activeCall.cancel();
                RealLinkClient.this.activeCall = null;
            }
        }
    }

    @NonNull
    @Override
    public ChannelConfig getChannelConfig() {
        return dataHelper.getSecondaryClient();
    }

    public void setRetryConnectEnabled(boolean canRetryConnect) {
        setCanRetryConnect(canRetryConnect);
    }

    @NonNull
    @Override
    public CoreRetryConnectManager getCoreRetryConnectManager() {
        // Lazily built with double-checked locking on this client; the manager receives the
        // background-activity flag read from the options at construction.
        if (mCoreRetryConnectManager == null) {
            synchronized (this) {
                if (mCoreRetryConnectManager == null) {
                    mCoreRetryConnectManager = new BackgroundRetryConnectManager(
                            this, backgroundActivityEnabled);
                }
            }
        }
        return mCoreRetryConnectManager;
    }

    @NonNull
    @Override
    public String getDeviceInfo() {
        DeviceInfoHelper helper = dataHelper;
        // Loads device info only when the cached string is null or empty; the method never returns
        // null, falling back to an empty string if loading leaves it unset.
        if (TextUtils.isEmpty(helper.deviceInfo)) {
            helper.loadDeviceInfo();
        }
        return helper.deviceInfo == null ? "" : helper.deviceInfo;
    }

    public void updateConnectionInfo(CoreConnectionInfo info) {
        updateCoreConnectionInfo(info);
    }

    @Override
    public int getRetryCount() {
        // Returns the current value of the helper's connectionMode counter.
        return dataHelper.connectionMode.get();
    }

    @Override
    public void setLinkListener(CoreLinkClient.CoreLinkListener listener) {
        // Always throws, so outside code cannot replace the listener installed in the constructor;
        // events reach callers through packetListener instead.
        throw new RuntimeException("不使用该方法,请使用setRealLinkListener");
    }

    @Override
    public RealLinkCall newCall(@NonNull Request req, boolean isInternal, boolean trackable) {
        // Every call made through either newCall overload is a SecretLinkCall bound to the
        // helper's client secret; the trackable flag is not used.
        return new SecretLinkCall(this, req, isInternal, dataHelper.getClient());
    }

    @Override
    public RealLinkCall newCall(@NonNull Request req, boolean isInternal) {
        return new SecretLinkCall(this, req, isInternal, dataHelper.getClient());
    }

    @Nullable
    public final AlarmHeartbeatStrategy getAdaptiveHeartbeat() {
        BaseHeartbeatStrategy heart = getHeartbeatStrategy();
        // Returns null whenever the core's current strategy is any other type, so callers must
        // check before using it.
        return heart instanceof AlarmHeartbeatStrategy ? (AlarmHeartbeatStrategy) heart : null;
    }

    // Plain core call from the base class, bypassing the SecretLinkCall override of newCall
    private RealLinkCall newCoreCall(Request req, boolean isInternal, boolean trackable) {
        return super.newCall(req, isInternal, trackable);
    }

    /**
     * Base for the listener a client forwards to; it gives onCallReceive an empty body, so
     * subclasses only need the remaining events and onPacketReceived, which receives the decoded
     * handshake response (possibly null).
     */
    public abstract static class PacketListener implements CoreLinkListener {
        @Override
        public void onCallReceive(String route, byte[] headerBytes, byte[] bodyBytes) {
        }

        public abstract void onPacketReceived(String ip, @Nullable PacketData packet);
    }

    public static class ClientBuilder extends CoreLinkClient.Builder implements HeartbeatFactory {
        public final MiLinkOptions options;
        public int heartInitInterval;
        public int heartMaxInterval;
        public int heartIncreaseInterval;
        public int heartDecreaseInterval;

        public ClientBuilder(@NonNull final MiLinkOptions options) {
            super(options.getId());
            this.options = options;
            // Null options fall back to 3 connect retries and a keep-alive of 240000 for the
            // short-connection heartbeat strategy.
            int maxRetryConnectTimes = options.getMaxRetryConnectTimes() == null
                    ? 3 : options.getMaxRetryConnectTimes();
            int shortConnectionKeepAlive = options.getShortConnectionKeepAlive() == null
                    ? 240000 : options.getShortConnectionKeepAlive();
            ShortHeartbeatStrategy shortHeartbeatStrategy = new ShortHeartbeatStrategy(options.getId(), shortConnectionKeepAlive);
            // Automatic heartbeats are switched off and this builder is installed as the heartbeat
            // factory, so create supplies the strategy; read and write buffers are fixed at 2048
            // bytes and link mode 0 selects a long connection.
            setDispatcher(options.getDispatcher())
                    .setReaderProtocol(options.getReaderProtocol())
                    .setHeartBeatProtocol(options.getHeartBeatProtocol())
                    .setRequestDataConverter(options.getRequestDataConverter())
                    .setTimeout(options.getRequestTimeout())
                    .setSocketConnectTimeout(options.getConnectTimeout())
                    .setMaxRetryConnectTimes(maxRetryConnectTimes)
                    .setCanRetryConnect(options.getCanRetryConnect())
                    .setAutoHeart(Boolean.FALSE)
                    .setShortHeartbeatStrategy(shortHeartbeatStrategy)
                    .setResendWhenNetChangedEnable(options.isResendWhenNetChangedEnable())
                    .setReadPackageBytes(2048)
                    .setWritePackageBytes(2048)
                    .setMaxWriteDataMB(options.getMaxWriteDataMB())
                    .setMaxReadDataMB(options.getMaxReadDataMB())
                    .setLongConnection(options.getLinkMode() == 0)
                    .setHeartbeatFactory(this);
        }

        public static MiLinkOptions unwrapOptions(ClientBuilder builder) {
            return builder.options;
        }

        /**
         * Overrides of the core setters keep the base return type, so a chain through them loses
         * ClientBuilder; each with/List variant does the same work but returns ClientBuilder for
         * further chaining.
         */
        @Override
        public CoreLinkClient.Builder addEventListenerFactories(List factories) {
            super.addEventListenerFactories(factories);
            return this;
        }

        public ClientBuilder withEventListenerFactories(List<LinkEventListener.Factory> factories) {
            super.addEventListenerFactories(factories);
            return this;
        }

        @Override
        public CoreLinkClient.Builder setCoreConnectionInfo(@NonNull CoreConnectionInfo info) {
            super.setCoreConnectionInfo(info);
            return this;
        }

        public ClientBuilder withCoreConnectionInfo(@NonNull CoreConnectionInfo info) {
            super.setCoreConnectionInfo(info);
            return this;
        }

        @Override
        public CoreLinkClient.Builder setNetState(NetState netState) {
            super.setNetState(netState);
            return this;
        }

        public ClientBuilder withNetState(NetState netState) {
            super.setNetState(netState);
            return this;
        }

        @Override
        public CoreLinkClient.Builder setCallDispatcher(@Nullable BaseCoreCallDispatcher dispatcher) {
            super.setCallDispatcher(dispatcher);
            return this;
        }

        public ClientBuilder withCallDispatcher(@Nullable BaseCoreCallDispatcher dispatcher) {
            super.setCallDispatcher(dispatcher);
            return this;
        }

        @Override
        public CoreLinkClient.Builder addInterceptor(@NonNull Interceptor interceptor) {
            super.addInterceptor(interceptor);
            return this;
        }

        @Override
        public CoreLinkClient.Builder addInterceptors(@NonNull List interceptors) {
            super.addInterceptors(interceptors);
            return this;
        }

        public ClientBuilder addInterceptorList(@NonNull List<Interceptor> interceptors) {
            super.addInterceptors(interceptors);
            return this;
        }

        @Override
        public CoreLinkClient.Builder setThreadCounter(AtomicInteger counter) {
            super.setThreadCounter(counter);
            return this;
        }

        public ClientBuilder withThreadCounter(AtomicInteger counter) {
            super.setThreadCounter(counter);
            return this;
        }

        /**
         * Returns a RealLinkClient, which reads options back through unwrapOptions to set up its
         * helper and background flag.
         */
        @Override
        public CoreLinkClient build() {
            return new RealLinkClient(this);
        }

        @NonNull
        @Override
        public BaseHeartbeatStrategy create(@NonNull CoreLinkClient linkClient, @Nullable IHeartbeatProtocol heartBeatProtocol, @NonNull OnHeartbeatDeadListener deadListener) {
            AlarmHeartbeatStrategy strategy = new AlarmHeartbeatStrategy(linkClient, heartBeatProtocol, deadListener, this.options.isBackgroundActivityEnable());
            // Builder fields win only when positive; zero or negative falls back to the options,
            // so with heartInitInterval 0 the options value is used, while setting it to 60000
            // passes 60000 to the strategy.
            int heartInitInterval = this.heartInitInterval <= 0 ? this.options.getHeartInitInterval() : this.heartInitInterval;
            int heartMaxInterval = this.heartMaxInterval <= 0 ? this.options.getHeartMaxInterval() : this.heartMaxInterval;
            int heartIncreaseInterval = this.heartIncreaseInterval <= 0 ? this.options.getHeartIncreaseInterval() : this.heartIncreaseInterval;
            int heartDecreaseInterval = this.heartDecreaseInterval <= 0 ? this.options.getHeartDecreaseInterval() : this.heartDecreaseInterval;
            strategy.setInitInterval(heartInitInterval);
            strategy.setMaxInterval(heartMaxInterval);
            strategy.setIncreaseInterval(heartIncreaseInterval);
            strategy.setDecreaseInterval(heartDecreaseInterval);
            return strategy;
        }
    }
}
