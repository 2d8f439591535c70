/*
 * Final ApiException subtype; its message constructor calls the base constructor with failFast
 * true, error code 0 and the message.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class ConversationErrorApiException extends ApiException
{
	private static final long serialVersionUID = -5021071235184134121L;
	public ConversationErrorApiException() {}
	public ConversationErrorApiException(String message)
	{
		super(true, 0, message);
	}
}
