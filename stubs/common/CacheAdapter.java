// Stand-in for the adapter a library puts around a memory cache.
package common;

import cache.MemoryCache;

public final class CacheAdapter {
    public CacheAdapter(MemoryCache cache) {
    }
}
