/*
 * Stand-in for the Baidu OCR camera UI library's background runner (not served here): runs the
 * given task on one background thread, as the library's camera thread pool does. It recognizes
 * nothing itself; the recognition the task asks for is the caller's own.
 */
package com.my.ocr.ui.camera;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CameraLauncher {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "ocr-camera");
        thread.setDaemon(true);
        return thread;
    });

    private CameraLauncher() {
    }

    public static void start(Runnable task) {
        if (task != null) {
            EXECUTOR.execute(task);
        }
    }
}
