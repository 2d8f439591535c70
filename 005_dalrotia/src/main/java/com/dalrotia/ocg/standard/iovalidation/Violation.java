/*
 * Wraps the message of one broken validation rule; toString returns it unchanged, so a null
 * message gives a null string.
 */
package com.dalrotia.ocg.standard.iovalidation;

/**
 * A breach of an input/output validation rule, recorded by the rules and logged by the
 * IOValidator.
 */
public class Violation {

	/** Text that describes the violation. */
	private final String message;

	/**
	 * @param message text that describes the violation
	 */
	public Violation(String message) {
		this.message = message;
	}

	/**
	 * @return the text given to the constructor
	 */
	@Override
	public String toString() {
		return message;
	}
}
