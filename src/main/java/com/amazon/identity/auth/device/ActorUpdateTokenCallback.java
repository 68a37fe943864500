package com.amazon.identity.auth.device;

import android.os.Bundle;

import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.MAPError;
import com.amazon.identity.auth.device.api.MAPErrorCallbackHelper;

/**
 * Receives the actor access token fetched during the update phone number flow and passes it on
 * to the given callback as a result bundle.
 */
final class ActorUpdateTokenCallback implements Callback {
    private static final String TAG = "ActorUpdatePhoneNumberHelper";

    final ActorTokenCallback callback;

    /**
     * @param callback callback to receive the actor access token.
     */
    public ActorUpdateTokenCallback(final ActorTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final Bundle bundle) {
        // Forwarding goes through runOffMainThread instead of running inline on the thread that
        // delivers the result.
        MAPThreadUtils.runOffMainThread(() -> forwardActorToken(bundle, callback));
    }

    @Override
    public final void onError(final Bundle bundle) {
        final String message = "Cannot get actor access token before completing update phone number flow";
        Logger.error(TAG, message);
        // The incoming error bundle is not passed on: the caller always gets
        // GET_ACTOR_ACCESS_TOKEN_FAILED with this fixed message.
        callback.onError(MAPErrorCallbackHelper.getErrorBundleForActorAPI(MAPError.ActorError.GET_ACTOR_ACCESS_TOKEN_FAILED,
                message, true));
    }

    private static void sendActorAccessToken(final Bundle tokenBundle, final ActorTokenCallback callback) {
        final Bundle resultBundle = new Bundle();
        // Result code 1 marks success. The token is read from "value_key" and is null when that
        // key is absent.
        resultBundle.putInt("result_code", 1);
        resultBundle.putString("actor_access_token",
                tokenBundle.getString("value_key"));
        callback.onSuccess(resultBundle);
    }

    public static void forwardActorToken(final Bundle tokenBundle, final ActorTokenCallback callback) {
        sendActorAccessToken(tokenBundle, callback);
    }
}
