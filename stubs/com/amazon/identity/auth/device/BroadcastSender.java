// Stand-in for the identity SDK's broadcast helper: sends through the context, to one package
// when one is named.
package com.amazon.identity.auth.device;

import android.content.Context;
import android.content.Intent;

public final class BroadcastSender {
    private final Context context;

    private BroadcastSender(Context context) {
        this.context = context;
    }

    public static BroadcastSender getInstance(Context context) {
        return new BroadcastSender(context);
    }

    public void sendBroadcast(String packageName, Intent intent, String permission) {
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        context.sendBroadcast(intent, permission);
    }
}
