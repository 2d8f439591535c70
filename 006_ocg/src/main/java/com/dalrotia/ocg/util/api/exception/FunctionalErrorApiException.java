/*
 * Final ApiException subtype whose message constructor passes failFast true and error code 0 to
 * the base class.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class FunctionalErrorApiException extends ApiException
{
	private static final long serialVersionUID = 773536905400281565L;
	public FunctionalErrorApiException() {}
	public FunctionalErrorApiException(String message)
	{
		super(true, 0, message);
	}
}
