// Stand-in for Fresco's CloseableReference.LeakHandler: told of a reference never closed.
package leaks;

public interface LeakHandler {
    void reportLeak(Object reference, Throwable stacktrace);
}
