package com.dalrotia.ocg.standard.business.travelshopper.ejb;

import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityProvidersLookupInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ElementDetailInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PricingReviewInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.RetrieveAvailabilityProposalsInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ShortListAvailabilityProposalsInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityOrchestratorInitializationParameters;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestratorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.ElementDetailOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PricingReviewOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PurchaseConditionOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.RetrieveAvailabilityProposalsOutput;

import java.io.Serializable;

import javax.ejb.EJBLocalObject;

/**
 * This interface is implemented by the TravelShopper Local EJB. The TravelShopper Local EJB provides
 * availability, purchase conditions, pricing review and element detail information to other components.
 */
public interface TravelShopperLocal extends EJBLocalObject
{
    /**
     * Processes a given availability request and returns the corresponding response. The availability
     * orchestrator used for the call is produced by the given factory.
     * @param availabilityInput The availability request.
     * @param availabilityOrchestratorFactory A factory producing the availability orchestrator.
     * @param initializationParameters The initialization parameters to be passed to the availability
     * orchestrator instance.
     * @param configuration The caller's configuration.
     * @return The availability output.
     */
    public AvailabilityOutput processAvailability
    (
        AvailabilityInput availabilityInput,
        AvailabilityOrchestratorFactory availabilityOrchestratorFactory,
        AvailabilityOrchestratorInitializationParameters initializationParameters,
        Configuration configuration
    );

    /**
     * Processes a given availability polling request.
     * @param availabilityPollingInput The availability polling request.
     * @return The availability output.
     */
    public AvailabilityOutput processAvailabilityPolling(AvailabilityPollingInput availabilityPollingInput);

    /**
     * Processes a given subsequent availability request and returns the corresponding availability output.
     * @param subsequentAvailabilityInput The SubsequentAvailabilityInput received by the TravelShopper.
     * @return The AvailabilityOutput built by the TravelShopper.
     */
    public AvailabilityOutput processSubsequentAvailability(SubsequentAvailabilityInput subsequentAvailabilityInput);

    /**
     * Processes a given availability providers lookup request.
     * @param availabilityProvidersLookupInput The AvailabilityProvidersLookupInput provided by the
     * caller.
     * @param configuration The caller's configuration.
     * @return The AvailabilityProvidersLookupOutput response.
     */
    public AvailabilityProvidersLookupOutput processAvailabilityProvidersLookup
    (
        AvailabilityProvidersLookupInput availabilityProvidersLookupInput,
        Configuration configuration
    );

    /**
     * Processes a given pricing review request and returns a pricing review response object.
     * @param pricingReviewInput The pricing review request.
     * @return A PricingReviewOutput response object.
     */
    public PricingReviewOutput processPricingReview(PricingReviewInput pricingReviewInput);

    /**
     * Processes a given purchase condition request and returns a purchase condition response object.
     * @param purchaseConditionInput The purchase condition request.
     * @return A PurchaseConditionOutput response object.
     */
    public PurchaseConditionOutput processPurchaseCondition(PurchaseConditionInput purchaseConditionInput);

    /**
     * Processes a given element detail request and returns an element detail response object.
     * @param eltDetailInput The element detail request.
     * @return The ElementDetailOutput response object.
     */
    public ElementDetailOutput processElementDetail(ElementDetailInput eltDetailInput);

    /**
     * Processes a given retrieve availability proposals request.
     * @param retrieveAvailabilityProposalsInput The retrieve availability proposals request.
     * @return The RetrieveAvailabilityProposalsOutput containing the retrieved proposals.
     */
    public RetrieveAvailabilityProposalsOutput processRetrieveAvailabilityProposals(RetrieveAvailabilityProposalsInput retrieveAvailabilityProposalsInput);

    /**
     * Processes a given shortlist availability proposals request and returns the corresponding availability
     * output object.
     * @param shortListAvailabilityProposalsInput The shortlist availability proposals request.
     * @return The AvailabilityOutput for the shortlisted proposal.
     */
    public AvailabilityOutput processShortListAvailabilityProposals(ShortListAvailabilityProposalsInput shortListAvailabilityProposalsInput);

    /**
     * Calls an availability orchestrator with the given parameters and configuration.
     *
     * @param parameters Parameters for the availability orchestrator.
     * @param configuration The caller's configuration.
     *
     * @return The result of the orchestrator call.
     */
    public Serializable callAvailabilityOrchestrator
    (
        Serializable[] parameters,
        Configuration configuration
    );

    /**
     * Checks that the TravelShopper EJB can still be reached.
     */
    public void isAlive();
}
