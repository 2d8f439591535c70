/*
 * Final ApiException subtype whose message constructors pass failFast false with error code 100,
 * the two-argument form also keeping the cause.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class DCXQueryErrorApiException extends ApiException
{
	private static final long serialVersionUID = 8870003601428800854L;
	public DCXQueryErrorApiException() {}
	public DCXQueryErrorApiException(String message, Throwable cause)
	{
		super(false, 100, message, cause);
	}
	public DCXQueryErrorApiException(String message)
	{
		super(false, 100, message);
	}
}
