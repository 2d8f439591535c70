package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.process;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.util.api.ApiException;

/**
 * Process of an Itinerary Informative Quotation for a given target provider.
 */
public interface ItineraryInformativeQuotationProcess {
    
    /**
     * @param request
     * @param context
     *            The context
     * @return an instance of ItineraryInformativeQuotationResponse
     * @throws ApiException
     * @throws CommandException
     */
    ItineraryInformativeQuotationResponse process(ItineraryInformativeQuotationInput request, CommandContext context) throws ApiException, CommandException;
    
}
