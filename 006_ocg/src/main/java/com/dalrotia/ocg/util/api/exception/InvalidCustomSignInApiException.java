/*
 * Final ApiException subtype; the message constructor forwards the text to ApiException together
 * with failFast true and error code 0.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class InvalidCustomSignInApiException extends ApiException
{
	private static final long serialVersionUID = -2487822073687037976L;
	public InvalidCustomSignInApiException() {}
	public InvalidCustomSignInApiException(String message)
	{
		super(true, 0, message);
	}
}
