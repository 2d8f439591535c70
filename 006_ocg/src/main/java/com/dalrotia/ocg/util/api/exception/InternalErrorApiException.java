/*
 * Final ApiException subtype whose message constructor passes failFast true and error code 0 on to
 * ApiException.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class InternalErrorApiException extends ApiException
{
	private static final long serialVersionUID = -3067738438333543021L;
	public InternalErrorApiException() {}
	public InternalErrorApiException(String message)
	{
		super(true, 0, message);
	}
}
