// Stand-in for the identity SDK's lookup of installed packages' MAP information: what each
// MAP-integrated package's info provider published (publish), kept in the application's
// preferences; null for a package that published nothing.
package com.amazon.identity.auth.device.framework;

import android.content.Context;
import android.content.SharedPreferences;

public final class MAPApplicationInformationQueryer {
    private final SharedPreferences published;

    private MAPApplicationInformationQueryer(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        published = app.getSharedPreferences("map_application_info", Context.MODE_PRIVATE);
    }

    public static MAPApplicationInformationQueryer getInstance(Context context) {
        return new MAPApplicationInformationQueryer(context);
    }

    /** A package's info provider publishing its device type (null when it doesn't answer) and MAP version. */
    public void publish(String packageName, String deviceType, String mapVersion) {
        published.edit().putString(packageName + "/deviceType", deviceType)
                .putString(packageName + "/mapVersion", mapVersion).commit();
    }

    public MAPApplicationInfo getAppInfo(String packageName) {
        if (!published.contains(packageName + "/mapVersion")) {
            return null;
        }
        return new MAPApplicationInfo(published.getString(packageName + "/deviceType", null),
                published.getString(packageName + "/mapVersion", null));
    }
}
