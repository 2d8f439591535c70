/*
 * Home interface whose create() returns a Currency remote reference, registered under JNDI_NAME.
 */
package com.dalrotia.cdp.services.ejb.currency;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CurrencyHome extends EJBHome
{
	public String JNDI_NAME = "Currency";

	public Currency create() throws RemoteException, CreateException;
}
