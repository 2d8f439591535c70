package com.dalrotia.ocg.standard.business.faredisplay.air.ejb;

import com.dalrotia.ocg.standard.business.middleware.service.fare.faredisplay.FareDisplayService;

import javax.ejb.EJBLocalObject;

/**
 * Local interface for the Fare Display service.
 * 
 */
public interface FareDisplayLocal extends EJBLocalObject, FareDisplayService
{
}
