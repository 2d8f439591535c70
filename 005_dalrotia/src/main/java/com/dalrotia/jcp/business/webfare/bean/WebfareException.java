/*
 * Checked exception of the Webfare service that passes both its reason and its underlying cause on
 * to Exception.
 */
package com.dalrotia.jcp.business.webfare.bean;

/**
 * Raised by the Webfare service when a request cannot be processed.
 */
public class WebfareException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message the reason
	 * @param cause the underlying error, or null
	 */
	public WebfareException(String message, Throwable cause) {
		super(message, cause);
	}
}
