/*
 * Home interface whose create method returns a remote AvailThenFare session bean reference.
 */
package com.dalrotia.ocg.standard.business.availthenfare;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AvailThenFareHome extends EJBHome {
  public AvailThenFare create(  ) throws CreateException, RemoteException;
}
