// Stand-in for Dagger's DoubleCheck.provider under the invented name the components use: the
// binding is built once and then shared.
package providers;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class SingletonProviders {
    private SingletonProviders() {
    }

    public static InstanceProvider of(InstanceProvider provider) {
        Provider<Object> scoped = DoubleCheck.provider((Provider<Object>) provider);
        return scoped::get;
    }
}
