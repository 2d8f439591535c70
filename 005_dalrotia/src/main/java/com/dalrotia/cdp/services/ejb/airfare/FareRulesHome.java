package com.dalrotia.cdp.services.ejb.airfare;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface that creates remote FareRules instances.
 */
public interface FareRulesHome extends EJBHome {

	/** Default JNDI name of remote interface */
	public static final String JNDI_NAME = "FareRules";

	/**
	 * @return FareRules
	 */
	public FareRules create() throws RemoteException, CreateException;

}
