// Stand-in for the identity SDK's actor channel through the actor manager service.
package com.amazon.identity.auth.device.actor;

import com.amazon.identity.auth.device.ActorCommunication;
import com.amazon.identity.auth.device.RemoteServiceCaller;

public final class ActorManagerCommunication implements ActorCommunication {
    public final RemoteServiceCaller caller;

    public ActorManagerCommunication(RemoteServiceCaller caller) {
        this.caller = caller;
    }
}
