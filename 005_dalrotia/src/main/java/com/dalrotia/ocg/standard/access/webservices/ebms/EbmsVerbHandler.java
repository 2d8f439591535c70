/*
 * Connects the generic web service verb handler to the EBMS plug-in, using the data map of the
 * given connection information as site parameters.
 */
package com.dalrotia.ocg.standard.access.webservices.ebms;

import com.dalrotia.ocg.standard.access.webservices.WebServiceVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.WebServiceVerbHandlerPlugIn;
import com.dalrotia.ocg.standard.access.webservices.ebms.util.EbmsConnectionInfo;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

/**
 * Verb handler of the EBMS web service (award miles), configured by the SITE_EBMS_API_* site
 * parameters.
 */
public class EbmsVerbHandler extends WebServiceVerbHandler
{
	private static final String GDS_NAME = "EBMS";

	private EbmsConnectionInfo m_connectionInfo;

	/**
	 * @param connectionInfo the connection information
	 * @throws BadClassInitException if the plug-in cannot be created
	 */
	public EbmsVerbHandler(EbmsConnectionInfo connectionInfo) throws BadClassInitException
	{
		// connectionInfo must not be null; its data map goes to the superclass constructor before
		// m_connectionInfo is assigned, so the field is still null while that constructor runs.
		super(connectionInfo.getDataMap());
		m_connectionInfo = connectionInfo;
	}

	/**
	 * @return the connection information
	 */
	public EbmsConnectionInfo getConnectionInfo()
	{
		return m_connectionInfo;
	}

	protected WebServiceVerbHandlerPlugIn getPlugIn(DataMap apiSiteParameters)
	{
		// Each plug-in gets this handler and the inherited session, site, language, login and
		// traveller values as they stand at the time of the call.
		return new EbmsVerbHandlerPlugIn(this, GDS_NAME, m_jsession, m_siteCode, m_language, m_loginName, m_travelerid);
	}

	public String getGdsName()
	{
		return GDS_NAME;
	}
}
