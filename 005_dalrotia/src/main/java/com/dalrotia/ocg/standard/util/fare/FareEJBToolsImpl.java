/*
 * Adapts the static travel shopper lookup to the IFareEJBTools interface so callers can depend on
 * an instance.
 */
package com.dalrotia.ocg.standard.util.fare;

import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.bean.ITravelShopper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.NamingException;

/**
 * Fare EJB Tools implementation.
 */
public class FareEJBToolsImpl implements IFareEJBTools {
    
    /**
     * @return the travel shopper EJB
     */
    public ITravelShopper getTravelShopperEJB(Context ctx) throws NamingException, CreateException, RemoteException {
        // Exceptions from the static getter pass through unchanged.
        return FareEJBTools.getTravelShopperEJB(ctx);
    }
}
