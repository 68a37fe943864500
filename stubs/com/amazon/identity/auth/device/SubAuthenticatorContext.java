// Stand-in for the identity SDK's context of one sub-authenticator request.
package com.amazon.identity.auth.device;

public final class SubAuthenticatorContext {
    public SubAuthenticatorContext(String callingPackage) {
    }
}
