// Stand-in for the identity SDK's store of data about an account's actors (profiles), kept in the
// application's preferences.
package com.amazon.identity.auth.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.EnumSet;

public final class ActorDataStore {
    private final SharedPreferences data;

    public ActorDataStore(Context context) {
        data = context.getSharedPreferences("actor_data", Context.MODE_PRIVATE);
    }

    public static void storeData(ActorDataStore store, String account, String actor, String value,
            ActorTokenCallback callback) {
        store.data.edit().putString(account + "/" + actor, value).commit();
        callback.onSuccess(new Bundle());
    }

    public static void fetchData(ActorDataStore store, String account, String actor, Bundle options,
            EnumSet options2, ActorTokenCallback callback) {
        Bundle result = new Bundle();
        result.putString("value_key", store.data.getString(account + "/" + actor, null));
        callback.onSuccess(result);
    }
}
