/*
 * Checks that the token-update callback turns a token bundle into a success result and any error
 * into a failure. On success, result code 1 holds the token under a new key. On failure, the error
 * bundle carries code 101. ActorTokenCallback receives the answer: its get either returns the
 * result or throws.
 */
package com.amazon.identity.auth.device;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.amazon.identity.auth.device.api.MAPCallbackErrorException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActorUpdateTokenCallbackTest {
    @Test
    public void passesTheActorTokenOnOrTheActorError() throws Exception {
        ActorTokenCallback success = new ActorTokenCallback();
        Bundle token = new Bundle();
        token.putString("value_key", "actor-token");
        new ActorUpdateTokenCallback(success).onSuccess(token);
        Bundle result = success.get();
        assertEquals(1, result.getInt("result_code"));
        assertEquals("actor-token", result.getString("actor_access_token"));

        ActorTokenCallback failure = new ActorTokenCallback();
        // An empty error bundle is enough here. The code 101 checked below is not taken from the
        // input.
        new ActorUpdateTokenCallback(failure).onError(new Bundle());
        // get rethrows the failure as MAPCallbackErrorException, so assertThrows proves the
        // failure path and also hands back the exception whose bundle is inspected.
        MAPCallbackErrorException error = assertThrows(MAPCallbackErrorException.class, failure::get);
        assertEquals(101, error.getErrorBundle().getInt("com.amazon.map.error.errorCode"));
    }
}
