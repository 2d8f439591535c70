package com.dalrotia.ocg.standard.business.air.availability.bean;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * The Interface AirAvailabilityHome, which is the remote home interface
 * for the stateless session EJB "AirAvailability".
 */
public interface AirAvailabilityHome extends EJBHome {
		    
    /**
     * Creates the EJBObject.
     * 
     * @return the created EJBObject
     * @throws CreateException the create exception
     * @throws RemoteException the remote exception
     */
    AirAvailability create() throws CreateException, RemoteException;
    
}
