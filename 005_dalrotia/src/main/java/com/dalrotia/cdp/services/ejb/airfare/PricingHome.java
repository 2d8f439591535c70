package com.dalrotia.cdp.services.ejb.airfare;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * This is home interface for Pricing Bean. Clients call methods to create or
 * remove an EJB Object. These methods are defined here.
 */
public interface PricingHome extends EJBHome {

	/**
	 * Name under which the Pricing home is bound and looked up.
	 */
	public static final String JNDI_NAME = "Pricing";

	public Pricing create() throws RemoteException, CreateException;
}
