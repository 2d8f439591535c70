/*
 * Home interface through which clients obtain TravelShopper references by calling create().
 */
package com.dalrotia.ocg.standard.business.travelshopper.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TravelShopperHome extends EJBHome {

	public TravelShopper create() throws RemoteException, CreateException;

}
