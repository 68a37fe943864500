/*
 * Creates or reuses the default Firebase app at startup, without depending on any other
 * initializer. Under App.LOCK it checks the registry for the "[DEFAULT]" name. If that name is
 * absent, it reads options from the app resources and initializes with them. Either way it returns
 * the app or throws.
 */
package com.amazon.tahoe.grownups.initializer;

import kotlin.jvm.internal.Intrinsics;

import firebase.App;
import firebase.Options;

import android.content.Context;
import android.util.Log;

import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.startup.Initializer;

/**
 * Initializes the default Firebase app.
 */
public final class FirebaseInitializer implements Initializer<Object> {
    @Override
    public final List dependencies() {
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        Object lock = App.LOCK;
        App instance;
        // Holding the lock makes the check and the initialization one step, so two concurrent
        // callers cannot both create the default app.
        synchronized (lock) {
            if (App.INSTANCES.containsKey("[DEFAULT]")) {
                instance = App.getInstance();
            } else {
                Options options = Options.fromResource(context);
                // With no options in resources, a warning is logged and instance stays null, which
                // leads to the RuntimeException below.
                if (options == null) {
                    Log.w("FirebaseApp",
                            "Default FirebaseApp failed to initialize because no default options were found. This usually means that com.google.gms:google-services was not applied to your gradle project.");
                    instance = null;
                } else {
                    instance = App.initializeApp(context, options);
                }
            }
        }

        if (null != instance) {
            return instance;
        }
        throw new RuntimeException("FirebaseApp initialization unsuccessful");
    }
}
