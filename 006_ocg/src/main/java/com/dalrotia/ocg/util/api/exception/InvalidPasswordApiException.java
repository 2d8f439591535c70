/*
 * Final ApiException subtype; its message constructor calls ApiException with failFast true and
 * error code 0.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class InvalidPasswordApiException extends ApiException
{
	private static final long serialVersionUID = 7080549785492602079L;
	public InvalidPasswordApiException() {}
	public InvalidPasswordApiException(String message)
	{
		super(true, 0, message);
	}
}
