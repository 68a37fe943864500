// Stand-in for TransportContext's static builder factory.
package transport;

import builders.TransportContextBuilder;

public final class TransportContexts {
    private TransportContexts() {
    }

    public static TransportContextBuilder newBuilder() {
        return new TransportContextBuilder();
    }
}
