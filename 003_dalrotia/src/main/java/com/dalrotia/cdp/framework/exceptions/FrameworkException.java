/*
 * Checked exception with a message and an optional cause, so a failure can be passed up without
 * losing the exception that started it.
 */
package com.dalrotia.cdp.framework.exceptions;

/**
 * Base of the checked exceptions of the cdp services.
 */
public class FrameworkException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param message the message
	 */
	public FrameworkException( String message )
	{
		super( message );
	}

	/**
	 * @param message the message
	 * @param cause the cause
	 */
	public FrameworkException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
