package com.amazon.weblab.mobile.service;

import java.util.LinkedHashMap;
import java.util.Map;

/**
* Class implementing an LRUCache.
* When the number of entries reaches maxEntries, the eldest entry is removed.
* Synchronization should be done external to this class.
*/
public class LRUCache<K, V> extends LinkedHashMap<K, V>
{

    // Entry limit; the constructor does not set it.
    public int maxEntries;

    public LRUCache(int maxEntries, float loadFactor, boolean accessOrder)
    {
        super(maxEntries, loadFactor, accessOrder);
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest)
    {
        // Runs after each insert; with maxEntries 3, the put that reaches size 3 evicts the
        // eldest, leaving 2 entries.
        return size() >= this.maxEntries;
    }
}
