// Stand-in for TransportContext.Builder: the default priority, a required backend name.
package builders;

import priorities.PriorityCodes;
import transport.TransportContext;

public final class TransportContextBuilder {
    private String backendName;
    /**
     * A plain field here, so null gets through, unlike the real setPriority, which throws on null.
     */
    public PriorityCodes.Priority priority = PriorityCodes.Priority.DEFAULT;
    public byte[] extras;

    public TransportContextBuilder setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    public TransportContext build() {
        if (backendName == null) {
            throw new IllegalStateException("Missing required properties: backendName");
        }
        return new TransportContext(backendName, priority, extras);
    }
}
