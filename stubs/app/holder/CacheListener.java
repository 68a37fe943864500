// Stand-in for the image pipeline's memory-cache listener.
package app.holder;

/**
 * Told when an entry is added to, removed from or updated in a cache.
 */
public interface CacheListener {
    void onItemAdded(Object cacheKey);

    void onItemRemoved(Object cacheKey);

    void onItemUpdated(Object cacheKey);
}
