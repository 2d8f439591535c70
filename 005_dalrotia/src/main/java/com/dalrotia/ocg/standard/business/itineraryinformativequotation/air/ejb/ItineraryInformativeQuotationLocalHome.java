package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Air ItineraryInformativeQuotation's EJB Framework EJB Local home interface.
 * 
 */
public interface ItineraryInformativeQuotationLocalHome extends EJBLocalHome {

    /**
     * Creates an entry point to EJB Framework services.
     * 
     * @return an entry point to EJB Framework services.
     * @throws CreateException thrown if the implementation can't instantiate an entry point.
     */
    ItineraryInformativeQuotationLocal create() throws CreateException;

}
