/*
 * Static argument check shared by this package's helpers.
 */
package com.dalrotia.jcp.standard.utils.guava.base;

/**
 * Argument checks used by the collections of this package.
 */
public final class Preconditions {

	private Preconditions() {
	}

	/**
	 * Returns the reference unchanged, or throws NullPointerException when it is null.
	 */
	public static <T> T checkNotNull(T reference) {

		if (reference == null) {

			// Thrown with no message, so the stack trace is the only clue to which argument was
			// null.
			throw new NullPointerException();

		}

		return reference;

	}

}
