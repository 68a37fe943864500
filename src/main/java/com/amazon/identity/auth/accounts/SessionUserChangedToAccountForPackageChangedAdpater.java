/*
 * Turns a session-user-changed broadcast into an account-for-package-changed broadcast, on
 * platforms that need this conversion. onReceive hands the work to a ReceiverTask of kind 1 on a
 * background thread. That task calls onSessionUserChanged, which checks the platform, records the
 * current account with AccountForPackageTracker and then sends the new intent through
 * BroadcastSender.
 */
package com.amazon.identity.auth.accounts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.AppContextSource;
import com.amazon.identity.auth.device.BroadcastSender;
import com.amazon.identity.auth.device.AccountForPackageTracker;
import com.amazon.identity.auth.device.Logger;
import com.amazon.identity.auth.device.SsoPlatform;
import com.amazon.identity.auth.device.MAPThreadUtils;

@Deprecated
public class SessionUserChangedToAccountForPackageChangedAdpater extends BroadcastReceiver {
    public static final int defaultMode;

    private static void sendAccountChangedBroadcast(Context context) {
        Logger.info("SessionUserChangedToAccountForPackageChangedAdpater", "Executing Session user changed event");
        AppContextSource appContext = AppContextSource.getInstance(context);
        // Platforms that report no need for conversion end the work here, with nothing tracked or
        // sent.
        if (!((SsoPlatform) appContext.getSystemService("sso_platform")).needsSessionUserConversion()) {
            Logger.info("SessionUserChangedToAccountForPackageChangedAdpater", "No need to convert session user changed broadcast on this platform");
            return;
        }
        Logger.info("AccountStateBroadcasts", appContext.getPackageName() + " sends broadcast for account for package changed");
        // The tracker is updated with the current MAP account before the broadcast is sent.
        AccountForPackageTracker.onAccountChanged(appContext, new MAPAccountManager(appContext).getAccount());
        BroadcastSender.getInstance(appContext).sendBroadcast(null, new Intent("com.amazon.identity.action.ACCOUNT_FOR_PACKAGE_CHANGED"), "com.amazon.dcp.sso.permission.account.changed");
    }

    public static void onSessionUserChanged(Context context) {
        sendAccountChangedBroadcast(context);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Logger.info("SessionUserChangedToAccountForPackageChangedAdpater", "Received Session user changed event");
        // onReceive runs on the main thread, so the account lookup and the broadcast are moved to
        // a ReceiverTask of kind 1, which calls onSessionUserChanged off that thread.
        MAPThreadUtils.runOffMainThread(new ReceiverTask(1, context));
    }

    static {
        defaultMode = 0;
    }
}
