/*
 * Checked exception that the connectors declare for a failed request; it carries a message and,
 * through the second constructor, the underlying cause.
 */
package com.dalrotia.cdp.connectors.helpers;

/**
 * Thrown by a connector when a request to the reservation system fails.
 */
public class ConnectorException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param message what failed
	 */
	public ConnectorException( String message )
	{
		super( message );
	}

	/**
	 * @param message what failed
	 * @param cause the cause
	 */
	public ConnectorException( String message, Throwable cause )
	{
		// Keeping the cause lets a caller reach the original exception through getCause.
		super( message, cause );
	}
}
