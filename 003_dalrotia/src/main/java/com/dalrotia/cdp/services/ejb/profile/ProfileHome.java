/*
 * Home interface that creates Profile remote references; its JNDI name is the same name
 * ProfileFactory asks the service locator for.
 */
package com.dalrotia.cdp.services.ejb.profile;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ProfileHome extends EJBHome 
{
  /**
   * JNDI name of the EJB
   */
  static final String JNDI_NAME = "ProfileService";
  
  public Profile create()
    throws RemoteException, CreateException;
}
