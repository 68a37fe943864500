// Stand-in for the identity SDK's connection to another package's sub-authenticator: processing it
// runs its pending call.
package com.amazon.identity.auth.accounts;

public final class SubAuthenticatorConnection {
    private final Runnable pending;

    public SubAuthenticatorConnection(Runnable pending) {
        this.pending = pending;
    }

    public static void processConnection(SubAuthenticatorConnection connection) {
        connection.pending.run();
    }
}
