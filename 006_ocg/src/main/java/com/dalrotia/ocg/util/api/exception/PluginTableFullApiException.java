/*
 * Final ApiException subtype whose message constructor passes failFast true and error code 0 to
 * ApiException.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class PluginTableFullApiException extends ApiException
{
	private static final long serialVersionUID = -4159449885233015381L;
	public PluginTableFullApiException() {}
	public PluginTableFullApiException(String message)
	{
		super(true, 0, message);
	}
}
