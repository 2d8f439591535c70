package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.standard.business.fare.CommonMessages;

/**
 * Technical exception raised when a SQL error occurs while calling the DB.
 */
public class FareSQLException extends FareTechnicalException {

	/** The default message if not specified. */
	private static final String DEFAULT_MESSAGE = "A SQL error occured while calling the DB";

	/**
	 * Creates a new instance of this class and sets the message to
	 * {@link #DEFAULT_MESSAGE}.
	 */
	public FareSQLException() {
		// Every constructor ends in the SQL_ERROR id, so only the message and the cause differ.
		this(DEFAULT_MESSAGE);
	}

	/**
	 * Creates a new instance of this class from a nested exception and sets the
	 * message to {@link #DEFAULT_MESSAGE}.
	 * 
	 * @param exception
	 *            The nested exception.
	 */
	public FareSQLException(Throwable exception) {
		// A bare null argument is ambiguous between this and the String constructor and does not
		// compile; cast it.
		this(DEFAULT_MESSAGE, exception);
	}

	/**
	 * Creates a new instance of this class with the given message.
	 * 
	 * @param message
	 *            The message.
	 */
	public FareSQLException(String message) {
		super(CommonMessages.SQL_ERROR, message);
	}

	/**
	 * Creates a new instance of this class with the given message and nested
	 * exception.
	 * 
	 * @param message
	 *            The message.
	 * @param exception
	 *            The nested exception.
	 */
	public FareSQLException(String message, Throwable exception) {
		super(CommonMessages.SQL_ERROR, message, exception);
	}
}
