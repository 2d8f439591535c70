/*
 * Static helper that hashes several values at once, for use in hashCode methods.
 */
package com.dalrotia.jcp.standard.utils.guava.base;

import java.util.Arrays;

/**
 * Helpers for Object methods.
 */
public final class Objects {

	private Objects() {
	}

	/**
	 * Hash code of the given values taken together, null values allowed.
	 */
	public static int hashCode(Object... objects) {

		// Order matters, and nulls count: hashCode(a, b) and hashCode(b, a) usually differ, and a
		// null array gives 0.
		return Arrays.hashCode(objects);

	}

}
