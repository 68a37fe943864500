// Stand-in for WorkManager's SettableFuture under an invented name: hands on to the served one.
package futures;

import androidx.work.impl.utils.futures.SettableFuture;

public final class SettableResult {
    public final SettableFuture<Object> future = SettableFuture.create();

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable throwable) {
        return future.setException(throwable);
    }
}
