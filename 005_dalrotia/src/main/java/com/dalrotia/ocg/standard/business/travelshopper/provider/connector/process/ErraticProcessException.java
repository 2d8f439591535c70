package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process;

/**
 * An exception occurring during process, usually a way
 * to wrap any unexpected problem that occurs while
 * calling the embedded connectors.
 */
public class ErraticProcessException extends ProcessException {
	private static final long serialVersionUID = -1778348478292073894L;

	/**
	 * Message-only form; the second constructor also keeps the underlying cause.
	 */
	public ErraticProcessException(String message) {
		super(message);
	}

	public ErraticProcessException(String message, Throwable cause) {
		super(message, cause);
	}

}
