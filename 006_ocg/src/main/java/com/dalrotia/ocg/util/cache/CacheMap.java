package com.dalrotia.ocg.util.cache;

import java.util.Map;

/**
 * A named cache, got from Caches. get loads a missing entry through the cache loader when one is
 * configured; entries may leave the cache when it is full or when they are too old.
 */
public interface CacheMap extends Map
{
}
