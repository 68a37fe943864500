// Stand-in for the identity SDK's customer attribute key names.
package com.amazon.identity.auth.device.api;

public final class CustomerAttributeKeys {
    private CustomerAttributeKeys() {
    }

    public static String getUserNameKeyForPackage(String packageName) {
        return packageName + "/com.amazon.dcp.sso.property.username";
    }
}
