/*
 * Final ApiException subtype whose only message constructor calls ApiException with failFast true,
 * error code 0 and the message.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class IncompatiblePluginApiException extends ApiException
{
	private static final long serialVersionUID = -34134971856555129L;
	public IncompatiblePluginApiException() {}
	public IncompatiblePluginApiException(String message)
	{
		super(true, 0, message);
	}
}
