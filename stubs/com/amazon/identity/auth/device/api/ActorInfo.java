// Stand-in for the identity SDK's actor description: an account's actor (profile) by id.
package com.amazon.identity.auth.device.api;

public final class ActorInfo {
    public final String actorId;

    public ActorInfo(String actorId) {
        this.actorId = actorId;
    }
}
