/*
 * Final ApiException subtype; the message constructor sets failFast true and error code 0, while
 * the empty one relies on ApiException defaults.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class InterfaceNotDefinedApiException extends ApiException
{
	private static final long serialVersionUID = -8853110913177371621L;
	public InterfaceNotDefinedApiException() {}
	public InterfaceNotDefinedApiException(String message)
	{
		super(true, 0, message);
	}
}
