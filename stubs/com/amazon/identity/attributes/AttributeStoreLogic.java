// Stand-in for the identity SDK's customer attribute logic: reads and writes the attributes the
// sign-in service holds for the account (CustomerAttributeStore, IdentityService).
package com.amazon.identity.auth.attributes;

import android.content.Context;
import android.os.Bundle;

import com.amazon.identity.auth.device.ActorTokenCallback;
import com.amazon.identity.auth.device.TimingTracker;
import com.amazon.identity.auth.device.api.CustomerAttributeStore;
import com.amazon.identity.auth.device.api.IdentityService;

import java.util.EnumSet;

public final class AttributeStoreLogic {
    private final Context context;

    public AttributeStoreLogic(Context context) {
        this.context = context;
    }

    public static void fetchAttribute(AttributeStoreLogic logic, String account, String key,
            ActorTokenCallback callback, EnumSet options, TimingTracker tracker) {
        CustomerAttributeStore.getInstance(logic.context).getAttribute(account, key, callback);
    }

    public static void setAttribute(AttributeStoreLogic logic, String account, String key, String value,
            ActorTokenCallback callback) {
        IdentityService.of(logic.context).setAttribute(account, key, value);
        callback.onSuccess(new Bundle());
    }
}
