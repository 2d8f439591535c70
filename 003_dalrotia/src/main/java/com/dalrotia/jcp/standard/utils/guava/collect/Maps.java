/*
 * Factories for mutable HashMap instances.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import java.util.HashMap;
import java.util.Map;

/**
 * Factories for maps.
 */
final class Maps {

	private Maps() {
	}

	static <K, V> HashMap<K, V> newHashMap() {

		return new HashMap<K, V>();

	}

	static <K, V> HashMap<K, V> newHashMap(Map<? extends K, ? extends V> map) {

		// The mappings are copied at creation; a null map throws NullPointerException.
		return new HashMap<K, V>(map);

	}

}
