// Stand-in for Firebase's FirebaseApp: the app's connection to Firebase, by name. The Firebase
// services can't be reached here; it keeps the apps made in this process and their options.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    public static final Object LOCK = new Object();
    public static final Map<String, FirebaseApp> INSTANCES = new HashMap<>();

    private final Context applicationContext;
    private final String name;
    private final FirebaseOptions options;

    protected FirebaseApp(Context applicationContext, String name, FirebaseOptions options) {
        this.applicationContext = applicationContext;
        this.name = name;
        this.options = options;
    }

    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            FirebaseApp app = INSTANCES.get(DEFAULT_APP_NAME);
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                        + "Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return app;
        }
    }

    /** Keeps the app under its name; only one app per name. */
    protected static void register(FirebaseApp app) {
        synchronized (LOCK) {
            // The name is used as given here, while Firebase trims it first.
            if (INSTANCES.containsKey(app.name)) {
                throw new IllegalStateException("FirebaseApp name " + app.name + " already exists!");
            }
            INSTANCES.put(app.name, app);
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getName() {
        return name;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
