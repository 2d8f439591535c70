/*
 * Gives every EBMS request the authentication header it sends, built once in the constructor from
 * the connection information and never changed. It also gives a helper that rewrites frequent
 * flyer ids into the form the service takes.
 */
package com.dalrotia.ocg.standard.access.implementation.ebms;

import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.ebms.EbmsRequest;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.SHeader;
import com.dalrotia.ocg.standard.access.webservices.ebms.util.EbmsConnectionInfo;

/**
 * Base of the EBMS requests: the authentication header built from the connection information.
 */
public abstract class AbstractEbmsRequest implements EbmsRequest
{
	private final SHeader m_authenticationHeader;

	/**
	 * @param ebmsConnectionInfo the connection information giving the service id and system name
	 * @throws TechnicalException if there is no connection information
	 */
	protected AbstractEbmsRequest(EbmsConnectionInfo ebmsConnectionInfo) throws TechnicalException
	{
		// Without connection information no header can be built, so construction fails with a
		// TechnicalException.
		if (ebmsConnectionInfo == null)
		{
			throw new TechnicalException("No EBMS connection information");
		}
		m_authenticationHeader = new SHeader(ebmsConnectionInfo.getServiceID(), ebmsConnectionInfo.getSystemName());
	}

	public SHeader getAuthenticationHeader()
	{
		return m_authenticationHeader;
	}

	/**
	 * Writes a frequent flyer id as EBMS reads it: with no blank and without its third character
	 * (the letter following the airline code), e.g. "EBG 603 795" gives "EB603795".
	 *
	 * @param frequentFlyerId the frequent flyer id
	 * @return the id for EBMS
	 * @throws TechnicalException if the id has fewer than three characters besides blanks
	 */
	protected String processFrequentFlyerId(String frequentFlyerId) throws TechnicalException
	{
		// A null id is treated as empty so it fails the length check below instead of throwing a
		// NullPointerException; all whitespace is removed first.
		String id = frequentFlyerId == null ? "" : frequentFlyerId.replaceAll("\\s", "");
		if (id.length() < 3)
		{
			throw new TechnicalException("Invalid frequent flyer id: '" + frequentFlyerId + "'");
		}
		// Keeps the first two characters and drops the third: " EBG 603 795" becomes "EBG603795",
		// then "EB" plus "603795".
		return id.substring(0, 2) + id.substring(3);
	}
}
