/*
 * Read-only ImmutableMap backed by one plain Map. Every query, equals, hashCode and toString goes
 * to the held map, and the views are rebuilt on each call.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import java.util.Map;

/**
 * Wraps a map that only this instance holds and never changes. Equality and hashing follow
 * java.util.Map rules.
 */
final class RegularImmutableMap<K, V> extends ImmutableMap<K, V> {

	private Map<K, V> internalMap;

	RegularImmutableMap(Map<K, V> map) {

		// Stored as passed in. Nothing in this class changes it, but it relies on the caller
		// keeping no other writable reference.
		this.internalMap = map;

	}

	@Override
	public boolean containsKey(Object key) {

		return internalMap.containsKey(key);

	}

	@Override
	public boolean containsValue(Object value) {

		return internalMap.containsValue(value);

	}

	@Override
	public ImmutableSet<Entry<K, V>> entrySet() {

		// Builds the set through ImmutableSet.copyOf on every call, so repeated calls do not
		// return the same instance.
		return ImmutableSet.copyOf(internalMap.entrySet());

	}

	@Override
	public V get(Object key) {

		return internalMap.get(key);

	}

	@Override
	public boolean isEmpty() {

		return internalMap.isEmpty();

	}

	@Override
	public ImmutableSet<K> keySet() {

		return ImmutableSet.copyOf(internalMap.keySet());

	}

	@Override
	public int size() {

		return internalMap.size();

	}

	@Override
	public ImmutableCollection<V> values() {

		return ImmutableList.copyOf(internalMap.values());

	}

	@Override
	public boolean equals(Object o) {

		if (o == this) {

			return true;

		}

		// Delegating equality makes this map equal to any Map with the same mappings, including a
		// plain HashMap, consistent with hashCode below.
		return internalMap.equals(o);

	}

	@Override
	public int hashCode() {

		return internalMap.hashCode();

	}

	@Override
	public String toString() {

		return internalMap.toString();

	}

}
