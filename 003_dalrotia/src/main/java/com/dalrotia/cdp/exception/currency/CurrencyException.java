package com.dalrotia.cdp.exception.currency;

import com.dalrotia.cdp.framework.exceptions.FrameworkException;

/**
 * Exception type for errors during a currency operation
 *
 */
public class CurrencyException extends FrameworkException {
	/**
	 * Constructor for CurrencyException
	 */
	public CurrencyException(String message) {
		super(message);
	}

	/**
	 * Constructor for CurrencyException
	 */
	public CurrencyException(String message, Throwable t) {
		// Keeps the underlying cause attached so the original failure stays visible in stack
		// traces.
		super(message, t);
	}
}
