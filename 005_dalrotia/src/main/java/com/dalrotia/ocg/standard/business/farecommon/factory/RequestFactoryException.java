package com.dalrotia.ocg.standard.business.farecommon.factory;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * The exception thrown by a faring request factory.
 * 
 */
public class RequestFactoryException extends BaseException {

	/**
	 * Constructor of class RequestFactoryException.
	 */
	public RequestFactoryException() {
	}

	/**
	 * Constructor of class RequestFactoryException.
	 * 
	 * @param arg0
	 *            the detail message
	 */
	public RequestFactoryException(final String arg0) {
		super(arg0);
	}

	/**
	 * Constructor of class RequestFactoryException.
	 * 
	 * @param message
	 *            the detail message
	 * 
	 * @param cause
	 *            the cause
	 */
	public RequestFactoryException(final String message, final Throwable cause) {
		// Keeps the cause attached, so the underlying failure is not lost.
		super(message, cause);
	}

}
