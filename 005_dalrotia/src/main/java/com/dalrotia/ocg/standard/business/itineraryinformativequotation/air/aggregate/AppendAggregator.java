/*
 * Merges partial itinerary quotation results into one response owned by the caller. The pricing
 * proposal groupings of each new output are appended after those already present. The global
 * currency is taken from the first output that has one, and error lists are added to the
 * response's own list. A single shared instance is built when the class loads and keeps no state,
 * so each call changes only the response passed in. The two-response overload unpacks its second
 * argument and reuses the output-and-errors overload.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.aggregate;

import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalGrouping;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;

import java.util.Iterator;

/**
 * Appends the PricingProposalGroupings of the aggregated results after those already in the response.
 * 
 */
public class AppendAggregator implements Aggregator {

    /**
     * Unique instance, created when the class is loaded.
     */
    private static AppendAggregator m_instance = null;

    static {
        m_instance = new AppendAggregator();
    }

    /**
     * Private empty constructor (Singleton pattern).
     */
    private AppendAggregator() {
    }

    /**
     * @return the unique instance of the aggregator.
     */
    public static AppendAggregator getInstance() {
        return m_instance;
    }

    @Override
    public void aggregate(final ItineraryInformativeQuotationResponse response,
            final ItineraryInformativeQuotationOutput toBeAggregatedOutput, final ErrorList toBeAggregatedErrors) {

        // Without an output on the target response nothing is merged, not even the errors.
        if (response.getItineraryInformativeQuotationOutput() == null) {
            return;
        }

        if (toBeAggregatedOutput != null) {
            // pricing proposal groups
            Iterator itPricingProposalGrouping = toBeAggregatedOutput.getPricingProposalGroupingsIterator();
            // Groupings keep their iteration order and go after the existing ones; duplicates are
            // not filtered out.
            while (itPricingProposalGrouping.hasNext()) {
                response.getItineraryInformativeQuotationOutput().addPricingProposalGrouping(
                        (PricingProposalGrouping) itPricingProposalGrouping.next());
            }

            // global currency, if not set previously
            if (toBeAggregatedOutput.getGlobalCurrency() != null
                    && response.getItineraryInformativeQuotationOutput().getGlobalCurrency() == null) {
                response.getItineraryInformativeQuotationOutput().setGlobalCurrency(
                        toBeAggregatedOutput.getGlobalCurrency());
            }
        }

        if (toBeAggregatedErrors != null) {
            response.getErrorList().add(toBeAggregatedErrors, true);
        }

    }

    @Override
    public void aggregate(final ItineraryInformativeQuotationResponse response,
            final ItineraryInformativeQuotationResponse toBeAggregatedResponse) {

        // A null response is ignored; its output or error list may still be null, and the other
        // overload checks both.
        if (toBeAggregatedResponse == null) {
            return;
        }
        aggregate(response, toBeAggregatedResponse.getItineraryInformativeQuotationOutput(), toBeAggregatedResponse
                .getErrorList());
    }

}
