/*
 * Contract of the shopper service: each process method takes one kind of request and returns its
 * matching output type, and release frees what an instance holds. The interface extends
 * Serializable, so implementations and their instance fields must be serializable.
 * TravelShopperProcessImpl reports failures inside the returned output rather than by throwing.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service;

import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityProvidersLookupInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ElementDetailInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PricingReviewInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.RetrieveAvailabilityProposalsInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ShortListAvailabilityProposalsInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityOrchestratorInitializationParameters;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestratorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.ElementDetailOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PricingReviewOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PurchaseConditionOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.RetrieveAvailabilityProposalsOutput;

import java.io.Serializable;

public interface TravelShopperProcess extends Serializable {
    /**
     * The only availability entry point that takes the orchestrator factory and its initialization
     * parameters from the caller.
     */
    public AvailabilityOutput processAvailability(final AvailabilityInput input, AvailabilityOrchestratorFactory orchestratorFactory, AvailabilityOrchestratorInitializationParameters orchestratorParameters);
    /**
     * Untyped entry point: arguments and result are plain Serializable values whose meaning is set
     * by the availability processor.
     */
    public Serializable callAvailabilityOrchestrator(Serializable[] parameters);

	public AvailabilityOutput processSubsequentAvailability(final SubsequentAvailabilityInput input);

    public AvailabilityOutput processAvailabilityPolling(final AvailabilityPollingInput request);

    public AvailabilityProvidersLookupOutput processAvailabilityProvidersLookup(final AvailabilityProvidersLookupInput request);

    public PricingReviewOutput processPricingReview(final PricingReviewInput request);

    public PurchaseConditionOutput processPurchaseCondition(final PurchaseConditionInput request);

    public ElementDetailOutput processElementDetail(final ElementDetailInput request);

    public RetrieveAvailabilityProposalsOutput processRetrieveAvailabilityProposals(final RetrieveAvailabilityProposalsInput request);

    public AvailabilityOutput processShortListAvailabilityProposals(final ShortListAvailabilityProposalsInput request);

    /**
     * In TravelShopperProcessImpl this releases the process context and drops it, so it must be
     * the last call on an instance.
     */
    public void release();
}
