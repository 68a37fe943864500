// Stand-in for the identity SDK's context of one sub-authenticator request: the caller's package.
package com.amazon.identity.auth.device;

public final class SubAuthenticatorContext {
    public final String callingPackage;

    public SubAuthenticatorContext(String callingPackage) {
        this.callingPackage = callingPackage;
    }
}
