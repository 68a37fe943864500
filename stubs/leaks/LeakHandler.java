// Stand-in for Fresco's CloseableReference.LeakHandler (only its type is used here).
package leaks;

/**
 * Lacks reportLeak, which Fresco's LeakHandler declares.
 */
public interface LeakHandler {
}
