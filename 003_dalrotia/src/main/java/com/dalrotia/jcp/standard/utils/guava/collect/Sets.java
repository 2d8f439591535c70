/*
 * Factories for mutable HashSet instances.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import java.util.Collection;
import java.util.HashSet;

/**
 * Factories for sets.
 */
final class Sets {

	private Sets() {
	}

	static <E> HashSet<E> newHashSet() {

		return new HashSet<E>();

	}

	static <E> HashSet<E> newHashSet(Collection<? extends E> elements) {

		// Duplicates in the source collection collapse into one element; a null collection throws
		// NullPointerException.
		return new HashSet<E>(elements);

	}

}
