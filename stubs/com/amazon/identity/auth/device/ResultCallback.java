// Stand-in for the identity SDK's result callback.
package com.amazon.identity.auth.device;

import android.os.Bundle;

public interface ResultCallback {
    void onResult(Bundle result);
}
