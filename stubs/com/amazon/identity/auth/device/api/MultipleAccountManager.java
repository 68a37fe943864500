// Stand-in for the identity SDK's MultipleAccountManager: which account a role maps to. The
// device holds one account, which is its primary user. State: IdentityService.
package com.amazon.identity.auth.device.api;

import android.content.Context;

public class MultipleAccountManager {
    private final IdentityService service;

    public MultipleAccountManager(Context context) {
        service = IdentityService.of(context);
    }

    /** The account mapped as primary user, or null. */
    public String getAccountForMapping(PrimaryUserMappingType mapping) {
        return service.account();
    }

    public static final class PrimaryUserMappingType {
        public PrimaryUserMappingType() {
        }
    }
}
