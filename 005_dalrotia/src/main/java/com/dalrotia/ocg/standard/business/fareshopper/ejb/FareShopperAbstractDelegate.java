/*
 * Client-side base that runs each FareShopper call through the remote EJB. A subclass obtains the
 * remote object in setEJBObject and wraps each remote call in an EntryPoint. execute first calls
 * setEJBObject, then runs the entry point, and turns every failure into a FareShopperException.
 */
package com.dalrotia.ocg.standard.business.fareshopper.ejb;

import com.dalrotia.ocg.framework.servicelocator.AbstractEjbService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperBusinessException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperService;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;

/** Abstract base class for the FareShopperDelegate */
public abstract class FareShopperAbstractDelegate extends AbstractEjbService implements FareShopperService {

	protected abstract void setEJBObject() throws CreateException, RemoteException;

	protected interface EntryPoint {
		public Serializable execute(Serializable p_data, SiteContext p_siteContext) throws Exception;
	}

	protected Serializable execute(Serializable p_data, SiteContext p_siteContext, EntryPoint p_entryPoint) throws FareShopperException {
		try {
			// Called again on every execute, before the entry point runs.
			setEJBObject();
		}catch(Exception t){
			throw new FareShopperBusinessException("Cannot retrieve a FareShopper EJB: unable to fulfill the FareDisplay service.", t, null);
		}
		try{
			return p_entryPoint.execute(p_data, p_siteContext);
		}catch(Exception t){
			// unwrap the exception carried by an EJBException
			if (t instanceof EJBException) {
				// The bean wraps FareShopperException in EJBException, and this line takes the
				// original back out. If the EJBException carries no cause, t becomes null and the
				// wrapper below gets a null cause.
				t = ((EJBException) t).getCausedByException();
			}
			// Rethrown as it is, so a subclass keeps its own error number and field paths for
			// map().
			if(t instanceof FareShopperException){
				throw (FareShopperException)t;
			}else{
				throw new FareShopperBusinessException("A fatal error occured in FareShopper while processing FareDisplay service.", t, null);				
			}				
		}
	}

}
