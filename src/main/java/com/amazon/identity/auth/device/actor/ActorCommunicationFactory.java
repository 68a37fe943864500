/*
 * Chooses how actor calls are carried out. When DeviceCapabilities.supportsActorManager reports
 * support for the given context source, an ActorManagerCommunication over a RemoteServiceCaller is
 * returned, and otherwise FallbackActorCommunication.create supplies the implementation.
 */
package com.amazon.identity.auth.device.actor;

import com.amazon.identity.auth.device.FallbackActorCommunication;
import com.amazon.identity.auth.device.ActorCommunication;
import com.amazon.identity.auth.device.AppContextSource;
import com.amazon.identity.auth.device.RemoteServiceCaller;
import com.amazon.identity.auth.device.DeviceCapabilities;

public final class ActorCommunicationFactory {
    public static ActorCommunication createCommunication(final AppContextSource appContextSource) {
        if (DeviceCapabilities.supportsActorManager(appContextSource)) {
            // result_code is the same key the update callbacks write into their success Bundles.
            return new ActorManagerCommunication(new RemoteServiceCaller(appContextSource, "result_code", "error_message", 4));
        }
        return FallbackActorCommunication.create(appContextSource);
    }
}
