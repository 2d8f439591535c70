package com.dalrotia.ocg.standard.util.fare;

import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.bean.ITravelShopper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.NamingException;

/**
 * Defines an interface to handle the loading of the FareEJB.
 */
public interface IFareEJBTools {

    /**
     * Returns a ready-to-use TravelShopperEJB obtained from the given Context.
     * 
     * @param context
     * @return a TravelShopper, ready to be used.
     * @throws CreateException
     * @throws RemoteException
     * @throws NamingException
     */

    public ITravelShopper getTravelShopperEJB(Context context) throws NamingException,
            CreateException, RemoteException;

}
