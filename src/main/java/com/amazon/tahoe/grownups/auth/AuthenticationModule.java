/*
 * Empty singleton holder with one shared INSTANCE, a private constructor and no state.
 */
package com.amazon.tahoe.grownups.auth;

public final class AuthenticationModule {
    public static final AuthenticationModule INSTANCE = new AuthenticationModule();

    private AuthenticationModule() {
    }
}
