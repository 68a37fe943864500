// Stand-in for Dagger's Preconditions under the invented name the components use.
package common;

import dagger.internal.Preconditions;

public final class Requirements {
    private Requirements() {
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }

    public static <T> void requireBound(Class<T> type, T value) {
        Preconditions.checkBuilderRequirement(value, type);
    }
}
