/*
 * Loads a native library by name, and skips the load when another call is already in progress.
 */
package app.util2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * so加载器
 */
public class NativeLibLoader {

    private static AtomicBoolean loading = new AtomicBoolean(false); // 原子标记

    public static void loadNativeLibrary(String libName) {
        // A concurrent call returns without loading anything, even when it asks for a different
        // libName.
        if (loading.compareAndSet(false, true)) { // 没有在加载的情况下
            try {
                System.loadLibrary(libName); // 加载
            } finally {
                // The flag resets even when loadLibrary throws, and the error still propagates.
                loading.set(false); // 重置标记
            }
        }
    }
}
