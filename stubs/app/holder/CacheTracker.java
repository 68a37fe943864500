// Stand-in for the image pipeline's memory-cache tracker.
package app.holder;

/**
 * Told of each hit, miss and put of a memory cache.
 */
public interface CacheTracker {
    void onCacheHit(Object key);

    void onCacheMiss(Object key);

    void onCachePut(Object key);
}
