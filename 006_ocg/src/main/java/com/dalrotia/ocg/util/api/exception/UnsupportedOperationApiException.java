/*
 * Final ApiException subtype whose message constructor forwards failFast true, error code 0 and
 * the message to the base class.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class UnsupportedOperationApiException extends ApiException
{
	private static final long serialVersionUID = -1385096880851911454L;
	
	public UnsupportedOperationApiException() {}
	public UnsupportedOperationApiException(String message)
	{
		super(true, 0, message);
	}
}
