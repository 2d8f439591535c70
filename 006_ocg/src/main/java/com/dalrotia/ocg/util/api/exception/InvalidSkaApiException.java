/*
 * Final ApiException subtype whose message constructor sets failFast true and error code 0 via the
 * base class.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class InvalidSkaApiException extends ApiException
{
	private static final long serialVersionUID = 4693977535487641284L;
	public InvalidSkaApiException() {}
	public InvalidSkaApiException(String message)
	{
		super(true, 0, message);
	}
}
