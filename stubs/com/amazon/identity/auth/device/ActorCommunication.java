// Stand-in for the identity SDK's channel for actor (profile) calls.
package com.amazon.identity.auth.device;

public interface ActorCommunication {
}
