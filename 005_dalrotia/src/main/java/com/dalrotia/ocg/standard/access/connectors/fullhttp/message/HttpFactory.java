/*
 * Static factory for the HTTP queries; the GET query it returns has a null URI until setURI is
 * called.
 */
package com.dalrotia.ocg.standard.access.connectors.fullhttp.message;

/**
 * Creates the HTTP queries.
 */
public final class HttpFactory
{
	private HttpFactory()
	{
	}

	/**
	 * @return a new GET query with no URI
	 */
	public static HttpGetMethod createGetMethod()
	{
		return new HttpGetMethod();
	}
}
