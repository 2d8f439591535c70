/*
 * Builds one string from the elements of an Iterable by putting a fixed separator between their
 * toString values.
 */
package com.dalrotia.jcp.standard.utils.guava.base;

import java.util.Iterator;

/**
 * Joins the string forms of elements with a separator.
 */
public final class Joiner {

	private final String separator;

	private Joiner(String separator) {

		// A null separator is rejected here, at creation, not later in join.
		this.separator = Preconditions.checkNotNull(separator);

	}

	/**
	 * Returns a joiner that puts the given separator between elements.
	 */
	public static Joiner on(String separator) {

		return new Joiner(separator);

	}

	/**
	 * Joins the elements in iteration order; a null element throws NullPointerException.
	 */
	public String join(Iterable<?> parts) {

		StringBuilder builder = new StringBuilder();

		Iterator<?> iterator = parts.iterator();

		while (iterator.hasNext()) {

			// A null element throws NullPointerException, and the text built so far is discarded.
			builder.append(Preconditions.checkNotNull(iterator.next()).toString());

			// The separator goes only between elements: ["a","b","c"] with ", " gives "a, b, c",
			// and an empty Iterable gives "".
			if (iterator.hasNext()) {

				builder.append(separator);

			}

		}

		return builder.toString();

	}

}
