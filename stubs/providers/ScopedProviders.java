// Stand-in for Dagger's SingleCheck.provider under the invented name the components use: the
// binding is kept once built (without a lock).
package providers;

import dagger.internal.Provider;
import dagger.internal.SingleCheck;

public final class ScopedProviders {
    private ScopedProviders() {
    }

    public static InstanceProvider of(InstanceProvider provider) {
        Provider<Object> scoped = SingleCheck.provider((Provider<Object>) provider);
        return scoped::get;
    }
}
