package com.dalrotia.ocg.standard.business.air.itinerary;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for the EJB session bean Air itinerary.
 */
public interface AirItineraryHome extends EJBHome {

	// Methods
	/**
	 * Creates a remote interface for this bean.
	 * 
	 * @return A remote interface.
	 * @throws CreateException
	 *             If the bean cannot be created.
	 * @throws RemoteException
	 *             If there is a problem on the server.
	 */
	public AirItinerary create() throws CreateException, RemoteException;
}
