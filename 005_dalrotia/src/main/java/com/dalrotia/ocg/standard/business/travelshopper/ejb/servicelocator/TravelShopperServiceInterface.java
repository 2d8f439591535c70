package com.dalrotia.ocg.standard.business.travelshopper.ejb.servicelocator;

import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityProvidersLookupInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ElementDetailInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PricingReviewInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.RetrieveAvailabilityProposalsInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ShortListAvailabilityProposalsInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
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

import javax.ejb.Handle;

/**
 * Service interface of the TravelShopper, implemented by the Remote and Local delegates.
 */
public interface TravelShopperServiceInterface
{
    /**
     * Delegated call to the availability retrieval method of the TravelShopper.
     * @param availabilityInput The availability request.
     * @param availabilityOrchestratorFactory A factory producing the availability orchestrator.
     * @param initializationParameters The initialization parameters of the availability orchestrator.
     * @param configuration The caller's configuration.
     * @return The AvailabilityOutput response as returned by the TravelShopper.
     * @throws TravelShopperException if the method execution on the service delegated failed.
     */
    public AvailabilityOutput processAvailability
    (
        AvailabilityInput availabilityInput,
        AvailabilityOrchestratorFactory availabilityOrchestratorFactory,
        AvailabilityOrchestratorInitializationParameters initializationParameters,
        Configuration configuration
    )
    throws TravelShopperException;

    /**
     * Delegated call to the availability polling method of the TravelShopper.
     * @param availabilityPollingInput The availability polling request.
     * @return The AvailabilityOutput response as built by the TravelShopper.
     * @throws TravelShopperException if the method execution on the service delegated failed.
     */
    public AvailabilityOutput processAvailabilityPolling(AvailabilityPollingInput availabilityPollingInput)
    throws TravelShopperException;

    /**
     * Delegated call to the subsequent availability retrieval method of the TravelShopper.
     * @param subsequentAvailabilityInput The subsequent availability request.
     * @return The AvailabilityOutput object returned by the TravelShopper.
     * @throws TravelShopperException if the method execution on the service delegated failed.
     */
    public AvailabilityOutput processSubsequentAvailability(SubsequentAvailabilityInput subsequentAvailabilityInput)
    throws TravelShopperException;

    /**
     * Delegated call to the availability providers lookup method of the TravelShopper.
     * @param availabilityProvidersLookupInput The availability providers lookup request.
     * @param configuration The caller's configuration.
     * @return The corresponding response, wrapped into an AvailabilityProvidersLookupOutput transfer
     * object.
     * @throws TravelShopperException if the method execution on the service delegated failed.
     */
    public AvailabilityProvidersLookupOutput processAvailabilityProvidersLookup
    (
        AvailabilityProvidersLookupInput availabilityProvidersLookupInput,
        Configuration configuration
    )
    throws TravelShopperException;

    /**
     * Delegated call to the pricing review method of the TravelShopper.
     * @param pricingReviewInput The pricing review request.
     * @return The PricingReviewOutput containing the requested pricing.
     * @throws TravelShopperException if the method execution on the service delegated failed.
     */
    public PricingReviewOutput processPricingReview(PricingReviewInput pricingReviewInput)
    throws TravelShopperException;

    /**
     * Delegated call to the purchase condition method of the TravelShopper.
     * @param purchaseConditionInput The purchase condition request.
     * @return The PurchaseConditionOutput containing the purchase conditions details.
     * @throws TravelShopperException if the method execution on the service delegated failed.
     */
    public PurchaseConditionOutput processPurchaseCondition(PurchaseConditionInput purchaseConditionInput)
    throws TravelShopperException;

    /**
     * Delegated call to the element detail method of the TravelShopper.
     * @param elementDetailInput The element detail request.
     * @return The ElementDetailOutput response.
     * @throws TravelShopperException if the method execution on the service delegated failed.
     */
    public ElementDetailOutput processElementDetail(ElementDetailInput elementDetailInput)
    throws TravelShopperException;

    /**
     * Delegated call to the retrieve availability proposals method of the TravelShopper.
     * @param retrieveAvailabilityProposalsInput The retrieve availability proposals request.
     * @return The RetrieveAvailabilityProposalsOutput containing the retrieved proposals.
     * @throws TravelShopperException if the method execution on the service delegated failed.
     */
    public RetrieveAvailabilityProposalsOutput processRetrieveAvailabilityProposals(RetrieveAvailabilityProposalsInput retrieveAvailabilityProposalsInput)
    throws TravelShopperException;

    /**
     * Delegated call to the shortlist availability proposals method of the TravelShopper.
     * @param shortListAvailabilityProposalsInput The shortlist availability proposals request.
     * @return The AvailabilityOutput for the shortlisted proposal.
     * @throws TravelShopperException if the method execution on the service delegated failed.
     */
    public AvailabilityOutput processShortListAvailabilityProposals(ShortListAvailabilityProposalsInput shortListAvailabilityProposalsInput)
    throws TravelShopperException;

    /**
     * Delegated call to the availability orchestrator call method of the TravelShopper.
     * @param parameters Parameters for the availability orchestrator.
     * @param configuration The caller's configuration.
     * @return The result of the orchestrator call.
     * @throws TravelShopperException if the method execution on the service delegated failed.
     */
    public Serializable callAvailabilityOrchestrator
    (
        Serializable[] parameters,
        Configuration configuration
    )
    throws TravelShopperException;

    /**
     * Returns a handle to the TravelShopper EJB instance used by the delegate. Only supported by
     * Remote delegates.
     * @return A handle to the current TravelShopper EJB reference, or null if there is none.
     * @throws TravelShopperException if the method execution on the service delegated failed.
     */
    public Handle getEJBHandle() throws TravelShopperException;

    /**
     * Checks whether the TravelShopper service is still reachable.
     * @throws TravelShopperException if the method execution on the service delegated failed.
     */
    public void isAlive() throws TravelShopperException;
}
