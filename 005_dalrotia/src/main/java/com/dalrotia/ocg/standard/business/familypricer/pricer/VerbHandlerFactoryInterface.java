package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.rmi.RemoteException;

/**
 * The Interface for allocating verb handlers.
 */
public interface VerbHandlerFactoryInterface {

    /**
     * Create a new verb handler.
     * @return a new VerbHandler instance
     * @throws ApiException if the verb handler cannot be created
     * @throws RemoteException the exception on remote Verb Handler 
     */
    public VerbHandler newVerbHandler() throws ApiException, RemoteException;

}
