/*
 * Final ApiException subtype whose message constructor forwards failFast true and error code 0 to
 * ApiException.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class LocalErrorApiException extends ApiException
{
	private static final long serialVersionUID = -5756282265461774189L;
	public LocalErrorApiException() {}
	public LocalErrorApiException(String message)
	{
		super(true, 0, message);
	}
}
