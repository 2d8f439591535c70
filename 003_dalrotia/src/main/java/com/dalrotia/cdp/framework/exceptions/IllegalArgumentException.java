/*
 * Has the same simple name as java.lang.IllegalArgumentException and extends it, so a catch of the
 * standard one also catches this one.
 */
package com.dalrotia.cdp.framework.exceptions;

/**
 * Thrown when a method is given an argument it cannot accept.
 */
public class IllegalArgumentException extends java.lang.IllegalArgumentException
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param message what was wrong with the argument
	 */
	public IllegalArgumentException( String message )
	{
		super( message );
	}
}
