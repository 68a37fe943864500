// Stand-in for a library memory cache that a cache adapter wraps.
package cache;

public interface MemoryCache {
}
