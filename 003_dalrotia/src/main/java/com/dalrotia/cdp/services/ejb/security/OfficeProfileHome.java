/*
 * Home interface that creates OfficeProfile remote references; clients call create() to get one
 * before calling its methods.
 */
package com.dalrotia.cdp.services.ejb.security;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface OfficeProfileHome extends EJBHome
{
	/**
	   * JNDI name of the EJB
	   */
	  static final String JNDI_NAME = "OfficeProfile";
	  
	  public OfficeProfile create()
	    throws RemoteException, CreateException;
}
