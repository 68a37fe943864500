// Stand-in for the identity SDK's actor channel for devices without the actor manager service.
package com.amazon.identity.auth.device;

import android.content.Context;

public final class FallbackActorCommunication implements ActorCommunication {
    public static ActorCommunication create(Context context) {
        return new FallbackActorCommunication();
    }
}
