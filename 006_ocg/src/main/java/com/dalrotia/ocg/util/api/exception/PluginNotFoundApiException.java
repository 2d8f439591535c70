/*
 * Final ApiException subtype; the message constructor calls the base class with failFast true and
 * error code 0.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class PluginNotFoundApiException extends ApiException
{
	private static final long serialVersionUID = 8103410532734632556L;
	public PluginNotFoundApiException() {}
	public PluginNotFoundApiException(String message)
	{
		super(true, 0, message);
	}
}
