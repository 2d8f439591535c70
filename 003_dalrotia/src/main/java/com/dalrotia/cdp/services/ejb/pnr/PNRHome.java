/*
 * Home interface whose create() returns a PNR remote reference; JNDI_NAME is its lookup name.
 */
package com.dalrotia.cdp.services.ejb.pnr;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PNRHome extends EJBHome
{
  public static final String JNDI_NAME = "PNR";

  public PNR create( ) throws RemoteException, CreateException;
}
