// Stand-in for Dagger's DoubleCheck used as a Lazy, under the invented name the application uses:
// the value is made once, on first get(). Hands on to DoubleCheck.lazy.
package app.di;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class CachingProvider implements Lazy, ValueProvider {
    private final Lazy<Object> lazy;

    public CachingProvider(ValueProvider provider) {
        this.lazy = DoubleCheck.lazy(provider);
    }

    @Override
    public Object get() {
        return lazy.get();
    }
}
