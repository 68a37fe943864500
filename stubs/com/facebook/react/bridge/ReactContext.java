// Stand-in for React Native's ReactContext: the Android context that the modules of one React
// instance share. It runs no JavaScript; it keeps the activity the host has resumed and the instance
// (its modules, and the calls made to JavaScript) the instance manager gave it.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;

public class ReactContext extends ContextWrapper {
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private CatalystInstance catalystInstance;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /** The host calls this when an activity that shows React comes to the front. */
    public void onHostResume(Activity activity) {
        // Only the activity is kept and no lifecycle listener is told, unlike React Native's
        // ReactContext, which tells each listener of the resume.
        currentActivity = new WeakReference<>(activity);
    }

    /** The host calls this when that activity is destroyed. */
    public void onHostDestroy() {
        currentActivity = new WeakReference<>(null);
    }

    public void initializeWithInstance(CatalystInstance instance) {
        catalystInstance = instance;
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    public boolean hasActiveReactInstance() {
        return catalystInstance != null && !catalystInstance.isDestroyed();
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        return catalystInstance == null ? null : catalystInstance.getNativeModule(moduleClass);
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> moduleInterface) {
        if (catalystInstance == null) {
            throw new IllegalStateException("Tried to access a JS module before the React instance was fully set up.");
        }
        return catalystInstance.getJSModule(moduleInterface);
    }

    /** The instance manager calls this when it replaces this context with a new one. */
    public void destroy() {
        onHostDestroy();
        if (catalystInstance != null) {
            catalystInstance.destroy();
        }
    }

    /** Hands on an exception from a React thread: rethrown, as no JavaScript error screen exists here. */
    public void handleException(Exception e) {
        // Throws even with a live instance, unlike React Native, which hands the exception to its
        // JavaScript exception handler while the instance is alive.
        throw new IllegalStateException(e);
    }
}
