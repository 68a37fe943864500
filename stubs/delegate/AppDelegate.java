// Stand-in for AppCompat's AppCompatDelegateImpl as its night-mode manager sees it: its context.
package delegate;

import android.content.Context;

public class AppDelegate {
    public final Context context;

    public AppDelegate(Context context) {
        this.context = context;
    }
}
