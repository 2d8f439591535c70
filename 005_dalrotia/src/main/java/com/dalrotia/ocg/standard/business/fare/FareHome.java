package com.dalrotia.ocg.standard.business.fare;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/******************************************************************************
 * This class is the home interface for the Fare EJB.
 ******************************************************************************/
public interface FareHome extends EJBHome {

    /**
     * Creates a Fare
     * 
     * @return the Fare EJB object
     * @throws CreateException if the creation fails
     * @throws RemoteException if the creation fails
     */
    Fare create() throws CreateException, RemoteException;
    
}
