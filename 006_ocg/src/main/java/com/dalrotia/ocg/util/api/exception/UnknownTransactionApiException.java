/*
 * Final ApiException subtype; the message constructor passes failFast true and error code 0
 * together with the message to ApiException.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class UnknownTransactionApiException extends ApiException
{
	private static final long serialVersionUID = 3832871500393331110L;
	public UnknownTransactionApiException() {}
	public UnknownTransactionApiException(String message)
	{
		super(true, 0, message);
	}
}
