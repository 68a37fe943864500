// Stand-in for the identity SDK's record of which account a package uses, kept in the package's
// preferences.
package com.amazon.identity.auth.device;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccountForPackageTracker {
    private AccountForPackageTracker() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("account_for_package", Context.MODE_PRIVATE);
    }

    public static void onAccountChanged(AppContextSource source, String account) {
        prefs(source).edit().putString(source.getPackageName(), account).commit();
    }

    public static String getAccount(Context context) {
        return prefs(context).getString(context.getPackageName(), null);
    }
}
