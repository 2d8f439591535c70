package com.dalrotia.ocg.standard.business.familypricer;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home. create returns the local view and declares no RemoteException.
 */
public interface FamilyPricerHomeLocal extends EJBLocalHome {

    /**
     * Local create method of {@link FamilyPricer}.
     */
    public FamilyPricerLocal create() throws CreateException;
}
