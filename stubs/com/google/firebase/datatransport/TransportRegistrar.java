// Stand-in for Firebase's TransportRegistrar: its factory methods, each giving the transport
// factory of one destination (a = the current destination, b and c = the legacy one).
package com.google.firebase.datatransport;

import injection.InstanceContainer;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    public static Factory a(InstanceContainer container) {
        // The container is ignored here. Firebase reads the app's Context from it to set up the
        // transport runtime.
        return new Factory();
    }

    public static Factory b(InstanceContainer container) {
        return new Factory();
    }

    public static Factory c(InstanceContainer container) {
        return new Factory();
    }

    /** A transport factory for one destination. */
    public static final class Factory {
    }
}
