package com.dalrotia.ocg.standard.business.faredisplay.air.aggregate;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalGrouping;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;

import java.util.Iterator;

/**
 * This aggregator appends info coming from sub-services to the output to be returned by faredisplay.
 */
public class AppendAggregator implements Aggregator {

    /**
     * Instance of this singleton.
     */
    private static AppendAggregator m_instance = null;
    static {
        // Created eagerly once. It keeps no per-call state, so one instance serves every request.
        m_instance = new AppendAggregator();
    }

    /**
     * Private constructor, for singleton pattern.
     */
    private AppendAggregator() {
    }

    /**
     * @return this singleton.
     */
    public static AppendAggregator getInstance() {
        return m_instance;
    }

    /**
     * {@inheritDoc}
     * <p>
     * This specific implementation aggregates as follow:
     * <ul>
     * <li>If the heap output is <code>null</code>, we return immediately, because we don't want to add information to a
     * null information output.
     * <li>In all other case, we use a bunch of adders to add all lists to the heap output.
     * <li>We also use the setters to update specific fields of the result output.
     * <li>The given errors are added to the response's error list.
     * </ul>
     * 
     */
    @Override
    public void aggregate(final FareDisplayResponse heapResponse, final FareDisplayOutput toBeAggregatedOutput,
            final ErrorList toBeAggregatedErrors, final boolean finalize) {

        final FareDisplayOutput heapOutput = heapResponse.getFareDisplayOutput();

        // If the result is null, we return immediately, because we don't want to
        // add information to a null information result
        if( heapOutput == null ) {
            // With no heap output, the given errors are dropped too and finalization is skipped.
            return;
        }

        // In all other case, we add all elements of the output, one by one
        if( toBeAggregatedOutput != null ) {
            for(final Iterator itPricingProposalGrouping = toBeAggregatedOutput.getPricingProposalGroupingsIterator(); itPricingProposalGrouping
                    .hasNext();) {
                heapOutput.addPricingProposalGrouping((PricingProposalGrouping) itPricingProposalGrouping.next());
            }

            for(final Iterator itAlternativeOriginDestination = toBeAggregatedOutput
                    .getAlternativeOriginDestinationsIterator(); itAlternativeOriginDestination.hasNext();) {
                heapOutput.addAlternativeOriginDestination((OriginDestination) itAlternativeOriginDestination.next());
            }

            // Loop on the itinerarySuppliers
            for(final Iterator itItinerarySupplier = toBeAggregatedOutput.getItinerarySuppliersIterator(); itItinerarySupplier
                    .hasNext();) {
                heapOutput.addItinerarySupplier((CodeDescriptor) itItinerarySupplier.next());
            }

            // Loop on the participatingInCommonFareSuppliers
            for(final Iterator itParticipatingInCommonFareSupplier = toBeAggregatedOutput
                    .getParticipatingInCommonFareSuppliersIterator(); itParticipatingInCommonFareSupplier.hasNext();) {
                heapOutput.addParticipatingInCommonFareSupplier((CodeDescriptor) itParticipatingInCommonFareSupplier
                        .next());
            }

            // Loop on the notParticipatingInCommonFareSuppliers
            for(final Iterator itNotParticipatingInCommonFareSupplier = toBeAggregatedOutput
                    .getNotParticipatingInCommonFareSuppliersIterator(); itNotParticipatingInCommonFareSupplier
                    .hasNext();) {
                heapOutput.addNotParticipatingInCommonFareSupplier((CodeDescriptor) itNotParticipatingInCommonFareSupplier
                        .next());
            }

            // Global currency update
            if( heapOutput.getGlobalCurrency() == null ) {
                // The first non-null currency seen is adopted as the global currency.
                heapOutput.setGlobalCurrency(toBeAggregatedOutput.getGlobalCurrency());
            } else if( (toBeAggregatedOutput.getGlobalCurrency() != null)
                    && !toBeAggregatedOutput.getGlobalCurrency().equals(heapOutput.getGlobalCurrency()) ) {
                // When providers disagree on currency, a descriptor with a null code marks the
                // conflict. finalizeAggregate turns this marker into no currency at all.
                heapOutput.setGlobalCurrency(CommonObjectHelper.createCodeDescriptor(null));
            }

        }

        // If we get an error list, we add its content to the response
        if( toBeAggregatedErrors != null ) {
            // Errors are merged even when the output is null.
            heapResponse.getErrorList().add(toBeAggregatedErrors, true);
        }

        // If there's no more aggregate to do, then, we finalize the aggregate
        if( finalize ) {
            finalizeAggregate(heapOutput);
        }
    }

    /**
     * This method is called at the end of the aggregation process. Thus, we can set default values to the properties of
     * the output.
     * 
     * @param heapOutput
     *            the aggregated output to finalize.
     */
    private void finalizeAggregate(final FareDisplayOutput heapOutput) {

        // Global currency : if code is null, we must return no currency, with no code
        if( (heapOutput.getGlobalCurrency() != null) && (heapOutput.getGlobalCurrency().getCode() == null) ) {
            // Turns the conflict marker into no global currency, so mixed currencies are reported
            // as none rather than as one of them.
            heapOutput.setGlobalCurrency(null);
        }
    }

    @Override
    public void aggregate(final FareDisplayResponse heapResponse, final FareDisplayResponse toBeAggregatedResponse, final boolean finalize) {

        // A null response adds nothing, and finalization is skipped for this call.
        if( toBeAggregatedResponse == null ) {
            return;
        }

        // Call the main aggregate method.
        this.aggregate(heapResponse, toBeAggregatedResponse.getFareDisplayOutput(), toBeAggregatedResponse.getErrorList(),
                finalize);
    }

}
