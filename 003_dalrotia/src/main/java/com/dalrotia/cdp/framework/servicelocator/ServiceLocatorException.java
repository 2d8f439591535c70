/*
 * Checked exception for a failed service lookup or creation; it always carries the cause.
 */
package com.dalrotia.cdp.framework.servicelocator;

/**
 * Thrown when a service cannot be found or created.
 */
public class ServiceLocatorException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param message the message
	 * @param cause the cause
	 */
	public ServiceLocatorException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
