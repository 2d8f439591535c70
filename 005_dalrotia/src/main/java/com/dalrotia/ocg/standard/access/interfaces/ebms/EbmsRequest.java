package com.dalrotia.ocg.standard.access.interfaces.ebms;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.SHeader;

/**
 * A request to the EBMS web service.
 */
public interface EbmsRequest extends Request
{
	/**
	 * @return the authentication header sent with the call
	 */
	SHeader getAuthenticationHeader();
}
