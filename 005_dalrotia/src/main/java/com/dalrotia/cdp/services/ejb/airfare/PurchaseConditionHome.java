/*
 * Remote home interface, bound under JNDI name PurchaseCondition, whose create() yields a
 * PurchaseCondition bean.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PurchaseConditionHome extends EJBHome
{
	public final static String JNDI_NAME = "PurchaseCondition";
	public PurchaseCondition create() throws RemoteException,CreateException;
}
