package com.dalrotia.cdp.services.ejb.airfare;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface that creates remote Booking instances.
 */
public interface BookingHome extends EJBHome {

	/** Default JNDI name of remote interface */
	public static final String JNDI_NAME = "Booking";

	/**
	 * @return Booking
	 */
	public Booking create() throws RemoteException, CreateException;

}
