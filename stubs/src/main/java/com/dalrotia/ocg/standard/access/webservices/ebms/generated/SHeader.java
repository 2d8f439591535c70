// Stand-in for the generated client class SHeader of the EBMS award miles web service, not here.
package com.dalrotia.ocg.standard.access.webservices.ebms.generated;

import java.io.Serializable;

/**
 * The authentication header of each EBMS web service call: the id of the service called and the
 * name of the calling system.
 */
public class SHeader implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_serviceID;
	private String m_systemName;

	/**
	 * @param serviceID the id of the EBMS service
	 * @param systemName the name of the calling system
	 */
	public SHeader(String serviceID, String systemName)
	{
		m_serviceID = serviceID;
		m_systemName = systemName;
	}
}
