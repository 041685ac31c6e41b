/*
 * Evicts by recency: the map is access-ordered, and after any insert that leaves more than
 * config.maxSize entries the least recently used entry is removed.
 */
package app.cache;

import config.CacheConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache2 extends LinkedHashMap {
    public final CacheConfig config;

    public LruCache2(CacheConfig config, int initialCapacity) {
        super(initialCapacity, 0.75f, true);
        this.config = config;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        return size() > config.maxSize;
    }
}
