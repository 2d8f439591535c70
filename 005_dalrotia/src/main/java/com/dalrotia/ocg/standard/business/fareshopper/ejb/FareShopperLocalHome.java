/*
 * Local home whose create returns the FareShopperLocal reference without remote exceptions.
 */
package com.dalrotia.ocg.standard.business.fareshopper.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface FareShopperLocalHome extends EJBLocalHome
{

    public FareShopperLocal create() throws CreateException;
}
