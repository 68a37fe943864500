// Stand-in for the browser sign-in plugin's callback type.
package com.amazon.identity.mobi.common.utils;

import android.os.Bundle;

public interface Callback {
    void onSuccess(Bundle bundle);

    void onError(Bundle bundle);
}
