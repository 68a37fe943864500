// Stand-in for the identity SDK's Callback: how a sign-in service call answers, with a Bundle.
package com.amazon.identity.auth.device.api;

import android.os.Bundle;

public interface Callback {
    void onSuccess(Bundle bundle);

    void onError(Bundle bundle);
}
