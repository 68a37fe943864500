// Stand-in for FirebaseApp.getInstance() under the invented name the singleton component calls.
package common;

import com.google.firebase.FirebaseApp;

public final class AppProvider {
    private AppProvider() {
    }

    public static FirebaseApp getDefault() {
        return FirebaseApp.getInstance();
    }
}
