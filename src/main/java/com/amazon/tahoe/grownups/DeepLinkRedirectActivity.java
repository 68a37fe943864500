package com.amazon.tahoe.grownups;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public final class DeepLinkRedirectActivity extends Activity {
    static {
        new Companion(0);
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(int marker) {
            this();
        }
    }

    @Override
    public final void onStart() {
        try {
            super.onStart();
            // The GET_META_DATA flag is needed: without it metaData is null, and the default URI
            // would always be used.
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            Bundle bundle = activityInfo.metaData;
            String redirectUri = bundle != null ? bundle.getString("redirect-uri") : null;
            if (redirectUri == null) {
                redirectUri = "grownups://HomeTabs";
            }
            Log.d("PushPreferencesActivity", "Redirecting to PushPreferences");
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(redirectUri)));
        } catch (Throwable throwable) {
            // onStart cannot declare checked exceptions, so any failure, including one thrown by
            // getActivityInfo, propagates as the original throwable rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as NameNotFoundException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so this cast is never checked and
        // the original throwable escapes. The method never returns normally.
        throw (T) thrown;
    }
}
