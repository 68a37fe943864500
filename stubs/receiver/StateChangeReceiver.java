// Stand-in for AppCompat's auto-night-mode broadcast receiver: on a broadcast, tells its manager
// that the state changed (C_2.g).
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.soloader.C_2;

public final class StateChangeReceiver extends BroadcastReceiver {
    private final C_2 manager;

    public StateChangeReceiver(int kind, C_2 manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.g();
    }
}
