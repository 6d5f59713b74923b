/*
 * Tracks the device's default network through Android connectivity callbacks and tells listeners
 * when its type or its IPv4 address changes. Each callback caches the network's capabilities or
 * link properties and reposts one refresh 50 ms later, so a burst of callbacks collapses into a
 * single refresh. The refresh reads the cache, asks ConnectivityManager for anything missing, maps
 * the result to a NetState, compares it with what was last reported and notifies both listener
 * sets. The system callback is registered when the first listener of either kind is added and
 * unregistered once both sets are empty. While no network is found, refreshes repeat with a
 * growing delay.
 */
package app.netmonitor;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.mi.milink.core.bean.NetState;
import com.mi.milink.core.net.INetHelper;
import com.mi.milink.core.net.OnNetStateChangedListener;
import com.mi.milink.core.net.OnNetStateOrIpChangedListener;
import com.mi.milink.core.utils.CoreUtils;

import java.net.Inet4Address;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Needs API 24 because registerDefaultNetworkCallback was added in that release.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class NetStateMonitor extends ConnectivityManager.NetworkCallback implements INetHelper {
    /**
     * Copy-on-write sets let the notify loops iterate while listeners are added or removed, and
     * they ignore duplicate listeners.
     */
    public final Set<OnNetStateChangedListener> netStateListeners = new CopyOnWriteArraySet<>();
    public final Set<OnNetStateOrIpChangedListener> netStateOrIpListeners = new CopyOnWriteArraySet<>();
    /**
     * State last sent to listeners; scheduleRetry reads it to decide whether to keep polling.
     */
    public volatile NetState notifiedNetState;
    /**
     * Value handed out by getLatestNetState, updated on every notification and on first
     * registration.
     */
    public volatile NetState latestNetState;
    /**
     * Last computed state, overwritten both by refreshes and by getCurrentNetState.
     */
    public volatile NetState netState;
    public final Handler handler;
    /**
     * Last IPv4 address reported; it is reset to an empty string whenever the state is NONE.
     */
    public String ipAddress;
    /**
     * Delay in milliseconds for the next retry refresh; 0 means no retry has started yet.
     */
    public int retryDelay;

    /**
     * Posted 50 ms after each connectivity callback; it is a separate object from the retry task
     * so the handler can track and remove each one.
     */
    public final Runnable immediateRefreshTask = new Runnable() {
        @Override
        public void run() {
            updateNetState(NetStateMonitor.this);
        }
    };

    /**
     * Posted by scheduleRetry while there is no network; each run calls scheduleRetry again, which
     * keeps the chain going.
     */
    public final Runnable delayedRefreshTask = new Runnable() {
        @Override
        public void run() {
            updateNetState(NetStateMonitor.this);
        }
    };

    /**
     * Network from the latest onAvailable, cleared by onLost only for that same network; it is
     * read and written under the monitor lock.
     */
    public Network activeNetwork = null;
    /**
     * Filled by onCapabilitiesChanged; an entry is removed only when the active network is lost.
     */
    public final ConcurrentHashMap<Network, NetworkCapabilities> networkCapabilitiesMap = new ConcurrentHashMap<>();
    /**
     * Filled by onLinkPropertiesChanged and cleared under the same rule as the capabilities map.
     */
    public final ConcurrentHashMap<Network, LinkProperties> linkPropertiesMap = new ConcurrentHashMap<>();

    public NetStateMonitor(@NonNull Handler handler) {
        this.handler = handler;
    }

    /**
     * Takes a snapshot of the active network under the lock, then does the slow lookups outside
     * it. The lock is held again only to publish the new state and address.
     */
    public static void updateNetState(NetStateMonitor monitor) {
        NetworkCapabilities nc;
        LinkProperties lp;
        Network network;

        synchronized (monitor) {
            network = monitor.activeNetwork;
        }

        if (network != null) {
            nc = monitor.networkCapabilitiesMap.get(network);
            lp = monitor.linkPropertiesMap.get(network);

            // Query the system for whatever the callbacks have not delivered yet
            if (nc == null || lp == null) {
                ConnectivityManager cm = CoreUtils.getConnectivityManager();
                if (cm != null) {
                    try {
                        if (nc == null) {
                            nc = cm.getNetworkCapabilities(network);
                        }
                    } catch (Throwable ignored) {
                        // If the first query throws, it is tried once more. A second failure
                        // leaves nc null, which maps to NONE.
                        try {
                            nc = cm.getNetworkCapabilities(network);
                        } catch (Throwable ignored2) {
                        }
                    }
                    if (lp == null) {
                        lp = cm.getLinkProperties(network);
                    }
                }
            }
        } else {
            lp = null;
            nc = null;
        }

        // Captured before it is overwritten, so a change since the last refresh can be detected.
        NetState oldNetState = monitor.netState;

        NetState newNetState;
        synchronized (monitor) {
            monitor.netState = monitor.getNetStateFromCapabilities(nc);
            if (monitor.netState == NetState.NONE) {
                monitor.ipAddress = "";
            }
        }
        newNetState = monitor.netState != null ? monitor.netState : NetState.NONE;

        String newIp = "";
        boolean ipChanged = false;

        // The address is looked up only when an IP listener exists. Otherwise newIp stays empty
        // and ipChanged stays false.
        int ipListenerSize = monitor.netStateOrIpListeners.size();
        if (ipListenerSize > 0) {
            newIp = monitor.getIpv4Address(lp);
            ipChanged = !TextUtils.equals(monitor.ipAddress, newIp);
        }

        // Both comparisons are needed. For example, if getCurrentNetState already set netState to
        // WIFI while listeners were last told CELLULAR, old and new are equal, but
        // notifiedNetState still differs, so listeners are notified.
        boolean needNotifyStateChange = (monitor.notifiedNetState != newNetState || oldNetState != newNetState);
        if (needNotifyStateChange || ipChanged) {
            synchronized (monitor) {
                monitor.notifiedNetState = newNetState;
                monitor.latestNetState = newNetState;
                monitor.ipAddress = newIp;
            }
            // Runs after notifiedNetState is updated, so the retry decision uses the state just
            // reported.
            monitor.scheduleRetry();

            if (needNotifyStateChange) {
                for (OnNetStateChangedListener listener : monitor.netStateListeners) {
                    if (listener != null) {
                        listener.onNetStateChanged(newNetState);
                    }
                }
            }

            // IP listeners hear of any state or address change; the ipChanged flag tells them
            // whether the address part changed.
            for (OnNetStateOrIpChangedListener listener : monitor.netStateOrIpListeners) {
                if (listener != null) {
                    listener.onNetStateOrIpChanged(newNetState, newIp, ipChanged);
                }
            }
        } else {
            // With nothing new to report, the retry chain still continues while the state is NONE.
            monitor.scheduleRetry();
        }
    }

    /**
     * The NONE result requires both INTERNET and VALIDATED to be missing. Transports are checked
     * in a fixed order, so a network that carries both WIFI and VPN transports maps to WIFI.
     */
    @NonNull
    public final NetState getNetStateFromCapabilities(NetworkCapabilities nc) {
        if (nc == null) {
            return NetState.NONE;
        }
        ConnectivityManager connectivityManager = CoreUtils.getConnectivityManager();
        if (connectivityManager == null) {
            return NetState.NONE;
        }
        if (!nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && !nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            return NetState.NONE;
        }

        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetState.ETHERNET;
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetState.WIFI;
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetState.CELLULAR;
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return NetState.VPN;
        }
        return NetState.UNKNOWN;
    }

    /**
     * Uses the same mapping as getNetStateFromCapabilities, but it queries the system's active
     * network directly and skips the callback cache.
     */
    public final NetState getActiveNetState() {
        ConnectivityManager cm = CoreUtils.getConnectivityManager();
        if (cm == null) {
            return NetState.NONE;
        }

        Network network = cm.getActiveNetwork();
        if (network == null) {
            return NetState.NONE;
        }

        NetworkCapabilities nc = null;
        try {
            nc = cm.getNetworkCapabilities(network);
        } catch (Throwable ignored) {
            try {
                nc = cm.getNetworkCapabilities(network);
            } catch (Throwable ignored2) {
            }
        }

        if (nc == null) {
            return NetState.NONE;
        }

        if (!nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && !nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            return NetState.NONE;
        }

        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetState.ETHERNET;
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetState.WIFI;
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetState.CELLULAR;
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return NetState.VPN;
        }
        return NetState.UNKNOWN;
    }

    @Override
    @NonNull
    public NetState getCurrentNetState() {
        synchronized (this) {
            this.netState = getActiveNetState();
            if (this.netState == NetState.NONE) {
                this.ipAddress = "";
            }
        }
        return this.netState != null ? this.netState : NetState.NONE;
    }

    @Override
    @NonNull
    public NetState getLatestNetState() {
        if (this.latestNetState == null) {
            NetState state = getCurrentNetState();
            synchronized (this) {
                this.latestNetState = state;
            }
        }
        return this.latestNetState == null ? NetState.NONE : this.latestNetState;
    }

    // While there is no network, re-check with a delay growing by one second per try, up to about a minute
    public final void scheduleRetry() {
        // Example while there is no network: the first call sets 2000 and posts at 2 s, then the
        // retries run at 3 s, 4 s and so on. At 59000 the delay becomes 60000 and stops growing,
        // so later retries wait 60 s.
        if (this.notifiedNetState == NetState.NONE) {
            if (this.retryDelay == 0) {
                this.retryDelay = 2000;
            }

            this.handler.postDelayed(this.delayedRefreshTask, this.retryDelay);
            if (this.retryDelay < 60000) {
                this.retryDelay += 1000;
            }
        } else {
            // Any real network resets the delay, so the next outage starts again at 2 s.
            this.retryDelay = 2000;
        }
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);

        synchronized (this) {
            this.activeNetwork = network;
        }

        // Dropping both pending tasks before reposting cancels a waiting retry and debounces rapid
        // callbacks into one refresh.
        this.handler.removeCallbacks(this.delayedRefreshTask);
        this.handler.removeCallbacks(this.immediateRefreshTask);
        this.handler.postDelayed(this.immediateRefreshTask, 50);
    }

    @Override
    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);

        this.networkCapabilitiesMap.put(network, networkCapabilities);

        this.handler.removeCallbacks(this.delayedRefreshTask);
        this.handler.removeCallbacks(this.immediateRefreshTask);
        this.handler.postDelayed(this.immediateRefreshTask, 50);
    }

    @Override
    public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);

        this.linkPropertiesMap.put(network, linkProperties);

        this.handler.removeCallbacks(this.delayedRefreshTask);
        this.handler.removeCallbacks(this.immediateRefreshTask);
        this.handler.postDelayed(this.immediateRefreshTask, 50);
    }

    @Override
    public void onLost(@NonNull Network network) {
        super.onLost(network);

        // Losing a network that is not the active one keeps its cache entries, but a refresh is
        // still posted.
        if (network.equals(this.activeNetwork)) {
            synchronized (this) {
                this.activeNetwork = null;
            }
            this.networkCapabilitiesMap.remove(network);
            this.linkPropertiesMap.remove(network);
        }

        this.handler.removeCallbacks(this.delayedRefreshTask);
        this.handler.removeCallbacks(this.immediateRefreshTask);
        this.handler.postDelayed(this.immediateRefreshTask, 50);
    }

    @Override
    public void registerNetStateChangedListener(final OnNetStateChangedListener listener) {
        if (listener == null) {
            return;
        }

        // Runs on the handler thread, so the set-size checks and callback registration are ordered
        // with the refreshes.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                int size = netStateListeners.size();

                netStateListeners.add(listener);

                // True only for the first listener; adding a duplicate leaves the size unchanged.
                // Seeding notifiedNetState means the first refresh reports only real changes.
                if (size == 0 && netStateListeners.size() == 1) {
                    notifiedNetState = getCurrentNetState();
                    synchronized (NetStateMonitor.this) {
                        latestNetState = notifiedNetState;
                    }

                    // One system callback serves both sets, so it is registered only if the other
                    // set is empty.
                    if (netStateOrIpListeners.size() == 0) {
                        ConnectivityManager connectivityManager = CoreUtils.getConnectivityManager();
                        if (connectivityManager == null) {
                            return;
                        }
                        connectivityManager.registerDefaultNetworkCallback(NetStateMonitor.this);
                    }
                }
            }
        });
    }

    @Override
    public void registerNetStateOrIpChangedListener(final OnNetStateOrIpChangedListener listener) {
        if (listener == null) {
            return;
        }

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                int size = netStateOrIpListeners.size();

                netStateOrIpListeners.add(listener);

                if (size == 0 && netStateOrIpListeners.size() == 1) {
                    notifiedNetState = getCurrentNetState();
                    synchronized (NetStateMonitor.this) {
                        latestNetState = notifiedNetState;
                    }

                    // Seeds the address from the active network so the first refresh does not
                    // report a spurious IP change.
                    String ip = "";
                    ConnectivityManager cm = CoreUtils.getConnectivityManager();
                    if (cm != null) {
                        Network network = cm.getActiveNetwork();
                        if (network != null) {
                            LinkProperties lp = cm.getLinkProperties(network);
                            ip = getIpv4Address(lp);
                        }
                    }
                    ipAddress = ip;

                    if (netStateListeners.size() == 0) {
                        ConnectivityManager connectivityManager = CoreUtils.getConnectivityManager();
                        if (connectivityManager == null) {
                            return;
                        }
                        connectivityManager.registerDefaultNetworkCallback(NetStateMonitor.this);
                    }
                }
            }
        });
    }

    @Override
    public void unregisterNetStateChangedListener(final OnNetStateChangedListener listener) {
        if (listener == null) {
            return;
        }

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                int size = netStateListeners.size();

                netStateListeners.remove(listener);

                // Removing an unknown listener leaves the size unchanged, so nothing is
                // unregistered. The callback is dropped only when this set goes from one to zero
                // and the other set is empty.
                if (size == 1 && netStateListeners.size() == 0 && netStateOrIpListeners.size() == 0) {
                    ConnectivityManager connectivityManager = CoreUtils.getConnectivityManager();
                    if (connectivityManager == null) {
                        return;
                    }
                    connectivityManager.unregisterNetworkCallback(NetStateMonitor.this);
                }
            }
        });
    }

    @Override
    public void unregisterNetStateOrIpChangedListener(final OnNetStateOrIpChangedListener listener) {
        if (listener == null) {
            return;
        }

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                int size = netStateOrIpListeners.size();

                netStateOrIpListeners.remove(listener);

                // Follows the same rule as the other unregister method, with the roles of the two
                // sets swapped.
                if (size == 1 && netStateOrIpListeners.size() == 0 && netStateListeners.size() == 0) {
                    ConnectivityManager connectivityManager = CoreUtils.getConnectivityManager();
                    if (connectivityManager == null) {
                        return;
                    }
                    connectivityManager.unregisterNetworkCallback(NetStateMonitor.this);
                }
            }
        });
    }

    // Returns the last IPv4 address of the link, or an empty string
    public final String getIpv4Address(@Nullable LinkProperties lp) {
        if (lp == null) {
            return "";
        }

        List<LinkAddress> addrs = lp.getLinkAddresses();
        if (addrs != null && !addrs.isEmpty()) {
            String ret = "";
            // IPv6 and null entries are skipped, and later IPv4 entries overwrite earlier ones. If
            // getHostAddress throws, the previous match is kept.
            for (LinkAddress addr : addrs) {
                if (addr != null && addr.getAddress() instanceof Inet4Address) {
                    try {
                        ret = addr.getAddress().getHostAddress();
                    } catch (Throwable ignored) {
                    }
                }
            }

            if (ret != null) {
                return ret;
            }
        }

        return "";
    }
}
