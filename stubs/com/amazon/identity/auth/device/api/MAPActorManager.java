// Stand-in for the identity SDK's actor manager; only its switch mode type is used.
package com.amazon.identity.auth.device.api;

public final class MAPActorManager {
    private MAPActorManager() {
    }

    public enum ActorSwitchMode {
        Force, Optional
    }
}
