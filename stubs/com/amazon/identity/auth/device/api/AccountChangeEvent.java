// Stand-in for the identity SDK's account change event: the account after the change.
package com.amazon.identity.auth.device.api;

public final class AccountChangeEvent {
    public final String currentAccount;

    public AccountChangeEvent(String previousAccount, String currentAccount) {
        this.currentAccount = currentAccount;
    }
}
