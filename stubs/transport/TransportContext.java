// Stand-in for Firebase datatransport's TransportContext: a backend, its priority and extras.
package transport;

import java.util.Arrays;
import java.util.Objects;

import priorities.PriorityCodes;

public final class TransportContext {
    public final String backendName;
    public final PriorityCodes.Priority priority;
    public final byte[] extras;

    public TransportContext(String backendName, PriorityCodes.Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TransportContext)) {
            return false;
        }
        TransportContext that = (TransportContext) other;
        return backendName.equals(that.backendName) && priority == that.priority && Arrays.equals(extras, that.extras);
    }

    @Override
    public int hashCode() {
        // Hash values differ from the AutoValue-generated class, though equal contexts still hash
        // equally.
        return Objects.hash(backendName, priority) * 31 + Arrays.hashCode(extras);
    }
}
