package com.dalrotia.ocg.standard.business.faredisplay.air.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for the air fare display.
 * 
 */
public interface FareDisplayHome extends EJBHome
{
    /**
     * Called once per delegate instance, on its first request.
     */
    FareDisplay create() throws CreateException, RemoteException;
}
