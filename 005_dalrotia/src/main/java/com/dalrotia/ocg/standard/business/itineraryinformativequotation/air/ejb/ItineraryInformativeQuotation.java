/*
 * Declares the remote business view of the air itinerary informative quotation bean. Clients
 * obtain it through the remote home's create, then call one of two quotation methods that each
 * return a response object.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Air ItineraryInformativeQuotation's EJB Framework EJB remote entry point interface.
 * 
 */
public interface ItineraryInformativeQuotation extends EJBObject {

    /**
     * Remote form of the plain-input quotation; failures reach the caller as RemoteException,
     * which the remote delegate unwraps before rethrowing.
     */
    ItineraryInformativeQuotationResponse processItineraryInformativeQuotation(
            ItineraryInformativeQuotationInput input, SiteContext siteContext) throws RemoteException;

    /**
     * @see ItineraryInformativeQuotationLocal#processItineraryInformativeQuotation_preprocessed(Serializable, SiteContext)
     */
    ItineraryInformativeQuotationResponse processItineraryInformativeQuotation_preprocessed(
            Serializable serializedInput, SiteContext siteContext) throws RemoteException;

}
