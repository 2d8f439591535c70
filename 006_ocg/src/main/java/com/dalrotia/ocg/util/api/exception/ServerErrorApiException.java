/*
 * Final ApiException subtype; its message constructor forwards failFast true and error code 0 to
 * the base class.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class ServerErrorApiException extends ApiException
{
	private static final long serialVersionUID = -5386740374061306877L;
	public ServerErrorApiException() {}
	public ServerErrorApiException(String message)
	{
		super(true, 0, message);
	}
}
