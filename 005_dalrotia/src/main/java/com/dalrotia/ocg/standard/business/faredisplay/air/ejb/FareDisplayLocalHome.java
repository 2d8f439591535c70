package com.dalrotia.ocg.standard.business.faredisplay.air.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home for the Fare Display service.
 * 
 */
public interface FareDisplayLocalHome extends EJBLocalHome
{
	/**
	 * Local counterpart of FareDisplayHome; creation fails only with CreateException.
	 */
	FareDisplayLocal create() throws CreateException;
}
