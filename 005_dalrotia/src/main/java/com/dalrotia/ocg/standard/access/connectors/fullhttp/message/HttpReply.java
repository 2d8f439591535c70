/*
 * Immutable reply that HttpHost.send returns and the verb handler stores on the command: a status
 * code and a body entity, both fixed at construction.
 */
package com.dalrotia.ocg.standard.access.connectors.fullhttp.message;

import com.dalrotia.ocg.standard.access.connectors.fullhttp.entity.AbstractHttpBodyEntity;

import java.io.Serializable;

/**
 * The reply to an HTTP query: its status code and its body.
 */
public class HttpReply implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final int m_statusCode;
	private final AbstractHttpBodyEntity m_httpEntity;

	/**
	 * @param statusCode the status code, e.g. 200
	 * @param httpEntity the body
	 */
	public HttpReply(int statusCode, AbstractHttpBodyEntity httpEntity)
	{
		m_statusCode = statusCode;
		m_httpEntity = httpEntity;
	}

	public int getStatusCode()
	{
		return m_statusCode;
	}

	public AbstractHttpBodyEntity getHttpEntity()
	{
		return m_httpEntity;
	}

	public String toString()
	{
		// Reads the content type through the entity, so the entity must not be null here; a JSON
		// body with status 200 prints as 200 application/json.
		return m_statusCode + " " + m_httpEntity.getContentType();
	}
}
