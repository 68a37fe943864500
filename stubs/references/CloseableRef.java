// Stand-in for Fresco's CloseableReference under its second invented name: a refs.SharedRef made
// for a pooled value, which goes back to its pool when the last reference is closed.
package references;

import leaks.LeakHandler;
import pooling.ResourcePool;
import refs.SharedRef;

public final class CloseableRef extends SharedRef {
    private CloseableRef(Object value, ResourcePool pool) {
        super(value, pool);
    }

    public static CloseableRef create(Object value, ResourcePool pool, LeakHandler leakHandler) {
        // The leak handler is ignored; a reference left unclosed is never reported.
        return value == null ? null : new CloseableRef(value, pool);
    }
}
