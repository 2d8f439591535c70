package com.dalrotia.ocg.standard.business.interfaces.air;

/**
 * Exception for filtering airlines
 * 
 */
public class FilteringException extends Exception {

	/** the error */
	private int m_error;

	/** the cause */
	private Throwable m_cause;

	/**
	 * Constructor
	 * 
	 * @param error
	 * @param message
	 * @param cause
	 */
	public FilteringException(int error, String message, Throwable cause) {
		super(message);
		m_error = error;
		// The cause is kept in this field rather than passed to super, so getCause() is overridden
		// below to return it; it may be null.
		m_cause = cause;
	}

	/**
	 * @return the error
	 */
	public int getError() {
		return m_error;
	}

	/**
	 * @return the cause
	 */
	public Throwable getCause() {
		return m_cause;
	}

}
