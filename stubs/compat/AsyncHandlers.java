// Stand-in for androidx HandlerCompat's API 28 helper: hands on to Handler.createAsync.
package compat;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlers {
    private AsyncHandlers() {
    }

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
