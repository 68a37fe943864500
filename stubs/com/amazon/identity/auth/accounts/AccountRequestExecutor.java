// Stand-in for the identity SDK's account request runner; only its request type is used.
package com.amazon.identity.auth.accounts;

import android.os.Bundle;

import com.amazon.identity.auth.device.api.Callback;

public final class AccountRequestExecutor {
    private AccountRequestExecutor() {
    }

    public interface BundleRequest {
        Bundle execute(Callback callback);
    }
}
