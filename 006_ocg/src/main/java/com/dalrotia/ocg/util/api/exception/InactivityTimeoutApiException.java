/*
 * Final ApiException subtype; its message constructor forwards the message with failFast true and
 * error code 0 to ApiException.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class InactivityTimeoutApiException extends ApiException
{
	private static final long serialVersionUID = -2475994622328101167L;
	public InactivityTimeoutApiException() {}
	public InactivityTimeoutApiException(String message)
	{
		super(true, 0, message);
	}
}
