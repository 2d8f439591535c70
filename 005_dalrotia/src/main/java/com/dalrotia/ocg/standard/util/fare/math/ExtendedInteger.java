/*
 * Snapshots a MutableExtendedInteger magnitude as a signed BigInteger, so later changes to the
 * mutable value do not affect it.
 */
package com.dalrotia.ocg.standard.util.fare.math;

import java.math.BigInteger;

/**
 * An immutable signed integer of any size, made from a magnitude and a sign.
 */
class ExtendedInteger {

	private final BigInteger m_value;

	/**
	 * @param magnitude the magnitude
	 * @param sign negative for a negative value
	 */
	ExtendedInteger(MutableExtendedInteger magnitude, int sign) {
		BigInteger value = magnitude.magnitude();
		// Any sign of zero or above keeps the value positive, and a zero magnitude stays zero even
		// with a negative sign.
		m_value = sign < 0 ? value.negate() : value;
	}

	/** @return the value in decimal, with a leading minus sign when negative */
	public String toString() {
		return m_value.toString();
	}
}
