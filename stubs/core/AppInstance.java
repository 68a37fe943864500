// Stand-in for FirebaseApp as the installations client sees it: the app's context, and a check
// that the app has not been deleted.
package core;

import android.content.Context;

public final class AppInstance {
    public final Context context;
    public boolean deleted;

    public AppInstance(Context context) {
        this.context = context;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
