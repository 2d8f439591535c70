/*
 * Reads the EBMS server URL, service id and system name from the site parameter map once, at
 * construction, and keeps the map itself for other parameters.
 */
package com.dalrotia.ocg.standard.access.webservices.ebms.util;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Holds the EBMS server URL, service id and system name, and the DataMap of SITE_EBMS_API_*
 * parameters it was built from.
 */
public class EbmsConnectionInfo
{
	/** The url of the EBMS web service */
	private String m_serverURL;

	/** The id of the EBMS service */
	private String m_serviceID;

	/** The name of the calling system */
	private String m_systemName;

	/**
	 * The same map object that was passed in; getDataMap hands it out, and the plug-in reads its
	 * timeout from it.
	 */
	private DataMap m_configurationDataMap;

	/**
	 * Create a new EbmsConnectionInfo with given DataMap, all the SITE_EBMS_API_* parameters are
	 * stored
	 * @param argConfiguration the DataMap containing SITE_EBMS_API_* parameters
	 */
	public EbmsConnectionInfo(DataMap argConfiguration)
	{
		// The argument must not be null. Values are read once, so later changes to the map show
		// through getDataMap but not through the three getters.
		m_configurationDataMap = argConfiguration;
		m_serverURL = argConfiguration.getString("SITE_EBMS_API_SERVERURL");
		m_serviceID = argConfiguration.getString("SITE_EBMS_API_SERVICEID");
		m_systemName = argConfiguration.getString("SITE_EBMS_API_SYSTEM_NAME");
	}

	/**
	 * Return the datamap filled with SITE_EBMS_API_* parameters
	 * @return the datamap
	 */
	public DataMap getDataMap()
	{
		return m_configurationDataMap;
	}

	/**
	 * @return the url of the EBMS web service
	 */
	public String getServerURL()
	{
		return m_serverURL;
	}

	/**
	 * @return the id of the EBMS service
	 */
	public String getServiceID()
	{
		return m_serviceID;
	}

	/**
	 * @return the name of the calling system
	 */
	public String getSystemName()
	{
		return m_systemName;
	}
}
