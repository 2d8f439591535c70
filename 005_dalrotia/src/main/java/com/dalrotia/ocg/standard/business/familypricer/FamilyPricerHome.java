package com.dalrotia.ocg.standard.business.familypricer;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * The Interface FamilyPricerHome.
 */
public interface FamilyPricerHome extends EJBHome {

    /**
     * Create a bean.
     * 
     * @return the family pricer
     * @throws RemoteException
     *             the remote exception
     * @throws CreateException
     *             the create exception
     */
    public FamilyPricer create() throws RemoteException, CreateException;

}
