/*
 * Remote EJB interface of the air fare display; both calls take the caller's SiteContext and
 * declare RemoteException, as remote EJB methods must.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface for the air fare display.
 * 
 */
public interface FareDisplay extends EJBObject
{
	FareDisplayResponse processFareDisplay(FareDisplayInput fareDisplayInput, SiteContext siteContext) throws RemoteException;
	/**
	 * Variant for input that was already preprocessed, passed as an opaque Serializable instead of
	 * a FareDisplayInput.
	 */
	FareDisplayResponse processFareDisplay_preprocessed(Serializable objectPreprocessed, SiteContext siteContext) throws RemoteException;
}
