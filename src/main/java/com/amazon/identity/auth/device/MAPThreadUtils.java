/*
 * Helpers for choosing the thread that work runs on. They detect the main looper, post work to it,
 * run work off it either inline or through one shared named executor, and hand out a single
 * background looper handler. getHandler and setHandler share backgroundHandler under lock, and it
 * is setHandler's notifyAll that wakes a getHandler call waiting for the handler; once the field
 * is set, it is returned without starting another thread. executeOnThreadPool wraps each task in a
 * DispatchRunnable after an AccessChecker check, and runUntraced brackets a task with
 * AccessChecker scope calls using a null trace ID.
 */
package com.amazon.identity.auth.device;

import android.os.Handler;
import android.os.Looper;
import com.amazon.identity.auth.device.activity.DispatchRunnable;

public final class MAPThreadUtils {
    /**
     * Written in setHandler and read in getHandler, both under lock, so a value set on the looper
     * thread is seen by the caller waiting in getHandler.
     */
    private static Handler backgroundHandler = null;
    /**
     * Zero-length array used only as the monitor for getHandler and setHandler.
     */
    private static final Object[] lock = new Object[0];
    public static final NamedExecutor threadPool = new NamedExecutor("MAPCommonThreadPool");

    public static void setHandler(Handler handler) {
        synchronized (lock) {
            backgroundHandler = handler;
            lock.notifyAll();
        }
    }

    public static boolean isMainThread() {
        // Reports false when no main looper exists.
        if (Looper.getMainLooper() == null || Looper.getMainLooper() != Looper.myLooper()) {
            return false;
        }
        return true;
    }

    private static void runTraced(Integer traceId, Runnable runnable) {
        AccessChecker.enterScope(traceId);
        runnable.run();
        AccessChecker.exitScope();
    }

    /**
     * post queues the task even when the caller is already on the main thread, so it runs only
     * after the current work there finishes.
     */
    public static void postToMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void runOffMainThread(Runnable runnable) {
        // When already off the main thread, the task runs inline on the caller's thread instead of
        // being queued.
        if (!isMainThread()) {
            runnable.run();
        } else {
            executeOnThreadPool(runnable);
        }
    }

    // Lazily starts a looper thread that installs the handler, and waits until it has.
    public static Handler getHandler() {
        Handler handler;
        synchronized (lock) {
            handler = backgroundHandler;
            if (handler == null) {
                new Thread() {
                    @Override
                    public final void run() {
                        Looper.prepare();
                        // The no-argument Handler binds to this thread's looper, so it must follow
                        // Looper.prepare().
                        MAPThreadUtils.setHandler(new Handler());
                        Looper.loop();
                    }
                }.start();
                // wait releases the lock, so the new thread can set the field.
                while ((handler = backgroundHandler) == null) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        // If the caller is interrupted before the handler is set, getHandler
                        // returns null, and the restored interrupt flag tells the caller why.
                        break;
                    }
                }
            }
        }
        return handler;
    }

    public static TaggedLogger createLogger(String prefix) {
        return new TaggedLogger(prefix);
    }

    public static void executeOnThreadPool(Runnable runnable) {
        // The access check runs on the caller's thread, before the task is queued.
        AccessChecker.checkAccess();
        threadPool.execute(new DispatchRunnable(9, runnable));
    }

    public static void runUntraced(Runnable runnable) {
        runTraced(null, runnable);
    }
}
