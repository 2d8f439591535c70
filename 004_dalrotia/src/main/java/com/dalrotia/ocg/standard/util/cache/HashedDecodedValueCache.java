package com.dalrotia.ocg.standard.util.cache;

import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.util.HashMap;
import java.util.Map;

public class HashedDecodedValueCache<K, V> implements DecodedValueCacheInterface<K, V> {

    Map<K, V> storage = new HashMap<K, V>();

    @Override
    public V getValueForKey(K key, ValueDecoderInterface<K, V> valueDecoder)
        throws KeyNotFoundException {
        // If no value is stored for the key and the valueDecoder is not null.
        if (!storage.containsKey(key) && valueDecoder != null) {
            // A null result is stored as well, so containsKey prevents decoding that key again. If
            // decodeValue throws, nothing is stored.
            storage.put(key, valueDecoder.decodeValue(key));
        }

        // With a null decoder and an unknown key, this returns null.
        return storage.get(key);
    }

}
