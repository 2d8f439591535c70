/*
 * Holds the destination of one handler's HTTP queries: the server URI that each query URI is sent
 * relative to, and a map of connection settings keyed by HttpParameter. The handler fills it once
 * and reads it on every exchange.
 */
package com.dalrotia.ocg.standard.access.connectors.fullhttp.connection;

import com.dalrotia.ocg.standard.access.connectors.fullhttp.constants.HttpParameter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Where an HTTP verb handler sends its queries: the URI of the server, which the URI of each
 * query is resolved against, and the connection parameters.
 */
public class HttpConnectionContext
{
	private String m_serverUri;
	/**
	 * EnumMap keeps its entries in the declaration order of HttpParameter and rejects null keys;
	 * putting a parameter again replaces its earlier value.
	 */
	private final Map<HttpParameter, Object> m_parameters = new EnumMap<HttpParameter, Object>(HttpParameter.class);

	/**
	 * @param serverUri the URI of the server
	 */
	public void setServerUri(String serverUri)
	{
		m_serverUri = serverUri;
	}

	/**
	 * @return the URI of the server
	 */
	public String getServerUri()
	{
		return m_serverUri;
	}

	/**
	 * @param parameter the parameter
	 * @param value its value
	 */
	public void setParameter(HttpParameter parameter, Object value)
	{
		m_parameters.put(parameter, value);
	}

	/**
	 * @param parameter the parameter
	 * @return its value, null if it is not set
	 */
	public Object getParameter(HttpParameter parameter)
	{
		return m_parameters.get(parameter);
	}
}
