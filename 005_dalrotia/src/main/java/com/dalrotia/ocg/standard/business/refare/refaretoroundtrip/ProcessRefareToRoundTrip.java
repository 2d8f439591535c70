/*
 * Supplies the round-trip refaring steps to AbstractRefaringProcess: it builds the round-trip
 * pre-processor and post-processor, and runs the preprocessed availability request through the
 * standard master pricer. The availability output that comes back is returned as-is.
 */
package com.dalrotia.ocg.standard.business.refare.refaretoroundtrip;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.masterpricer.ProcessStandardMasterPricerAvailability;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.refare.AbstractRefaringProcess;
import com.dalrotia.ocg.standard.business.refare.RefaringPostProcessor;
import com.dalrotia.ocg.standard.business.refare.RefaringPreProcessor;

import java.util.List;

/**
 * This class implements the {@link RefaringProcess} flow for {@link RefaringType#RefareToRoundTrip} refaring process. 
 */
public class ProcessRefareToRoundTrip extends AbstractRefaringProcess
{

    @Override
    /**
     * {@inheritDoc}
     */
    protected RefaringPreProcessor getPreProcessor() {
        // A new pre-processor is built on each call, so no instance is reused between calls.
        return new RefareToRoundTripPreProcessor();
    }
    
    @Override
    /**
     * {@inheritDoc}
     */
    protected RefaringPostProcessor getPostProcessor()
    {
        // A fresh instance matters because RefareToRoundTripPostProcessor keeps the response, the
        // flight list and the CO2 flag in fields while it processes.
        return new RefareToRoundTripPostProcessor();
    }

    @Override
    /**
     * {@inheritDoc}
     */
    protected Output process(AvailabilityInput preprocessedRequest, List<PricingSolution> selectedFlights,
        SiteContext siteContext)
    {
        ProcessStandardMasterPricerAvailability processStandardMasterPricerAvailability =
            new ProcessStandardMasterPricerAvailability();

        MiddlewareAvailabilityResponse middlewareAvailabilityResponse =
            processStandardMasterPricerAvailability.processAvailability(preprocessedRequest, siteContext);

        // The availability output is returned unfiltered; no check against the selected flights
        // happens in this method.
        return middlewareAvailabilityResponse.getAvailabilityOutput();
    }

    @Override
    /**
     * Documented in parent
     */
    public String getFriendlyName() {
    	return "RefareToRoundTrip";
    }
}
