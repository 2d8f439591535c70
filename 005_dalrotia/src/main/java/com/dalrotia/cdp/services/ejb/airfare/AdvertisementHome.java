package com.dalrotia.cdp.services.ejb.airfare;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 *Home interface for Advertisement Bean
 */
public interface AdvertisementHome extends EJBHome {

    /**
     * JNDI name used to bind this in the JNDI tree.
     */
    public static final String JNDI_NAME = "Advertisement";

    /**
     * Default create method.
     * @return the EJBObject.
     * @throws RemoteException if there is a RMI problem.
     * @throws CreateException if the call is unsuccessful.
     */
    public Advertisement create()
        throws RemoteException, CreateException;
}
