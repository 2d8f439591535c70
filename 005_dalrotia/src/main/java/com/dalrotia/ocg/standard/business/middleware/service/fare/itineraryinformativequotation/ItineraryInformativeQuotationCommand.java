/*
 * Bridges itinerary informative quotation requests to the generic ServiceCommand contract. execute
 * casts the service to ItineraryInformativeQuotationService, and preprocess casts the preprocessor
 * to its nested PreProcessor type. Both cast the input to ItineraryInformativeQuotationInput and
 * pass the site context through unchanged. No state is kept between the two calls.
 */
package com.dalrotia.ocg.standard.business.middleware.service.fare.itineraryinformativequotation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.service.ServiceCommand;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;
import java.rmi.RemoteException;

public class ItineraryInformativeQuotationCommand
    implements ServiceCommand
{

    /**
     * Java serialization compares this value on deserialization, so changing it breaks
     * compatibility with instances serialized earlier.
     */
    private static final long serialVersionUID = 5083296945395337312L;

    public Serializable execute(Service service, Serializable input, SiteContext siteContext) throws BaseException,
                                                                                             RemoteException {
        // Calls the typed entry point rather than the _preprocessed variant. A service or input of
        // another type fails with a ClassCastException before the call.
        return ((ItineraryInformativeQuotationService) service).processItineraryInformativeQuotation(
                (ItineraryInformativeQuotationInput) input, siteContext);
    }

    public PreProcessorResult preprocess(Service.PreProcessor preprocessor, Serializable input, SiteContext siteContext)
        throws BaseException {
        // A preprocessor lacking the nested PreProcessor type is rejected here by a
        // ClassCastException, and nothing is preprocessed.
        return ((ItineraryInformativeQuotationService.PreProcessor) preprocessor)
                .preprocessItineraryInformativeQuotation((ItineraryInformativeQuotationInput) input, siteContext);
    }
}
