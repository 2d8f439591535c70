/*
 * Does all arithmetic by turning the word array into a BigInteger with magnitude, computing there,
 * and writing the result back with setMagnitude. setMagnitude always resets offset to 0.
 */
package com.dalrotia.ocg.standard.util.fare.math;

import java.math.BigInteger;

/**
 * A non-negative integer of any size that is changed in place. The magnitude is held as
 * big-endian 32-bit words: value[offset] is the most significant of the intLen words in use, and
 * zero has intLen 0.
 */
class MutableExtendedInteger {

	int[] value;

	int intLen;

	int offset = 0;

	/** Zero. */
	MutableExtendedInteger() {
		value = new int[1];
		intLen = 0;
	}

	/** The given value, read as an unsigned 32-bit magnitude. */
	MutableExtendedInteger(int val) {
		value = new int[] { val };
		intLen = (val == 0) ? 0 : 1;
	}

	/** A copy of the given magnitude. */
	MutableExtendedInteger(MutableExtendedInteger val) {
		intLen = val.intLen;
		value = new int[Math.max(intLen, 1)];
		// Copies only the words in use, starting at the source offset, so the copy itself starts
		// at offset 0.
		System.arraycopy(val.value, val.offset, value, 0, intLen);
	}

	/** Adds the magnitude of addend to this one. */
	void add(MutableExtendedInteger addend) {
		setMagnitude(magnitude().add(addend.magnitude()));
	}

	/**
	 * Replaces this magnitude by the absolute difference with b.
	 *
	 * @return 1 if this was greater than b, -1 if smaller, 0 if equal
	 */
	int subtract(MutableExtendedInteger b) {
		BigInteger difference = magnitude().subtract(b.magnitude());
		setMagnitude(difference.abs());
		// For example, 5 minus 7 stores 2 and returns -1.
		return difference.signum();
	}

	/** @return the magnitude as a non-negative BigInteger */
	BigInteger magnitude() {
		BigInteger result = BigInteger.ZERO;
		for (int i = 0; i < intLen; i++) {
			// Each step shifts the result left one word and adds the next word read as unsigned;
			// the words {1, 0} give 1 shifted by 32, that is 4294967296.
			result = result.shiftLeft(32).or(BigInteger.valueOf(value[offset + i] & 0xFFFFFFFFL));
		}
		return result;
	}

	private void setMagnitude(BigInteger magnitude) {
		// Rounds the bit length up to whole words: 33 bits need (33+31)/32 = 2 words, and zero
		// needs 0 words but keeps a one-word array.
		intLen = (magnitude.bitLength() + 31) / 32;
		value = new int[Math.max(intLen, 1)];
		offset = 0;
		// Fills from the last, least significant word, taking the low 32 bits each time, so
		// value[0] ends up most significant.
		for (int i = intLen - 1; i >= 0; i--) {
			value[i] = magnitude.intValue();
			magnitude = magnitude.shiftRight(32);
		}
	}

	public String toString() {
		return magnitude().toString();
	}
}
