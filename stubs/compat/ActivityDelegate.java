// Stand-in for a library's activity delegate (invented name): forwards to its activity.
package compat;

import android.app.Activity;

public final class ActivityDelegate {
    private final Activity activity;

    public ActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public void invalidateOptionsMenu() {
        activity.invalidateOptionsMenu();
    }
}
