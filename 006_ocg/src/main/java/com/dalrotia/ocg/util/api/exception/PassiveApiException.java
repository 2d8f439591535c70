/*
 * Final ApiException subtype; its message constructor passes failFast true and error code 0
 * upward.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class PassiveApiException extends ApiException
{
	private static final long serialVersionUID = -1271765093913597295L;
	public PassiveApiException() {}
	public PassiveApiException(String message)
	{
		super(true, 0, message);
	}
}
