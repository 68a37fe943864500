// Stand-in for Firebase's components Lazy: a value made by its factory on the first get.
package components;

import java.util.function.Supplier;

public final class LazyValue {
    private Supplier factory;
    private volatile Object value;

    public LazyValue(Supplier factory) {
        this.factory = factory;
    }

    public Object get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = factory.get();
                    factory = null;
                }
            }
        }
        return value;
    }
}
