/*
 * EJB home interface whose create method supplies FlightInfo remote objects to clients.
 */
package com.dalrotia.ocg.standard.business.flightinfo;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface FlightInfoHome extends EJBHome {
    
    public  FlightInfo  create()  throws CreateException, RemoteException;
    
}
