// Stand-in for the identity SDK's account change event: the account before and after.
package com.amazon.identity.auth.device.api;

public final class AccountChangeEvent {
    public final String previousAccount;
    public final String currentAccount;

    public AccountChangeEvent(String previousAccount, String currentAccount) {
        this.previousAccount = previousAccount;
        this.currentAccount = currentAccount;
    }
}
