/*
 * Contract for a map from each key to a collection of values, with views over keys, values,
 * entries and a Map form.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Map that holds any number of values under each key.
 */
public interface Multimap<K, V> {

	boolean put(K key, V value);

	boolean putAll(K key, Iterable<? extends V> values);

	Collection<V> get(K key);

	int size();

	Collection<Map.Entry<K, V>> entries();

	Set<K> keySet();

	Map<K, Collection<V>> asMap();

	Collection<V> values();

}
