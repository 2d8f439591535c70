/*
 * Final ApiException subtype; the message constructor hands failFast true and error code 0 to
 * ApiException.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class EntryInProgressApiException extends ApiException
{
	private static final long serialVersionUID = 2483006849984997741L;
	public EntryInProgressApiException() {}
	public EntryInProgressApiException(String message)
	{
		super(true, 0, message);
	}
}
