/*
 * Remote home whose create yields the FareShopper reference the remote delegate caches.
 */
package com.dalrotia.ocg.standard.business.fareshopper.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface FareShopperHome extends EJBHome {

    public FareShopper create() throws CreateException, RemoteException;
}
