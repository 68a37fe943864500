/*
 * Declares the push notification calls, including the addListener and removeListeners pair used by
 * JS event emitters, for a module outside the TurboModule path. Calls taking a promise answer
 * asynchronously and the rest report nothing. Without @ReactMethod on the overrides, JS cannot
 * reach any of them.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public abstract class PushNotificationManagerModuleSpec extends ReactContextBaseJavaModule {
    public PushNotificationManagerModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void addListener(String eventName);

    public abstract void getOrSetSubTopicEnabled(String subTopic, boolean enabled, Promise promise);

    public abstract void getProvider(Promise promise);

    public abstract void getProviderKey(Promise promise);

    public abstract void getSecret(Promise promise);

    public abstract void hasPermissionToNotify(Promise promise);

    /**
     * The count is double because JS numbers arrive as doubles.
     */
    public abstract void removeListeners(double count);

    public abstract void requestPermissionToNotify(Promise promise);

    public abstract void setSubTopicEnabled(String subTopic, boolean enabled);
}
