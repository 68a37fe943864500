// Stand-in for the identity SDK's shrunk account-operation types: b_2 is one account operation,
// run with the callback that receives its result.
package com.amazon.identity.auth.accounts;

import android.os.Bundle;

import com.amazon.identity.auth.device.api.Callback;

public final class a_2 {
    private a_2() {
    }

    public interface b_2 {
        Bundle a(Callback callback);
    }
}
