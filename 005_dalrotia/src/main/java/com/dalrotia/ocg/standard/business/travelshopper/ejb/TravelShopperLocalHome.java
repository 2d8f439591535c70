package com.dalrotia.ocg.standard.business.travelshopper.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * This is the local EJB Home interface of the TravelShopper business component. Its creation method
 * does not declare any java.rmi.RemoteException, unlike a remote EJBHome interface.
 */
public interface TravelShopperLocalHome extends EJBLocalHome
{
    /**
     * Creates and returns a new reference to a TravelShopper local EJB instance.
     * @return A newly-created TravelShopper local EJB object reference.
     * @throws CreateException if the EJB could not be created.
     */
    public TravelShopperLocal create() throws CreateException;
}
