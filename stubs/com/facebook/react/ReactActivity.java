// Stand-in for React Native's ReactActivity: the activity that shows the React application. It
// runs no JavaScript; it tells the application's instance manager when it comes to the front and
// when it goes, and asks for permissions on behalf of native modules (A2.j).
package com.facebook.react;

import A2.j;
import A2.k_2;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

public abstract class ReactActivity extends ComponentActivity implements j {
    private k_2 permissionListener;

    /** The JavaScript component this activity shows; none unless the activity names one. */
    protected String getMainComponentName() {
        return null;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    /**
     * No root view is made here, so the main component is never put on screen, unlike React
     * Native's ReactActivity, which shows it in a root view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getMainComponentName() != null) {
            getReactNativeHost().getReactInstanceManager().createReactContextInBackground();
        }
    }

    /**
     * The instance manager hears of resume and destroy only; nothing tells it of a pause, unlike
     * React Native, which calls onHostPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getReactNativeHost().getReactInstanceManager().onHostResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getReactNativeHost().getReactInstanceManager().onHostDestroy(this);
    }

    /** Asks the user for permissions; the listener gets the answer (requestPermissions in RN). */
    @Override
    public void z(String[] permissions, int requestCode, k_2 listener) {
        permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionListener != null
                && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }
}
