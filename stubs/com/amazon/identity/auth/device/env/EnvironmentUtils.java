// Stand-in for the identity SDK's environment description for this device.
package com.amazon.identity.auth.device.env;

import com.amazon.identity.mobi.common.env.MAPCommonEnvironmentUtils;

public final class EnvironmentUtils extends MAPCommonEnvironmentUtils {
    private static final EnvironmentUtils INSTANCE = new EnvironmentUtils();

    public static EnvironmentUtils getInstance() {
        return INSTANCE;
    }
}
