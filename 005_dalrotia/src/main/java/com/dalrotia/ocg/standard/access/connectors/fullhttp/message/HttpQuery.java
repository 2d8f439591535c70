/*
 * Base of the outgoing HTTP queries: each subclass names its method and this class holds the URI.
 * HttpVerbHandler sends the query to the server URI of its context.
 */
package com.dalrotia.ocg.standard.access.connectors.fullhttp.message;

import java.io.Serializable;

/**
 * An HTTP query: its method and its URI, relative to the server of the verb handler or absolute.
 */
public abstract class HttpQuery implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_uri;

	/**
	 * @return the HTTP method, e.g. GET
	 */
	public abstract String getMethod();

	/**
	 * @param uri the URI of the query
	 */
	public void setURI(String uri)
	{
		m_uri = uri;
	}

	/**
	 * @return the URI of the query
	 */
	public String getURI()
	{
		return m_uri;
	}

	public String toString()
	{
		// Prints, for example, GET /fares, or GET null before a URI is set.
		return getMethod() + " " + m_uri;
	}
}
