package com.dalrotia.ocg.standard.business.faredisplay.air.ejb;

import com.dalrotia.ocg.framework.servicelocator.AbstractEjbService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.standard.business.farecommon.extern.BusinessServiceException;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;
import com.dalrotia.ocg.standard.business.middleware.service.fare.faredisplay.FareDisplayService;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * This class is used as a delegate for the Fare Display Service.
 * 
 */
public class FareDisplayDelegate extends AbstractEjbService implements FareDisplayService
{
	/**
	 * Created lazily on the first request, then reused for every later call through this delegate.
	 */
	private FareDisplay m_EJBObject;

	private void setEJBObject() throws CreateException, RemoteException
	{
		if (m_EJBObject == null)
			m_EJBObject = ((FareDisplayHome) super.getEjbHome()).create();
	}

	/**
	 * The method invoked by clients for performing the Fare Display.
	 */
	public FareDisplayResponse processFareDisplay(FareDisplayInput fareDisplayInput, SiteContext siteContext) throws BusinessServiceException
	{
		// Lookup or creation failures and failures of the call itself get different messages, so
		// the failing stage stays visible to the caller.
		try
		{
			setEJBObject();
		}
		catch (Exception t)
		{
			throw new BusinessServiceException("Cannot retrieve a AirFareDisplay EJB: unable to fulfill the FareDisplay service.", t);

		}

		try 
		{
			return m_EJBObject.processFareDisplay(fareDisplayInput, siteContext);
		}
		catch (Exception t)
		{
			throw new BusinessServiceException("A fatal error occured in AirFareDisplay.", t);
		}
		
	}
	
	/**
	 * The method invoked by clients for performing the Fare Display when the input has already been preprocessed and is not available in his original format
	 */
	public FareDisplayResponse processFareDisplay_preprocessed(Serializable preprocessedData, SiteContext siteContext) throws BusinessServiceException
	{
		try
		{
			setEJBObject();
		}
		catch (Exception t)
		{
			throw new BusinessServiceException("Cannot retrieve a AirFareDisplay EJB: unable to fulfill the FareDisplay service.", t);

		}

		try
		{
			return m_EJBObject.processFareDisplay_preprocessed(preprocessedData, siteContext);
		}
		catch (Exception t)
		{
			throw new BusinessServiceException("A fatal error occured in AirFareDisplay.", t);
		}		
	}
}
