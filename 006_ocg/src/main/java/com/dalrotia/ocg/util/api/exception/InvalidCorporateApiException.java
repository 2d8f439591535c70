/*
 * Final ApiException subtype whose message constructor hands failFast true and error code 0 to
 * ApiException.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class InvalidCorporateApiException extends ApiException
{
	private static final long serialVersionUID = 8553307502179510398L;
	public InvalidCorporateApiException() {}
	public InvalidCorporateApiException(String message)
	{
		super(true, 0, message);
	}
}
