// Stand-in for the image pipeline's memory cache.
package app.holder;

import app.navigation.screens.LibraryCallbackAdapter;

import cache.CacheKey;

import references.CloseableRef;

/**
 * A memory cache of closeable references by key.
 */
public interface MemoryCache {
    CloseableRef get(Object key);

    CloseableRef cache(Object key, CloseableRef value);

    boolean contains(CacheKey key);

    int removeAll(LibraryCallbackAdapter predicate);
}
