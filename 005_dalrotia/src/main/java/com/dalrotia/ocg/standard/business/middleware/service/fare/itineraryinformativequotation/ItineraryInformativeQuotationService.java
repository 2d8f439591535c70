/*
 * Defines the itinerary informative quotation contract that ItineraryInformativeQuotationCommand
 * relies on. A Service implementing it provides a typed entry point and a variant taking any
 * Serializable. The nested PreProcessor type is what the command's preprocess step casts to. The
 * nested PostProcessor type extends the generic Service one without adding methods.
 */
package com.dalrotia.ocg.standard.business.middleware.service.fare.itineraryinformativequotation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;

public interface ItineraryInformativeQuotationService
    extends Service
{

    /**
     * Accepts an untyped Serializable instead of an ItineraryInformativeQuotationInput, and
     * ItineraryInformativeQuotationCommand never calls it.
     */
    ItineraryInformativeQuotationResponse processItineraryInformativeQuotation_preprocessed(Serializable serializable,
            SiteContext siteContext) throws BaseException;

    /**
     * Typed entry point reached from ItineraryInformativeQuotationCommand.execute once the service
     * and input have been cast.
     */
    ItineraryInformativeQuotationResponse processItineraryInformativeQuotation(
            ItineraryInformativeQuotationInput itineraryInformativeQuotationInput, SiteContext siteContext)
    throws BaseException;

    interface PreProcessor
        extends Service.PreProcessor
    {
        /**
         * ItineraryInformativeQuotationCommand.preprocess calls this after casting its
         * preprocessor to this interface and its input to ItineraryInformativeQuotationInput.
         */
        PreProcessorResult preprocessItineraryInformativeQuotation(ItineraryInformativeQuotationInput input,
                SiteContext siteContext) throws BaseException;
    }

    /**
     * This is the post processor interface tagging interface, it does not declare anything
     * 
     */
    interface PostProcessor
        extends Service.PostProcessor
    {

    }
}
