// Stand-in for Firebase's FirebaseMessaging: the app's push token. The push service can't be reached
// here: the token is made once per install, while the device is online, and kept in the app's
// preferences; when it is made, the app's messaging service is told (NEW_TOKEN), as the real client
// does. Offline with no token yet, getToken fails as the real one does (SERVICE_NOT_AVAILABLE).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFERENCES = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";
    private static FirebaseMessaging instance;

    private final Context context;

    FirebaseMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null || instance.context != app.getApplicationContext()) {
            instance = new FirebaseMessaging(app.getApplicationContext());
        }
        return instance;
    }

    public Task<String> getToken() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token;
        synchronized (this) {
            token = preferences.getString(KEY_TOKEN, null);
            if (token == null) {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = connectivity.getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
                }
                // The token is a random UUID here, not a token the push service issues.
                token = UUID.randomUUID().toString();
                preferences.edit().putString(KEY_TOKEN, token).commit();
                tellService(token);
            }
        }
        // The task is already complete here. The real client completes it after its network round
        // trip.
        return Tasks.forResult(token);
    }

    private void tellService(String token) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName()), 0);
        if (!services.isEmpty()) {
            intent.setClassName(context, services.get(0).serviceInfo.name);
            context.startService(intent.putExtra(FirebaseMessagingService.EXTRA_TOKEN, token));
        }
    }
}
