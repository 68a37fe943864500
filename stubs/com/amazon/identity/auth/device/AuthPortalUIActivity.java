// Stand-in for the identity SDK's sign-in page activity (not part of this project; only its result
// entry point is called): deliverResult answers the callback with the page's result and closes.
package com.amazon.identity.auth.device;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.identity.auth.device.callback.RemoteCallbackWrapper;

import java.util.HashMap;
import java.util.Map;

public class AuthPortalUIActivity extends Activity {
    public static void deliverResult(AuthPortalUIActivity activity, AuthPortalUIActivity origin,
            RemoteCallbackWrapper callback, String returnUrl, HashMap values) {
        Bundle result = new Bundle();
        result.putString("return_to_url", returnUrl);
        for (Object entry : values.entrySet()) {
            Map.Entry<?, ?> pair = (Map.Entry<?, ?>) entry;
            result.putString(String.valueOf(pair.getKey()), String.valueOf(pair.getValue()));
        }
        callback.onSuccess(result);
        activity.finish();
    }
}
