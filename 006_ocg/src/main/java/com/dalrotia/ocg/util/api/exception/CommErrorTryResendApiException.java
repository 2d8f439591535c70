package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

/**
 * Exception thrown when a communication error occured, and resending the request may work.
 */
public final class CommErrorTryResendApiException extends ApiException
{
	private static final long serialVersionUID = -2681719802484410193L;
	public CommErrorTryResendApiException() {}
	public CommErrorTryResendApiException(String message)
	{
		// Flags match CommErrorApiException; only the type signals that a resend may succeed.
		super(true, 0, message);
	}
}
