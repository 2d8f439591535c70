package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Air ItineraryInformativeQuotation's EJB Framework EJB remote home interface.
 * 
 */
public interface ItineraryInformativeQuotationHome extends EJBHome {

    /**
     * Creates an entry point to EJB Framework services.
     * 
     * @return an entry point to EJB Framework services.
     * @throws CreateException thrown if the implementation can't instantiate an entry point.
     * @throws RemoteException thrown if the underlying EJB cannot be created.
     */
    ItineraryInformativeQuotation create() throws CreateException, RemoteException;

}
