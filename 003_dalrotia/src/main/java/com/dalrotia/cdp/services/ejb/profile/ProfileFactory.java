package com.dalrotia.cdp.services.ejb.profile;

import com.dalrotia.cdp.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.cdp.framework.servicelocator.ServiceLocatorFactory;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class ProfileFactory
{
	
	
	/**
	 * Private constructor, so the class is never instantiated; callers use the static getProfile.
	 */
	private ProfileFactory()
	{
	}

	/**
	 * This method returns an instance of the Profile EJB.
	 * <p>
	 * @return  the Profile EJB.
	 * @throws ServiceLocatorException if a problem occurs when retrieving the EJB
	 * @throws CreateException thrown by ejbCreate()
	 * @throws RemoteException if unable to remotely obtain an object
	 */
	public static Profile getProfile() throws ServiceLocatorException, CreateException, RemoteException
	{
		// The name "ProfileService" equals ProfileHome.JNDI_NAME; keep the two in step.
		return (Profile)ServiceLocatorFactory.getInstance().getEJB("ProfileService");
	}

}
