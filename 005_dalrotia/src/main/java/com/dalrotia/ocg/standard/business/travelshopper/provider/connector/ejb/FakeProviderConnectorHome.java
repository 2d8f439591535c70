/*
 * Home interface whose create() gives FakeProviderConnector references; EJBConnectorLocator calls
 * create() reflectively.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Provider Connector EJB Home interface
 */
public interface FakeProviderConnectorHome extends EJBHome {

    FakeProviderConnector create() throws RemoteException, CreateException;

}
