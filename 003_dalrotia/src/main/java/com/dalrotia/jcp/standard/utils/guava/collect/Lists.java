/*
 * Factories for mutable ArrayList instances.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Factories for lists.
 */
final class Lists {

	private Lists() {
	}

	static <E> ArrayList<E> newArrayList() {

		return new ArrayList<E>();

	}

	static <E> ArrayList<E> newArrayList(Collection<? extends E> elements) {

		// The elements are copied at creation; a null collection throws NullPointerException.
		return new ArrayList<E>(elements);

	}

}
