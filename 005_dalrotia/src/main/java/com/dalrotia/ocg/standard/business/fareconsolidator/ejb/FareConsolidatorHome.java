package com.dalrotia.ocg.standard.business.fareconsolidator.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of FareConsolidator EJB.
 */
public interface FareConsolidatorHome extends EJBHome {

    /**
     * Create method of the Home interface.
     * @return The new created EJB object.
     * @throws RemoteException Container exception.
     * @throws CreateException EJB creation exception.
     */
    public FareConsolidator create() throws RemoteException, CreateException;
}
