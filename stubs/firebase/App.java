// Stand-in for Firebase's FirebaseApp under the invented name FirebaseInitializer uses: the default
// app is made here, as a FirebaseApp.
package firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class App extends FirebaseApp {
    private App(Context applicationContext, String name, Options options) {
        super(applicationContext, name, options);
    }

    public static App getInstance() {
        return (App) FirebaseApp.getInstance();
    }

    public static App initializeApp(Context context, Options options) {
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        App app = new App(applicationContext, DEFAULT_APP_NAME, options);
        register(app);
        return app;
    }
}
