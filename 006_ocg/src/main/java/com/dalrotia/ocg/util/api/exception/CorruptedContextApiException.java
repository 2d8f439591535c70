/*
 * Final ApiException subtype whose message constructor sets failFast true and error code 0 through
 * the base class.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class CorruptedContextApiException extends ApiException
{
	private static final long serialVersionUID = 9126838626998171176L;
	public CorruptedContextApiException() {}
	public CorruptedContextApiException(String message)
	{
		super(true, 0, message);
	}
}
