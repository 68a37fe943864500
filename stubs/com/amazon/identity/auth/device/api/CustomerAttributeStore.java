// Stand-in for the identity SDK's CustomerAttributeStore: what the service holds for an account's
// customer (e.g. "PFM", "COR"). A missing value answers with no value. State: IdentityService.
package com.amazon.identity.auth.device.api;

import android.content.Context;
import android.os.Bundle;

public class CustomerAttributeStore {
    private final IdentityService service;

    private CustomerAttributeStore(IdentityService service) {
        this.service = service;
    }

    public static CustomerAttributeStore getInstance(Context context) {
        return new CustomerAttributeStore(IdentityService.of(context));
    }

    public MAPFuture<Bundle> getAttribute(String account, String key, Callback callback) {
        Bundle result = new Bundle();
        String value = service.attribute(account, key);
        if (value != null) {
            result.putString("value_key", value);
        }
        return Answer.success(callback, result);
    }

    /** The value in an answer of getAttribute, or null when it holds none. */
    public static String getValueOrAttributeDefault(Bundle bundle) {
        return bundle.getString("value_key");
    }
}
