/*
 * Final ApiException subtype whose message constructor hands the message to ApiException with
 * failFast true and error code 0.
 */
package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public final class PluginAlreadyActivatedApiException extends ApiException
{
	private static final long serialVersionUID = -6090021586463985356L;
	public PluginAlreadyActivatedApiException() {}
	public PluginAlreadyActivatedApiException(String message)
	{
		super(true, 0, message);
	}
}
