/*
 * Final ApiException subtype whose message constructor passes failFast true and error code 0 to
 * the base class.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class InvalidFileApiException extends ApiException
{
	private static final long serialVersionUID = 2990897185863938154L;
	public InvalidFileApiException() {}
	public InvalidFileApiException(String message)
	{
		super(true, 0, message);
	}
}
