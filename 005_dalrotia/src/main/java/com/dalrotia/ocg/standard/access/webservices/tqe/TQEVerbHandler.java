/*
 * Web service verb handler for the trip quote engine. It holds the constants shared with
 * TQEMetroVerbHandler and TQECommand, and hands the actual calls to a TQEVerbHandlerPlugIn built
 * from its session fields.
 */
package com.dalrotia.ocg.standard.access.webservices.tqe;

import com.dalrotia.ocg.standard.access.webservices.WebServiceVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.WebServiceVerbHandlerPlugIn;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

/**
 * Verb handler of the trip quote engine (TQE) web service; its server is the site parameter
 * SITE_TQE_SERVER_URL.
 */
public class TQEVerbHandler extends WebServiceVerbHandler
{
	/** Name of the engine. */
	public static final String GDS_NAME = "TQE";

	/** The web service method searching fares. */
	public static final String TQE_SEARCH_ENTRY = "TQESearchEntry";

	/** Site parameter of the address of the engine. */
	public static final String SITE_TQE_SERVER_URL = "SITE_TQE_SERVER_URL";

	/** The site parameters the handler reads. */
	public static final String[] APIPARAMETERS = { SITE_TQE_SERVER_URL };

	/**
	 * @param apiSiteParameters the site parameters, see {@link #APIPARAMETERS}
	 * @throws BadClassInitException if the plug-in cannot be created
	 */
	public TQEVerbHandler(DataMap apiSiteParameters) throws BadClassInitException
	{
		super(apiSiteParameters);
	}

	protected WebServiceVerbHandlerPlugIn getPlugIn(DataMap apiSiteParameters)
	{
		// The plug-in gets this handler and its session, site, language, login and traveler
		// values. It takes the server URL later, from the conversation info, in initWebservice.
		return new TQEVerbHandlerPlugIn(this, GDS_NAME, m_jsession, m_siteCode, m_language, m_loginName, m_travelerid);
	}

	public String getGdsName()
	{
		return GDS_NAME;
	}
}
