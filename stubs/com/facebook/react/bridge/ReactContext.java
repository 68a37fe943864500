// Stand-in for React Native's ReactContext: the Android context that the modules of one React
// instance share. It runs no JavaScript; it keeps the activity the host has resumed.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;

public class ReactContext extends ContextWrapper {
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /** The host calls this when an activity that shows React comes to the front. */
    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /** The host calls this when that activity is destroyed. */
    public void onHostDestroy() {
        currentActivity = new WeakReference<>(null);
    }

    /** Hands on an exception from a React thread: rethrown, as no JavaScript error screen exists here. */
    public void handleException(Exception e) {
        throw new IllegalStateException(e);
    }
}
