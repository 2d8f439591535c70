/*
 * Final ApiException subtype; the message constructor passes failFast true and error code 0 to
 * ApiException.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class InvalidUserApiException extends ApiException
{
	private static final long serialVersionUID = 8344264374224173586L;
	public InvalidUserApiException() {}
	public InvalidUserApiException(String message)
	{
		super(true, 0, message);
	}
}
