/*
 * Prepares the availability request for the special re-faring to one ticket flow: the incoming
 * request is deep-cloned and a product preference merger rewrites the clone, which is then
 * returned, so the merge never touches originalRequest.
 */
package com.dalrotia.ocg.standard.business.refare.specialrefaretooneticket;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.refare.RefaringPreProcessor;

import java.util.List;

/**
 *
 * Pre-processor for the Special Re-Faring to one ticket scenario.
 *
 */
public class SpecialRefareToOneTicketPreProcessor implements RefaringPreProcessor {


    private static Logger s_logger = LoggerFactory.getLogger(SpecialRefareToOneTicketPreProcessor.class);

    @Override
    public AvailabilityInput process(final AvailabilityInput originalRequest, List<PricingSolution> selectedFlights) {

        try {

            if (s_logger.isInfoEnabled()) {
                s_logger.info("SRT1T Performing preprocessing...");
            }

            // Cloning must come before the merge because merge edits the object it is given in
            // place.
            AvailabilityInput clonedRequest = (AvailabilityInput) originalRequest.deepClone();
            final IProductPreferenceMerger productPreferenceMerger = new SRT1TProductPreferenceMergerImpl();
            productPreferenceMerger.merge(clonedRequest);

            return clonedRequest;

        } catch (DeepCloneException e) {
            if (s_logger.isInfoEnabled()) {
                s_logger
                        .info("Failed to process request, due to deep clone exception during SpecialRefareTo1Ticket preprocessing)");
            }
            // The thrown IllegalArgumentException has no message and no cause, and the log line
            // above does not include the DeepCloneException.
            throw new IllegalArgumentException();
        }
    }
}
