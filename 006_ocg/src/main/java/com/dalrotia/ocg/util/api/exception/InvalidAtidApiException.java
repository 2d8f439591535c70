/*
 * Final ApiException subtype; its message constructor calls the base class with failFast true and
 * error code 0.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class InvalidAtidApiException extends ApiException
{
	private static final long serialVersionUID = -7484877138733396888L;
	public InvalidAtidApiException() {}
	public InvalidAtidApiException(String message)
	{
		super(true, 0, message);
	}
}
