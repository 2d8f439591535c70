/*
 * Adds two fields to BaseException, a fail-fast flag and an integer error code, which only the
 * constructors set and isFailFast and getError read. A constructor that does not take them leaves
 * false and 0.
 */
package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Error raised by a {@link VerbHandler} or its plug-ins: a message, an error code, whether the error is a fail-fast
 * one (not worth a retry), and the initial exception if any. It is a {@link BaseException}, which the
 * services that call the verb handlers declare.
 */
public class ApiException extends BaseException
{
	private static final long serialVersionUID = 1L;

	private boolean m_failFast;
	private int m_errorCode;

	public ApiException()
	{
		super();
	}

	public ApiException(String message)
	{
		super(message);
	}

	public ApiException(String message, Throwable initialException)
	{
		super(message, initialException);
	}

	/**
	 * @param errorCode the error code
	 * @param message the detail message
	 */
	public ApiException(int errorCode, String message)
	{
		super(message);
		// The fail-fast flag stays false with this constructor.
		m_errorCode = errorCode;
	}

	/**
	 * @param failFast true if the error is not worth a retry
	 * @param message the detail message
	 */
	public ApiException(boolean failFast, String message)
	{
		super(message);
		// The error code stays 0 with this constructor.
		m_failFast = failFast;
	}

	/**
	 * @param failFast true if the error is not worth a retry
	 * @param errorCode the error code
	 * @param message the detail message
	 */
	public ApiException(boolean failFast, int errorCode, String message)
	{
		super(message);
		m_failFast = failFast;
		m_errorCode = errorCode;
	}

	/**
	 * @param failFast true if the error is not worth a retry
	 * @param errorCode the error code
	 * @param message the detail message
	 * @param initialException the cause
	 */
	public ApiException(boolean failFast, int errorCode, String message, Throwable initialException)
	{
		// Chains to the message-and-cause constructor and then sets both fields, since a
		// constructor can delegate to only one other constructor.
		this(message, initialException);
		m_failFast = failFast;
		m_errorCode = errorCode;
	}

	/**
	 * @return true if the error is not worth a retry
	 */
	public boolean isFailFast()
	{
		return m_failFast;
	}

	/**
	 * @return the error code, 0 if none was given
	 */
	public int getError()
	{
		// 0 is returned both when no code was given and when 0 was given, so callers cannot tell
		// the two apart.
		return m_errorCode;
	}
}
