package com.dalrotia.ocg.standard.util.cache;

import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

/** 
 *  DecodedValueCache intended to map values over a key which are bound in a ValueDecoder
 */
public interface DecodedValueCacheInterface<K, V> {

    /**
     * Returns the value for key, using valueDecoder to produce it when it is not already held.
     */
    public V getValueForKey(K key, ValueDecoderInterface<K, V> valueDecoder) throws KeyNotFoundException;

}
