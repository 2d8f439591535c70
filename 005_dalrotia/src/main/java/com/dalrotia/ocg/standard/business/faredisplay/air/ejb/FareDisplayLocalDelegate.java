package com.dalrotia.ocg.standard.business.faredisplay.air.ejb;

import com.dalrotia.ocg.framework.servicelocator.AbstractEjbService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.standard.business.farecommon.extern.BusinessServiceException;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;
import com.dalrotia.ocg.standard.business.middleware.service.fare.faredisplay.FareDisplayService;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;

import javax.ejb.CreateException;

/**
 * This class is used as a delegate for the Fare Display Service.
 * 
 */
public class FareDisplayLocalDelegate extends AbstractEjbService implements FareDisplayService
{
	/**
	 * Local object created once, on first use. Calls stay in the same JVM, so creation can fail
	 * only with CreateException.
	 */
	private FareDisplayLocal m_EJBLocalObject;

	private void setEJBLocalObject() throws CreateException
	{
		if (m_EJBLocalObject == null)
		{
			m_EJBLocalObject = ((FareDisplayLocalHome) super.getEjbHome()).create();
		}
	}

	/**
	 * The method invoked by clients for performing the Fare Display.
	 */
	public FareDisplayResponse processFareDisplay(FareDisplayInput fareDisplayInput, SiteContext siteContext) throws BusinessServiceException
	{
		try
		{
			setEJBLocalObject();
		}
		catch (Exception t)
		{
			throw new BusinessServiceException("Cannot retrieve a AirFareDisplay EJB: unable to fulfill the FareDisplay service.", t);
		}
		try
		{
			return m_EJBLocalObject.processFareDisplay(fareDisplayInput, siteContext);
		}
		catch (BaseException e)
		{
			throw new BusinessServiceException("A fatal error occured in AirFareDisplay.", e);

		}
	}

	/**
	 * The method invoked by clients for performing the Fare Display when the input has already been preprocessed and is not available in his original format
	 */
	public FareDisplayResponse processFareDisplay_preprocessed(Serializable preprocessedData, SiteContext siteContext) throws BusinessServiceException
	{
		try
		{
			setEJBLocalObject();
		}
		catch (Exception t)
		{
			throw new BusinessServiceException("Cannot retrieve a AirFareDisplay EJB: unable to fulfill the FareDisplay service.", t);

		}
		try
		{
			return m_EJBLocalObject.processFareDisplay_preprocessed(preprocessedData, siteContext);
		}
		catch (BaseException e)
		{
			throw new BusinessServiceException("A fatal error occured in AirFareDisplay.", e);

		}
	}
}
