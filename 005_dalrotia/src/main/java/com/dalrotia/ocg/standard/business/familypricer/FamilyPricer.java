/*
 * Remote EJB view of the family pricer, offering mini rules, trip pricing and sorting, where every
 * call can fail with RemoteException.
 */
package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface FamilyPricer extends EJBObject {

    public abstract DataMap processMiniRules(DataMap request, SiteContext siteContext)
            throws RemoteException;

    public abstract DataMap processOneWayPricer(DataMap requestInput, SiteContext siteContext)
            throws RemoteException;

    public abstract DataMap sort(SiteContext siteContext, DataMap familyPricerAvailabilityResponse,
            int direction) throws RemoteException;

}
