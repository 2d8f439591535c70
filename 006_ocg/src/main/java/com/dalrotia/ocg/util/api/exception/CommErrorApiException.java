/*
 * Final ApiException subtype; the message constructor forwards to ApiException with failFast true
 * and error code 0.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class CommErrorApiException extends ApiException
{
	private static final long serialVersionUID = 6733124763277790858L;
	public CommErrorApiException() {}
	public CommErrorApiException(String message)
	{
		super(true, 0, message);
	}
}
