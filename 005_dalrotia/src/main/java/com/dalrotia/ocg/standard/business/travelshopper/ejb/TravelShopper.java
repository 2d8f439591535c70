/*
 * Remote business view of the travel-shopping session bean: each method matches a public method of
 * TravelShopperBean and declares RemoteException for the remote call. The three methods that
 * receive a Configuration are, in the bean, the ones that may create the per-bean process; the
 * others depend on such a call having been made earlier on the same bean and report an error in
 * their output when it has not.
 */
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
import java.rmi.RemoteException;

public interface TravelShopper extends ITravelShopper {

    /**
     * Usual first call of a shopping session; the factory and initialization parameters are handed
     * through to the process.
     */
    public AvailabilityOutput processAvailability(AvailabilityInput input,
            AvailabilityOrchestratorFactory orchestratorFactory,
            AvailabilityOrchestratorInitializationParameters orchestratorParameters, Configuration context)
            throws RemoteException;

    /**
     * Valid only after a configured call on the same bean; otherwise the returned output carries
     * an error instead of results.
     */
    public AvailabilityOutput processAvailabilityPolling(AvailabilityPollingInput request) throws RemoteException;

    /**
     * Same precondition as polling: works on the state left by an earlier availability call.
     */
    public AvailabilityOutput processSubsequentAvailability(SubsequentAvailabilityInput request) throws RemoteException;

    /**
     * Takes a Configuration, so it can start a session on its own without a prior availability
     * call.
     */
    public AvailabilityProvidersLookupOutput processAvailabilityProvidersLookup(AvailabilityProvidersLookupInput request,
            Configuration context) throws RemoteException;

    public PricingReviewOutput processPricingReview(PricingReviewInput request) throws RemoteException;

    public PurchaseConditionOutput processPurchaseCondition(PurchaseConditionInput request) throws RemoteException;

    public ElementDetailOutput processElementDetail(ElementDetailInput request) throws RemoteException;

    public RetrieveAvailabilityProposalsOutput processRetrieveAvailabilityProposals(RetrieveAvailabilityProposalsInput request)
            throws RemoteException;

    public AvailabilityOutput processShortListAvailabilityProposals(ShortListAvailabilityProposalsInput request)
            throws RemoteException;

    /**
     * Generic pass-through: the parameters array goes to the process untouched and its
     * Serializable result comes back as is.
     */
    public Serializable callAvailabilityOrchestrator(Serializable[] parameters, Configuration context)
            throws RemoteException;

    /**
     * Empty in the bean; a normal return only shows the bean can be reached.
     */
    public void isAlive() throws RemoteException;
}
