// Stand-in for the identity SDK's content provider client wrapper: update goes to the client it is
// given.
package com.amazon.identity.auth.device;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

public final class ProviderClient {
    public static Object update(ProviderClient providerClient, Uri uri, ContentValues values, String where,
            String[] whereArgs, ContentProviderClient client) {
        try {
            return client.update(uri, values, where, whereArgs);
        } catch (RemoteException e) {
            return null;
        }
    }
}
