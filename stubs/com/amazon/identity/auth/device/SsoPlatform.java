// Stand-in for the identity SDK's platform description. Session users exist only on the maker's
// own devices, so only there is a session-user change turned into an account change.
package com.amazon.identity.auth.device;

import android.content.Context;

public final class SsoPlatform {
    private final Context context;

    SsoPlatform(Context context) {
        this.context = context;
    }

    public boolean needsSessionUserConversion() {
        return !DeviceCapabilities.isThirdPartyDevice(context);
    }
}
