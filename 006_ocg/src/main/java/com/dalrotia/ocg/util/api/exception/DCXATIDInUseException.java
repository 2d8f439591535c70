/*
 * Final ApiException subtype; both message constructors pass failFast false and error code 100,
 * and one also forwards a cause.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class DCXATIDInUseException extends ApiException
{
	private static final long serialVersionUID = -4059711145541348511L;
	public DCXATIDInUseException() {}
	public DCXATIDInUseException(String message, Throwable cause)
	{
		super(false, 100, message, cause);
	}
	public DCXATIDInUseException(String message)
	{
		super(false, 100, message);
	}
}
