// Stand-in for Dagger's Preconditions.checkNotNullFromProvides under the invented name
// GrownupsPackage uses.
package app.inject;

import dagger.internal.Preconditions;

public final class InjectionChecks {
    private InjectionChecks() {
    }

    public static <T> T requireNonNull(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }
}
