/*
 * Declares one call turning a redirection chain request and site context into a
 * service-and-feature response.
 */
package com.dalrotia.ocg.standard.business.redirection;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.rmi.RemoteException;

public interface RedirectionChainServiceInterface {

	public abstract RedirectionChainResponse createNewRequest(RedirectionChainRequest pRequest, SiteContext pSiteContext)
	throws RemoteException, RedirectionChainException ;
}
