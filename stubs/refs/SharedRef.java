// Stand-in for Fresco's CloseableReference: a shared, reference-counted value. Each reference is
// closed once; the value is released (to its pool, if it has one) when the last one is closed.
package refs;

import pooling.ResourcePool;

public class SharedRef {
    private final Shared shared;
    private boolean closed;

    public SharedRef(Object value) {
        this(new Shared(value, null));
    }

    protected SharedRef(Object value, ResourcePool pool) {
        this(new Shared(value, pool));
    }

    private SharedRef(Shared shared) {
        this.shared = shared;
    }

    public synchronized Object get() {
        if (closed) {
            throw new IllegalStateException("reference is closed");
        }
        return shared.value;
    }

    public synchronized boolean isValid() {
        return !closed;
    }

    public synchronized SharedRef cloneOrNull() {
        if (closed) {
            return null;
        }
        shared.count++;
        return new SharedRef(shared);
    }

    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        shared.release();
    }

    public static SharedRef cloneOrNull(SharedRef ref) {
        return ref == null ? null : ref.cloneOrNull();
    }

    public static void closeSafely(SharedRef ref) {
        if (ref != null) {
            ref.close();
        }
    }

    private static final class Shared {
        final Object value;
        final ResourcePool pool;
        int count = 1;

        Shared(Object value, ResourcePool pool) {
            this.value = value;
            this.pool = pool;
        }

        synchronized void release() {
            // Without a pool the value is left as is when the last reference closes, where
            // Fresco's releaser would close or recycle it.
            if (--count == 0 && pool != null) {
                pool.release(value);
            }
        }
    }
}
