// Stand-in for Bolts' BoltsExecutors: the shared background executor.
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SharedExecutors {
    public static final SharedExecutors instance = new SharedExecutors();

    public final Executor executor = Executors.newCachedThreadPool();

    private SharedExecutors() {
    }
}
