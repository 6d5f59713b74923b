/*
 * Builds and holds the ordered, duplicate-free list of server endpoints to try, and reads and
 * writes per-APN endpoint records in the client's key-value store. buildProfiles fills the list
 * from the configured domain and backup server, or, when an IP config exists, from its domain and
 * backup IP list, pairing each domain with every default port. clearProfiles empties and rebuilds
 * the list. The store keeps a recent endpoint, a handshake set and a backup set, each under a key
 * ending in the APN.
 */
package com.mi.milink.sdk.connect;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.mi.milink.kv.MiLinkKVStore;
import com.mi.milink.sdk.cache.KVConfigStores;
import com.mi.milink.sdk.config.DefaultPorts;
import com.mi.milink.sdk.data.MiLinkIpConfig;
import com.mi.milink.sdk.data.MiLinkOptions;
import com.mi.milink.sdk.data.ServerProfile;
import com.mi.milink.sdk.data.ServerProfileSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServerProfileManager {
    public final MiLinkOptions options;
    /**
     * Synchronized so concurrent adds and reads do not corrupt the list; order is insertion order,
     * and addProfile keeps entries unique.
     */
    public final List<ServerProfile> profiles = Collections.synchronizedList(new ArrayList<ServerProfile>());

    public ServerProfileManager(@NonNull MiLinkOptions miLinkOptions) {
        this.options = miLinkOptions;
    }

    public final void buildProfiles() {
        MiLinkIpConfig ipConfig = options.getIpConfig();
        // Without an IP config, the primary domain's profiles come first, then the backup
        // server's; an empty or null domain is skipped.
        if (ipConfig == null) {
            String domain1 = options.getDomain();
            String domain2 = options.getBackupServer();

            if (!TextUtils.isEmpty(domain1)) {
                for (int port : DefaultPorts.PORTS) {
                    addProfile(new ServerProfile(domain1, port));
                }
            }

            if (!TextUtils.isEmpty(domain2)) {
                for (int port : DefaultPorts.PORTS) {
                    addProfile(new ServerProfile(domain2, port));
                }
            }
        } else {
            String domain = options.getIpConfig().getDomain();

            if (!TextUtils.isEmpty(domain)) {
                for (int port : DefaultPorts.PORTS) {
                    addProfile(new ServerProfile(domain, port));
                }
            }

            List<ServerProfile> backupProfiles = options.getIpConfig().getBackupIpList();
            if (backupProfiles != null && backupProfiles.size() > 0) {
                for (ServerProfile profile : backupProfiles) {
                    // Only protocol 1 entries are used. A port of zero or less means no port, so
                    // the entry expands into one newProfile() result per default port: with N
                    // default ports, one IP yields N profiles.
                    if (profile.getProtocol() != 1) {
                        continue;
                    }
                    // 如果IP不带端口的，用默认的端口号去构造
                    if (profile.getServerPort() <= 0) {
                        for (int port : DefaultPorts.PORTS) {
                            ServerProfile clone = profile.newProfile();
                            clone.setServerPort(port);
                            addProfile(clone);
                        }
                    } else {
                        addProfile(profile.newProfile());
                    }
                }
            }
        }
    }

    public final void addProfile(ServerProfile profile) {
        //null值不能添加
        if (profile == null) {
            return;
        }

        // Duplicates are found through contains, which uses ServerProfile.equals, so the first
        // occurrence keeps its place.
        if (profiles.contains(profile)) {
            return;
        }

        this.profiles.add(profile);
    }

    /**
     * @param netApn 当前网络的APN
     * @return 保存的最近IP，IP为空或端口不在默认端口中时返回null
     */
    @Nullable
    public ServerProfile getRecentProfile(@NonNull final String netApn) {
        // The key is recent_ip_ plus the APN, so each network keeps its own record; a missing key
        // returns the null default.
        ServerProfile profile = KVConfigStores.getStore(options.getId()).getParcelable("recent_ip_" + netApn, ServerProfile.CREATOR, null);

        //没找到，或者端口号，IP不符合要求的，都返回null
        if (profile == null) {
            return null;
        }

        String ip = profile.getServerIp();
        int port = profile.getServerPort();

        boolean portContains = false;
        for (int p : DefaultPorts.PORTS) {
            if (port == p) {
                portContains = true;
                break;
            }
        }

        // A stored endpoint is rejected when its IP is empty or its port is not a default port.
        // For example, a saved port outside DefaultPorts.PORTS yields null even though the key
        // exists.
        if (TextUtils.isEmpty(ip) || !portContains) {
            return null;
        }

        return profile;
    }

    public void clearProfiles() {
        this.profiles.clear();
        // Rebuilding straight after clearing drops profiles added through addShuffledProfiles or
        // addProfile, leaving only those derived from the options.
        buildProfiles();
    }

    /*
     * 两组IP各自打乱后依次加入，只取协议为1的IP；不带端口的IP用默认端口逐个构造
     */
    public final void addShuffledProfiles(@Nullable List<ServerProfile> protocol1, @Nullable List<ServerProfile> protocol2) {
        // Each list is shuffled in place, so the caller's order changes. Because the lists are
        // shuffled separately, all new first-list profiles land ahead of the second list's.
        // Elements must be non-null.
        if (protocol1 != null && protocol1.size() > 0) {
            Collections.shuffle(protocol1);
            for (ServerProfile profile : protocol1) {

                if (profile.getProtocol() != 1) {
                    continue;
                }

                //如果IP不带端口的，用默认的端口号去构造
                if (profile.getServerPort() <= 0) {
                    for (int port : DefaultPorts.PORTS) {
                        ServerProfile clone = profile.newProfile();
                        clone.setServerPort(port);
                        addProfile(clone);
                    }
                } else {
                    addProfile(profile.newProfile());

                }
            }
        }

        if (protocol2 != null && protocol2.size() > 0) {
            Collections.shuffle(protocol2);
            for (ServerProfile profile : protocol2) {

                if (profile.getProtocol() != 1) {
                    continue;
                }

                //如果IP不带端口的，用默认的端口号去构造
                if (profile.getServerPort() <= 0) {
                    for (int port : DefaultPorts.PORTS) {
                        ServerProfile clone = profile.newProfile();
                        clone.setServerPort(port);
                        addProfile(clone);
                    }
                } else {
                    addProfile(profile.newProfile());

                }
            }
        }
    }

    /**
     * 保存最近的IP
     *
     * @param netApn           当前网络的APN
     * @param recentProfileStr IP地址，为空时清除已保存的记录
     */
    public void saveRecentProfile(@NonNull final String netApn, String recentProfileStr, int recentPort) {
        MiLinkKVStore store = KVConfigStores.getStore(options.getId());
        if (TextUtils.isEmpty(recentProfileStr)) {
            // A null or empty IP removes the key instead of storing a record, and recentPort is
            // ignored. The port is not checked here; getRecentProfile filters it on read.
            store.edit().remove_2("recent_ip_" + netApn).apply();
        } else {
            ServerProfile profile = new ServerProfile(recentProfileStr, recentPort);
            store.edit().putParcelable("recent_ip_" + netApn, profile).apply();
        }
    }

    /**
     * 握手IP列表
     *
     * @param netApn 当前网络的APN
     */
    @Nullable
    public List<ServerProfile> getHandshakeProfiles(@NonNull final String netApn) {
        MiLinkKVStore store = KVConfigStores.getStore(options.getId());
        ServerProfileSet set = store.getParcelable("handshake_ip_set_" + netApn, ServerProfileSet.CREATOR, null);

        // An absent or empty set yields null rather than an empty list, so callers must test for
        // null.
        if (set == null || set.isEmpty()) {
            return null;
        }
        return set.getAll();
    }

    /**
     * 握手IP列表中是否包含该IP
     *
     * @param netApn         当前网络的APN
     * @param handshakeIpStr 传入的需要匹配的Ip
     */
    public boolean containsHandshakeIp(@NonNull final String netApn, @Nullable ServerProfile handshakeIpStr) {
        // A null handshakeIpStr is treated as not contained.
        String ip = handshakeIpStr == null ? null : handshakeIpStr.getServerIp();

        // Matching below compares the IP alone; the ports of the handshake entries are ignored.
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        List<ServerProfile> handshakeProfiles = getHandshakeProfiles(netApn);

        if (handshakeProfiles == null || handshakeProfiles.isEmpty()) {
            return false;
        }

        boolean contains = false;

        for (ServerProfile profile : handshakeProfiles) {
            if (TextUtils.equals(ip, profile.getServerIp())) {
                contains = true;
                break;
            }
        }

        return contains;

    }

    /**
     * 备用IP列表
     *
     * @param netApn 当前网络的APN
     */
    @Nullable
    public List<ServerProfile> getBackupProfiles(@NonNull final String netApn) {
        MiLinkKVStore store = KVConfigStores.getStore(options.getId());
        ServerProfileSet set = store.getParcelable("backup_ip_set_" + netApn, ServerProfileSet.CREATOR, null);

        if (set == null || set.isEmpty()) {
            return null;
        }
        return set.getAll();
    }
}
