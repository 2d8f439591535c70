/*
 * EJB home interface whose one create method returns the remote TravelShopper object that the
 * delegate caches.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.bean;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TravelShopperHome extends EJBHome
{
  
  public TravelShopper create() throws CreateException, RemoteException;
  
}
