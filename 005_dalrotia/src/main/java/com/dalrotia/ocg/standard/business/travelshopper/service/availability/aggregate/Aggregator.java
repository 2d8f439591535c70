package com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.AvailabilityProposalGroupingAlteringAgent;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.navigate.ProposalNavigationHelper;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;

/**
 * Abstract class defining the contract of the objects in charge of aggregating 
 * the availability results received from the middleware.
 */
public abstract class Aggregator implements Serializable {

    /** Constant used for serialization */
    private static final long serialVersionUID = 3855380603376151986L;

    /** Aggregator's listeners */
    private Collection listeners = new LinkedList();

    /**
     * Adds a listener to this aggregator
     * @param listener the listener
     */
    public final synchronized void addListener(AggregatorListener listener) {
        // The equality check keeps each listener registered at most once, so it is notified once
        // per event. The list is serialized with the aggregator, which is why listeners must be
        // serializable.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes a listener from this aggregator
     * @param listener the listener to remove
     */
    public final synchronized void removeListener(AggregatorListener listener) {
        // Removing a listener that was never added has no effect.
        listeners.remove(listener);
    }

    /**
     * Aggregate a new result
     * @param proposal the proposal that has been aggregated
     * @param resultEnvironment result-specific information
     */
    protected final void notifyAggregatingNewResult(AvailabilityProposal proposal, AggregatorListener.ResultContext resultEnvironment) {
        // Notification works on an array snapshot in registration order, so listeners added or
        // removed during the callbacks do not affect this round. This method does not take the
        // lock held by addListener and removeListener.
        Object[] list = listeners.toArray();

        for (int i = 0; i < list.length; i++) {
            ((AggregatorListener) list[i]).aggregatingNewResult(proposal, resultEnvironment);
        }
    }

    /**
     * Aggregate an existing result
     * @param proposal the proposal that has been aggregated
     * @param resultEnvironment result-specific information 
     */
    protected final void notifyAggregatingExistingResult(AvailabilityProposal proposal, AggregatorListener.ResultContext resultEnvironment) {
        // Same snapshot approach as for new results: listeners changed during callbacks only take
        // effect on the next notification.
        Object[] list = listeners.toArray();

        for (int i = 0; i < list.length; i++) {
            ((AggregatorListener) list[i]).aggregatingExistingResult(proposal, resultEnvironment);
        }
    }

    /**
     * Aggregates a new bunch of connector availability - both availability proposals and errors
     * @param availabilityResponse a response received from the middleware, back from the connectors
     * @throws AggregationException in case a failure occurs during the aggregation step
     */
    public abstract void aggregateNewResults(ProviderAvailabilityResponse availabilityResponse)
        throws AggregationException;
    
    
    /**
     * Aggregates availability proposals obtained from standalone product criteria
     * @param proposalsFound "standalone product criteria" aggregated structured results, from which to aggregate only
     *                       those featuring availability proposals
     * @param alteringAgent the agent used to alter the groupings of the panels that feature proposals by default availability
     * @throws AggregationException in case a failure occurs during the aggregation step
     */
    public abstract void aggregateAvailabilityProposals(Collection<ProposalNavigationHelper.ProposalsFound> proposalsFound,
                                                        AvailabilityProposalGroupingAlteringAgent alteringAgent) 
        throws AggregationException;

    /**
     * Aggregates a group of errors that refer to no sourced element of the input message
     * @param errors the error collection to aggregate
     * @param productType the type of the left panel
     * @throws AggregationException in case a failure occurs during the aggregation step
     */
    public abstract void aggregateGeneralErrors(ErrorList errors, ProductTypeEnum productType) throws AggregationException;

    /**
     * Aggregates a group of errors that refer to sourced element(s) of the input message
     * @param errors the error collection to aggregate
     * @param productType the type of the left panel
     * @throws AggregationException in case a failure occurs during the aggregation step
     */
    public abstract void aggregateNestedErrors(Map<ErrorBindable,ErrorList> errors, ProductTypeEnum productType) 
        throws AggregationException;

    /** 
     * Finalizes the current aggregation step
     * @param aggregated the aggregated output to finalize (to sort, cluster, etc)
     * @param cfg the used general configuration
     */
    public abstract void finalizeAggregationStep(AvailabilityOutput aggregated, Configuration cfg);
}
