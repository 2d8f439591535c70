package com.dalrotia.ocg.standard.util.cache;

import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

/**
 * 
 * Every time you want to add a ValueDecoder to a DecodedValue Cache, you need to implement this interface.
 * 
 */
public interface ValueDecoderInterface<K, V>
{

	/**
	 * Called on a cache miss. Throwing KeyNotFoundException leaves the key uncached, so it is
	 * tried again next time.
	 */
	public V decodeValue(K inputKey) throws KeyNotFoundException;

}
