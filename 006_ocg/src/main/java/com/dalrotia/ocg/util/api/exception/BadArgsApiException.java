/*
 * Final ApiException subtype whose message constructor passes failFast true and error code 0 to
 * the base class.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class BadArgsApiException extends ApiException
{
	private static final long serialVersionUID = 5785270811977366326L;
	public BadArgsApiException() {}
	public BadArgsApiException(String message)
	{
		super(true, 0, message);
	}
}
