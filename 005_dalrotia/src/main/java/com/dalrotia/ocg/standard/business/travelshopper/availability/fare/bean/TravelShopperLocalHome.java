/*
 * Local EJB home whose create method gives the TravelShopperLocal object that the delegate caches.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.bean;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface TravelShopperLocalHome extends EJBLocalHome
{
	TravelShopperLocal  create() throws CreateException;
}
