package com.dalrotia.ocg.util.cache;

import java.util.Collection;
import java.util.Map;

/**
 * Loads the entries of a cache from their store when they are asked for and not yet cached.
 */
public interface CacheLoader
{
    /**
     * @param key the key of the entry
     * @return the value of the entry, null if there is none
     */
    Object load(Object key);

    /**
     * @param keys the keys of the entries
     * @return the values of the entries by key
     */
    Map loadAll(Collection keys);
}
