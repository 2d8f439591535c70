package com.dalrotia.cdp.services.ejb.security;

import com.dalrotia.cdp.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.cdp.framework.servicelocator.ServiceLocatorFactory;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class SecurityFactory {

	/**
	 * Private constructor, so the class is never instantiated; callers use the static getSecurity.
	 */
	private SecurityFactory() {
	}

	/**
	 * This method returns an instance of the Security EJB.
	 * <p/>
	 * 
	 * @return the Security EJB.
	 * @throws ServiceLocatorException
	 *             if a problem occurs when retrieving the EJB
	 * @throws CreateException
	 *             thrown by ejbCreate()
	 * @throws RemoteException
	 *             if unable to remotely obtain an object
	 */
	public static Security getSecurity() throws ServiceLocatorException, CreateException, RemoteException {
		// The name equals SecurityHome.JNDI_NAME; the cast assumes the locator returns the remote
		// Security interface, otherwise ClassCastException.
		return (Security) ServiceLocatorFactory.getInstance().getEJB("SecurityService");
	}

}
