package com.dalrotia.ocg.standard.business.refare.specialrefaretooneticket;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.fare.ProcessFare;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;
import com.dalrotia.ocg.standard.business.refare.AbstractRefaringProcess;
import com.dalrotia.ocg.standard.business.refare.AvailabilityInputToPricingInputConverter;
import com.dalrotia.ocg.standard.business.refare.RefaringPostProcessor;
import com.dalrotia.ocg.standard.business.refare.RefaringPreProcessor;

import java.util.List;

/**
 * Process used for Special Refare to One Ticket
 */
public class ProcessSpecialRefareToOneTicket extends AbstractRefaringProcess {

    /*************************************************************************************************
     * This is an implementation of the template method defined by {@link AbstractRefaringProcess}, which converts the
     * preprocessed request into a pricing request and launches the pricing review
     * 
     * @param preprocessedRequesst preprocessed availability request.
     * @param selectedFlights selected flights.
     * @param siteContext site context object.
     * @return pricing response as an {@link Output} object.
     *************************************************************************************************/
    @Override
    protected Output process(AvailabilityInput preprocessedRequesst, List<PricingSolution> selectedFlights,
            SiteContext siteContext) {
        // Model Conversion
        AvailabilityInputToPricingInputConverter converter = new AvailabilityInputToPricingInputConverter();

        // The converter receives the request after the preprocessor has run, together with the
        // selected flights.
        PricingInput input = converter.convert(preprocessedRequesst, selectedFlights);

        Integer FXX_command = Integer.valueOf(0);
        // Assumes the converted input has a first request with at least one pricing command
        // option; otherwise the lookup fails. The command id is set to 0 before pricing.
        input.getRequestAt(0).getPricingPreference().getPricingCommandAndOptionAt(0).setCommandId(FXX_command);

        ProcessFare processFare = new ProcessFare();
        MiddlewarePricingResponse response = processFare.processPricingReview(input,
                siteContext);
        return response.getPricingOutput();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.business.refare.AbstractRefaringProcess#getPreProcessor()
     */
    @Override
    protected RefaringPreProcessor getPreProcessor() {
        // A new instance is returned on every call.
        return new SpecialRefareToOneTicketPreProcessor();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.business.refare.AbstractRefaringProcess#getPostProcessor()
     */
    @Override
    protected RefaringPostProcessor getPostProcessor() {
        return new SpecialRefareToOneTicketPostProcessor();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.business.refare.AbstractRefaringProcess#getFriendlyName()
     */
    @Override
    public String getFriendlyName() {
        return "SpecialRefareToOneTicket";
    }
}
