/*
 * Final ApiException subtype; its message constructors use failFast false and error code 100, and
 * one of them also passes the given cause.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class DCXQueryFailureApiException extends ApiException
{
	private static final long serialVersionUID = 9089980715122066580L;
	public DCXQueryFailureApiException() {}
	public DCXQueryFailureApiException(String message, Throwable cause)
	{
		super(false, 100, message, cause);
	}
	public DCXQueryFailureApiException(String message)
	{
		super(false, 100, message);
	}
}
