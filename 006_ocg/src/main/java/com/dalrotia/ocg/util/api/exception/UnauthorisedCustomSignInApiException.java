/*
 * Final ApiException subtype whose message constructor calls ApiException with failFast true,
 * error code 0 and the given message.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class UnauthorisedCustomSignInApiException extends ApiException
{
	private static final long serialVersionUID = -4647451090785398486L;
	public UnauthorisedCustomSignInApiException() {}
	public UnauthorisedCustomSignInApiException(String message)
	{
		super(true, 0, message);
	}
}
