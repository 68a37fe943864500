// Stand-in for Kotlin's SafePublicationLazyImpl: the initializer may run on several threads at
// once, but the first value stored is the one every caller gets.
package lazy;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class SafePublicationLazyImpl implements Lazy {
    private static final AtomicReferenceFieldUpdater<SafePublicationLazyImpl, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(SafePublicationLazyImpl.class, Object.class, "value");

    public volatile Function0 initializer;
    /**
     * Starts null, not Kotlin's uninitialized marker, so getValue returns null at once unless the
     * marker is set first.
     */
    public volatile Object value;

    @Override
    public Object getValue() {
        Object current = value;
        if (current != UninitializedValue.INSTANCE) {
            return current;
        }
        Function0 init = initializer;
        if (init != null) {
            Object computed = init.invoke();
            if (VALUE.compareAndSet(this, UninitializedValue.INSTANCE, computed)) {
                initializer = null;
                return computed;
            }
        }
        return value;
    }

    @Override
    public boolean isInitialized() {
        return value != UninitializedValue.INSTANCE;
    }
}
