/*
 * Fixes the method of an HttpQuery to GET; the URI is held by the base class.
 */
package com.dalrotia.ocg.standard.access.connectors.fullhttp.message;

/**
 * An HTTP GET query.
 */
public class HttpGetMethod extends HttpQuery
{
	private static final long serialVersionUID = 1L;

	public String getMethod()
	{
		return "GET";
	}
}
