// Stand-in for the browser sign-in plugin's background runner: one shared background thread pool.
package com.amazon.identity.mobi.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "MAPCommonBackground");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadUtils() {
    }

    public static void submitToBackgroundThread(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
