// Stand-in for Kotlin's UnsafeLazyImpl: computes the value on first use, with no locking.
package lazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class UnsafeLazy implements Lazy {
    public Function0 initializer;
    /**
     * Starts null, unlike Kotlin's uninitialized marker, so reads as computed.
     */
    public Object value;

    @Override
    public Object getValue() {
        if (value == UninitializedValue.INSTANCE) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }

    @Override
    public boolean isInitialized() {
        return value != UninitializedValue.INSTANCE;
    }
}
