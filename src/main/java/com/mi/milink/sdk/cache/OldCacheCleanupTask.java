/*
 * Runs a one-time deletion of files/milink/cache/, using a boolean in the id's config store to
 * skip the work on later runs.
 */
package com.mi.milink.sdk.cache;

import com.mi.milink.kv.MiLinkKVStore;
import com.mi.milink.sdk.link.CacheDirUtils;
import com.mi.milink.sdk.utils.MiLinkApp;

// Removes the old cache directory once and records that it was done.
public class OldCacheCleanupTask implements Runnable {
    public final int storeId;

    public OldCacheCleanupTask(int storeId) {
        this.storeId = storeId;
    }

    @Override
    public void run() {
        MiLinkKVStore sp = KVConfigStores.getStore(storeId);
        boolean isV4OldCacheCleared = sp.getBoolean("is_v4_old_cache_cleared", false);
        if (isV4OldCacheCleared) {
            return;
        }
        // A failed delete is swallowed and the flag is still set below, so the deletion is never
        // retried.
        try {
            CacheDirUtils.deleteDir(MiLinkApp.getApp().getFilesDir().getAbsolutePath() + "/milink/cache/");
        } catch (Throwable ignored) {
        }
        sp.edit().putBoolean("is_v4_old_cache_cleared", true).apply();
    }
}
