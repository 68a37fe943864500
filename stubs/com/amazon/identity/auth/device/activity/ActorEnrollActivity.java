// Stand-in for the identity SDK's ActorEnrollActivity (not part of this project; only its result entry point
// is called): finishWithBundle ends the activity with the bundle as its result.
package com.amazon.identity.auth.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActorEnrollActivity extends Activity {
    public static void finishWithBundle(ActorEnrollActivity activity, Bundle bundle) {
        activity.setResult(bundle == null ? RESULT_CANCELED : RESULT_OK,
                bundle == null ? null : new Intent().putExtras(bundle));
        activity.finish();
    }
}
