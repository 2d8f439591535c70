package com.dalrotia.ocg.standard.business.flexpricer.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/*
 * This interface defines the methods we can use to create an 
 * remote instance of the flexPricerBean.
 */
public interface FlexPricerHome extends EJBHome {

  /**
   * This returns the remote FlexPricer view. FlexPricerHomeLocal creates the local view.
   */
  public FlexPricer create() throws RemoteException, CreateException;
}
