/*
 * Registers a TurboModule named PushNotificationManagerModule that gives JS calls for permission
 * checks, provider details and sub-topic switches. It also includes the addListener and
 * removeListeners pair that JS event emitters call on native modules. The calls that take a
 * promise return their results asynchronously, and the rest act without reporting back.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativePushNotificationManagerModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * Equal to the getName literal; JS finds the module by this name.
     */
    public static final String NAME = "PushNotificationManagerModule";

    public NativePushNotificationManagerModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Invoked by JS event emitter bookkeeping when a listener subscribes, and paired with
     * removeListeners.
     */
    @ReactMethod
    public abstract void addListener(String eventName);

    @Override
    public String getName() {
        return "PushNotificationManagerModule";
    }

    /**
     * Unlike setSubTopicEnabled, this call settles a promise, so JS can await its result.
     */
    @ReactMethod
    public abstract void getOrSetSubTopicEnabled(String subTopic, boolean enabled, Promise promise);

    @ReactMethod
    public abstract void getProvider(Promise promise);

    @ReactMethod
    public abstract void getProviderKey(Promise promise);

    @ReactMethod
    public abstract void getSecret(Promise promise);

    @ReactMethod
    public abstract void hasPermissionToNotify(Promise promise);

    /**
     * The count is typed as double because JS numbers cross the bridge as doubles.
     */
    @ReactMethod
    public abstract void removeListeners(double count);

    @ReactMethod
    public abstract void requestPermissionToNotify(Promise promise);

    /**
     * Takes no promise, so JS gets no confirmation that the setting changed.
     */
    @ReactMethod
    public abstract void setSubTopicEnabled(String subTopic, boolean enabled);
}
