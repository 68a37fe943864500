// Stand-in for Hilt's Contexts under the invented name the components use.
package contexts;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;

public final class ApplicationContexts {
    private ApplicationContexts() {
    }

    public static Application getApplication(Context context) {
        return Contexts.getApplication(context);
    }
}
