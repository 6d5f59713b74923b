/*
 * Opens the per-id config key-value store under the app's files directory at milink/kv_cache/,
 * named m_config_ plus the id, with values passed through the shared XorBase64Encoder, and
 * attaches a logger that forwards errors and warnings to MiLinkLog for the same id.
 */
package com.mi.milink.sdk.cache;

import android.util.SparseArray;

import com.mi.milink.kv.MiLinkKVStore;
import com.mi.milink.kv.MiLinkKVStores;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.link.XorBase64Encoder;
import com.mi.milink.sdk.utils.MiLinkApp;

public final class KVConfigStores {
    /**
     * One StoreLogger per id, created lazily and then reused across getStore calls.
     */
    public static final SparseArray<MiLinkKVStore.Logger> LOGGERS = new SparseArray<>();
    public static final MiLinkKVStore.Encoder ENCODER = new XorBase64Encoder((byte) 0x77);

    public static MiLinkKVStore getStore(int id) {
        MiLinkKVStore store = MiLinkKVStores.get(
                MiLinkApp.getApp().getFilesDir().getAbsolutePath() + "/milink/kv_cache/",
                "m_config_" + id,
                ENCODER
        );
        SparseArray<MiLinkKVStore.Logger> loggers = LOGGERS;
        MiLinkKVStore.Logger logger = loggers.get(id);
        if (logger == null) {
            synchronized (KVConfigStores.class) {
                // Checked again inside the class lock so two threads racing on a new id put only
                // one logger.
                logger = loggers.get(id);
                if (logger == null) {
                    logger = new StoreLogger(id);
                    loggers.put(id, logger);
                }
            }
        }
        // Set on every call, so the returned store logs under the id it was requested with.
        store.setLogger(logger);
        return store;
    }

    public static class StoreLogger implements MiLinkKVStore.Logger {
        public final int logId;

        public StoreLogger(int id) {
            logId = id;
        }

        @Override
        public void e(String tx, String msg) {
            MiLinkLog.get(logId).e(tx, msg);
        }

        @Override
        public void w(String tx, String msg) {
            MiLinkLog.get(logId).w(tx, msg);
        }
    }
}
