/*
 * Immutable pair of XML strings sent in one TQESearchEntry call. The plug-in copies them into the
 * XML master pricer field and the XML search request field of the generated entry. Neither string
 * is checked or parsed here, and both are serialized along with the object.
 */
package com.dalrotia.ocg.standard.access.webservices.tqe;

import com.dalrotia.ocg.standard.access.Request;

import java.io.Serializable;

/**
 * A fare search of the trip quote engine: the master pricer query and the engine's search request,
 * both as XML strings.
 */
public class TQERequest implements Request, Serializable
{
	private static final long serialVersionUID = 1L;

	private final String m_masterPricerRequest;
	private final String m_searchRequest;

	/**
	 * @param masterPricerRequest the master pricer query, as XML
	 * @param searchRequest the search request of the engine, as XML
	 */
	public TQERequest(String masterPricerRequest, String searchRequest)
	{
		m_masterPricerRequest = masterPricerRequest;
		m_searchRequest = searchRequest;
	}

	/**
	 * @return the master pricer query, as XML
	 */
	public String getMasterPricerRequest()
	{
		return m_masterPricerRequest;
	}

	/**
	 * @return the search request of the engine, as XML
	 */
	public String getSearchRequest()
	{
		return m_searchRequest;
	}
}
