/*
 * Narrows the return type of get to List, so implementations expose each key's values by index.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import java.util.List;

public interface ListMultimap<K, V> extends Multimap<K, V> {

    List<V> get(K key);
    
}
