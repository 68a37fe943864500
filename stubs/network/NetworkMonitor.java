// Stand-in for a library's network monitor (invented name): the capabilities of the network it
// watches, and the listeners told when they change.
package network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkMonitor {
    public final ConnectivityManager connectivityManager;
    public final Network network;
    public NetworkCapabilities networkCapabilities;
    public final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public NetworkMonitor(ConnectivityManager connectivityManager, Network network) {
        this.connectivityManager = connectivityManager;
        this.network = network;
    }

    public void notifyChange() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
