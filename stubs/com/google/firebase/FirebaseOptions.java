// Stand-in for Firebase's FirebaseOptions: the project settings the app is built with, read from
// the app's string resources.
package com.google.firebase;

import android.content.Context;
import android.content.res.Resources;

public class FirebaseOptions {
    private final String applicationId;

    /**
     * Only the application ID is kept. Firebase's options also carry the API key, the project ID
     * and more.
     */
    protected FirebaseOptions(String applicationId) {
        this.applicationId = applicationId;
    }

    protected static String readString(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }

    public String getApplicationId() {
        return applicationId;
    }
}
