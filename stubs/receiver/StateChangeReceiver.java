// Stand-in for AppCompat's auto-night-mode broadcast receiver: on a broadcast, tells its manager
// that the state changed (AutoNightModeManager.onChange).
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.soloader.AutoNightModeManager;

public final class StateChangeReceiver extends BroadcastReceiver {
    private final AutoNightModeManager manager;

    public StateChangeReceiver(int kind, AutoNightModeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.onChange();
    }
}
