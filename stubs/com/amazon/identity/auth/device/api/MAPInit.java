// Stand-in for the identity SDK's initializer: marks the SDK initialized for the application,
// once.
package com.amazon.identity.auth.device.api;

import android.content.Context;
import android.content.SharedPreferences;

public final class MAPInit {
    private final SharedPreferences state;

    private MAPInit(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        state = app.getSharedPreferences("map_init", Context.MODE_PRIVATE);
    }

    public static MAPInit getInstance(Context context) {
        return new MAPInit(context);
    }

    public void initialize() {
        if (!isInitialized()) {
            state.edit().putBoolean("initialized", true).commit();
        }
    }

    public boolean isInitialized() {
        return state.getBoolean("initialized", false);
    }
}
