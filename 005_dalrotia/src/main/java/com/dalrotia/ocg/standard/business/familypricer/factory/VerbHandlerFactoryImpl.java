/*
 * Builds verb handlers for the family pricer. It reads the site parameters that AmadeusVerbHandler
 * declares from the site context given at construction, then asks VerbHandlerFactory for the
 * handler registered as "AmadeusVerbHandler" with that configuration. Each call repeats both
 * lookups, and nothing is cached.
 */
package com.dalrotia.ocg.standard.business.familypricer.factory;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.familypricer.pricer.VerbHandlerFactoryInterface;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

public class VerbHandlerFactoryImpl  implements VerbHandlerFactoryInterface 
{
	protected SiteContext 		m_siteContext;
	
	public VerbHandlerFactoryImpl (SiteContext siteContext)
	{
		m_siteContext = siteContext;
	}
	
	public VerbHandler newVerbHandler() throws ApiException, RemoteException 
	{
		return createVerbHandler () ;
	} 		
	
	private VerbHandler  createVerbHandler () throws RemoteException, ApiException 
	{		
		DataMap configurationDataMap = null;
		VerbHandler verbHandler = null;
        // The site context is used on every call, so it must be set before newVerbHandler is first
        // called.
        configurationDataMap = m_siteContext.getParameters (AmadeusVerbHandler.getSiteParameters());
        verbHandler = VerbHandlerFactory.getHandler (configurationDataMap, "AmadeusVerbHandler" );					
		return verbHandler;
	}
}
