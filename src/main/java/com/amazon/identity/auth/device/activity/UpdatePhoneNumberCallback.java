/*
 * Relays the result of an actor access token request in the update phone number flow to a
 * RemoteCallbackWrapper. onSuccess posts a CallbackRunnable with opcode 0 through
 * runOffMainThread, and that runnable calls forwardSuccess and then sendAccessToken. onError
 * reports GET_ACTOR_ACCESS_TOKEN_FAILED on the calling thread. Both paths finish the activity
 * after the wrapper is notified.
 */
package com.amazon.identity.auth.device.activity;

import android.os.Bundle;

import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.MAPError;
import com.amazon.identity.auth.device.api.MAPErrorCallbackHelper;
import com.amazon.identity.auth.device.callback.RemoteCallbackWrapper;
import com.amazon.identity.auth.device.Logger;
import com.amazon.identity.auth.device.MAPThreadUtils;

final class UpdatePhoneNumberCallback implements Callback {
	final ActorUpdatePhoneNumberActivity activity;
	final RemoteCallbackWrapper wrapper;

	/**
	 * Static entry point for CallbackRunnable. The wrapper it receives is this callback's own
	 * field, captured in onSuccess.
	 */
	public static void forwardSuccess(UpdatePhoneNumberCallback callback, Bundle bundle, RemoteCallbackWrapper wrapper) {
		callback.sendAccessToken(bundle, wrapper);
	}

	// Hands the fetched actor access token to the wrapper and closes the activity.
	private void sendAccessToken(Bundle bundle, RemoteCallbackWrapper wrapper) {
		Bundle result = new Bundle();
		result.putInt("result_code", 1);
		// If value_key is absent, getString returns null and a null token is still sent with
		// result_code 1.
		result.putString("actor_access_token", bundle.getString("value_key"));
		wrapper.onSuccess(result);
		this.activity.finish();
	}

	public UpdatePhoneNumberCallback(final ActorUpdatePhoneNumberActivity activity,
									 final RemoteCallbackWrapper wrapper)
	{
		super();
		this.activity = activity;
		this.wrapper = wrapper;
	}

	@Override
	public void onError(final Bundle bundle) {
		Logger.error("ActorUpdatePhoneNumberActivity", "Cannot get actor access token before completing update phone number flow");
		this.wrapper.onError(MAPErrorCallbackHelper.getErrorBundleForActorAPI(MAPError.ActorError.GET_ACTOR_ACCESS_TOKEN_FAILED, "Cannot get actor access token before completing update phone number flow", true));
		this.activity.finish();
	}

	@Override
	public void onSuccess(final Bundle bundle) {
		// Nothing reaches the wrapper or the activity until the posted runnable runs, so finish()
		// is called from that runnable's thread.
		MAPThreadUtils.runOffMainThread(new CallbackRunnable(this, bundle, wrapper, 0));
	}
}
