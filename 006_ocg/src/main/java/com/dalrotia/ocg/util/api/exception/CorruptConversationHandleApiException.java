/*
 * Final ApiException subtype carrying only a message, which is forwarded to ApiException with
 * failFast true and error code 0.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class CorruptConversationHandleApiException extends ApiException
{
	private static final long serialVersionUID = -9205239645089613086L;
	public CorruptConversationHandleApiException() {}
	public CorruptConversationHandleApiException(String message)
	{
		super(true, 0, message);
	}
}
