/*
 * Home interface that creates Security remote references; its JNDI name is the same name
 * SecurityFactory passes to the service locator.
 */
package com.dalrotia.cdp.services.ejb.security;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SecurityHome extends EJBHome {
	/**
	 * JNDI name of the EJB
	 */
	static final String JNDI_NAME = "SecurityService";

	public Security create() throws RemoteException, CreateException;

}
