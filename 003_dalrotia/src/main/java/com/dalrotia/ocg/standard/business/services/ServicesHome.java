package com.dalrotia.ocg.standard.business.services;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Distributed interface for the Services bean (home interface)
 */
public interface ServicesHome extends EJBHome
{

    /**
     * Returns the remote Services interface, so every call made through it can throw
     * RemoteException.
     */
    public Services create() throws CreateException, RemoteException;

}
