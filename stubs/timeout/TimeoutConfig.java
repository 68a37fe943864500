// Stand-in for Ktor's HttpTimeoutConfig: the timeouts in ms, null when not set.
package timeout;

/**
 * Ktor's config also has requestTimeoutMillis; absent here.
 */
public final class TimeoutConfig {
    public Object connectTimeoutMillis;
    public Object socketTimeoutMillis;
}
