/*
 * Checked exception for a date value that cannot be accepted; it carries only a message.
 */
package com.dalrotia.cdp.domain.dataset.exception;

/**
 * Thrown when a DsDate value is not a valid ddMMyyyy date.
 */
public class DsDateException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param message what was wrong with the date
	 */
	public DsDateException( String message )
	{
		super( message );
	}
}
