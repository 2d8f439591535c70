/*
 * Remote EJB home whose create method gives clients a new RgCache remote reference.
 */
package com.dalrotia.ocg.standard.business.riogrande.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface RgCacheHome extends EJBHome {
	RgCache create() throws RemoteException, CreateException;
}
