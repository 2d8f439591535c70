package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

/**
 * Thrown when a client tries to perform an operation on an expired external transaction.
 */
public class ExternalTxnTimedOutException extends ApiException
{
	/**
	 * Not final, unlike most of its siblings, so it may be subclassed.
	 */
	private static final long serialVersionUID = 4978465095054411834L;

	public ExternalTxnTimedOutException()
	{
	}

	public ExternalTxnTimedOutException(String message)
	{
		super(true, 0, message);
	}
}
