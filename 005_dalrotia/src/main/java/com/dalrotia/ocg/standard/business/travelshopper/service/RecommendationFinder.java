/*
 * Looks up, in cached provider availability responses, the elements and pricing solutions named by
 * each recommendation identifier, and returns deep copies of them wrapped in Result objects.
 * retrieveRecommendations walks request states, then panels, then day proposals, then availability
 * proposals, and records for each match the proposal, day proposal, panel and request state it
 * came from. checkAllRequestedRecommendationsWereFound then turns any gap into a
 * TravelShopperException. Both methods must get the same pricing-details flag, because the pricing
 * list of a Result exists only when that flag was true at retrieval.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service;

import com.dalrotia.ocg.objectmodel.common.journey.ElementReference;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilitySolutionHelper;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.FareDrivenAvailabilityProposalHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityProcess;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Abstract and without instance members, so it only groups the static lookup methods and the
 * Result types.
 */
public abstract class RecommendationFinder
{
    /**
     * One Result is created per requested identifier, pairing it with whatever was found for it,
     * including when nothing was found.
     */
    public static class Result
    {

        /**
         * Element slots line up by position with the identifier's element refs: slot i holds the
         * match for ref i.
         */
        public static class RecommendationFound
        {
            /**
             * A slot stays null when its element ref was null or no cached proposal matched it;
             * the check method reports exactly those slots.
             */
            public RecommendationElementFound[] m_recoElements;
            /**
             * Null unless pricing details were requested; when present it is filled after the
             * whole traversal, in the iteration order of an identity map.
             */
            public List<RecommendationPricingFound> m_recoPricings;

            /**
             * Leaves the pricing list null, so a Result built this way must not be checked with
             * pricing details required.
             */
            public RecommendationFound(int nbElements)
            {
                this(nbElements, false);
            }

            public RecommendationFound(int nbElements, boolean isPricingDetailsRequired)
            {
                m_recoElements = new RecommendationElementFound[nbElements];

                // The list is created only on request; checkAllRequestedRecommendationsWereFound
                // dereferences it only when its own flag is true.
                if (isPricingDetailsRequired == true)
                {
                    m_recoPricings = new LinkedList<RecommendationPricingFound>();
                }
            }
        }

        /**
         * Keeps a deep copy of the cached element, so the result does not share that object with
         * the cached response.
         */
        public static class RecommendationElementFound extends RecommendationComponent
        {
            public AvailabilityElementInfo m_availElement;

            public RecommendationElementFound(AvailabilityElementInfo availElement, RecommendationComponentContext context)
            {
                super(context);

                try
                {
                    m_availElement = (AvailabilityElementInfo) availElement.deepClone();
                }
                catch (DeepCloneException e)
                {
                    // If the handler returns instead of throwing, m_availElement stays null while
                    // the slot still counts as found.
                    AssertionFailedHandler.shouldNeverHappen(RecommendationElementFound.class, e);
                }
            }
        }

        /**
         * Same pattern as the element wrapper, holding a deep copy of a fare-driven pricing
         * solution.
         */
        public static class RecommendationPricingFound extends RecommendationComponent
        {
            public PricingSolution m_pricingSolution;

            public RecommendationPricingFound(PricingSolution pricingSolution, RecommendationComponentContext context)
            {
                super(context);

                try
                {
                    m_pricingSolution = (PricingSolution) pricingSolution.deepClone();
                }
                catch (DeepCloneException e)
                {
                    AssertionFailedHandler.shouldNeverHappen(RecommendationPricingFound.class, e);
                }
            }
        }

        /**
         * Common base that carries the context telling where in the cache a component was found.
         */
        public static abstract class RecommendationComponent
        {
            public RecommendationComponentContext m_context;

            public RecommendationComponent(RecommendationComponentContext context)
            {
                m_context = context;
            }
        }

        /**
         * Holds references, not copies, to the proposal, day proposal, panel and request state
         * that contained a match.
         */
        public static class RecommendationComponentContext
        {
            public AvailabilityProposal m_availProposal;
            public DayProposal m_dayProposalContainer;
            public Panel m_panelContainer;
            public RequestState m_requestStateContainer;

            public RecommendationComponentContext(AvailabilityProposal availProposal,
                                          DayProposal dayProposalContainer,
                                          Panel panelContainer,
                                          RequestState requestStateContainer)
            {
                m_availProposal = availProposal;
                m_dayProposalContainer = dayProposalContainer;
                m_panelContainer = panelContainer;
                m_requestStateContainer = requestStateContainer;
            }
        }

        /**
         * Sizes the element slot array to the identifier's element-ref count and creates the
         * pricing list only when pricing details are required.
         */
        public Result(RecommendationIdentifier identifier, int recoNbElements, boolean isPricingDetailsRequired)
        {
            this.identifier = identifier;
            this.recoFound = new RecommendationFound(recoNbElements, isPricingDetailsRequired);
        }

        public RecommendationIdentifier identifier;

        public RecommendationFound recoFound;
    }

    /**
     * For each identifier, scans every proposal in the cached responses for its source and fills
     * the Result slot of each element ref at the first proposal that contains it. Matched refs are
     * set to null in the array got from getInvolvedElementRefs, so later proposals skip them.
     * Pricing solutions are collected for refs with a pricing id in fare-driven proposals.
     */
    @Deprecated
    public static List<Result> retrieveRecommendations(byte ticket,
                                                List<RecommendationIdentifier> recommendationIdentifiers,
                                                boolean isPricingDetailsRequired,
                                                AvailabilityProcess availProcess)
    {
        // The output list has one Result per identifier, in input order, even for identifiers with
        // no cached state.
        int nbRecos = recommendationIdentifiers.size();
        List<Result> result = new ArrayList<Result>(nbRecos);
        Iterator<RecommendationIdentifier> itRecoIdentifier = recommendationIdentifiers.iterator();

        while (itRecoIdentifier.hasNext())
        {
            RecommendationIdentifier recoIdentifier = itRecoIdentifier.next();
            ElementReference[] elementRefs = recoIdentifier.getInvolvedElementRefs();

            Result currentResult = new Result(recoIdentifier, elementRefs.length, isPricingDetailsRequired);
            result.add(currentResult);

            // Without cached request states for this ticket and source, the Result keeps all its
            // slots empty and the check method will report it.
            Collection<RequestState> requestStates = availProcess.getCachedRequestState(ticket, recoIdentifier.getSource());

            if (requestStates == null)
            {
                continue;
            }

            // Countdown of unmatched element refs; every loop level stops as soon as it reaches
            // zero. Null refs are never counted down, so an identifier with a null ref scans the
            // whole cache.
            int nbRecoElementsFound = elementRefs.length;

            // Keyed by object identity, so a pricing solution referenced by several refs is listed
            // once; a later put replaces its context with that of the later proposal.
            IdentityHashMap<PricingSolution, Result.RecommendationComponentContext> involvedPricingSolutions = new IdentityHashMap<PricingSolution, Result.RecommendationComponentContext>(
                    2);

            for (Iterator<RequestState> itRequestStates = requestStates.iterator(); itRequestStates.hasNext() && nbRecoElementsFound > 0;)
            {
                RequestState requestState = itRequestStates.next();
                ProviderAvailabilityResponse providerAvailResponse = requestState.getResponse();

                // Request states without a response, output or panels are skipped rather than
                // treated as errors.
                if (providerAvailResponse == null)
                {
                    continue;
                }

                ProviderAvailabilityOutput providerAvailOutput = providerAvailResponse.getProviderAvailabilityOutput();

                if (providerAvailOutput == null || providerAvailOutput.isPanelsEmpty() == true)
                {
                    continue;
                }

                for (Iterator<Panel> itPanels = providerAvailOutput.getPanelsIterator(); itPanels.hasNext() && nbRecoElementsFound > 0;)
                {
                    Panel panel = itPanels.next();

                    if (panel == null || panel.isTabsEmpty() == true)
                    {
                        continue;
                    }

                    for (Iterator<DayProposal> itTabs = panel.getTabsIterator(); itTabs.hasNext() && nbRecoElementsFound > 0;)
                    {
                        DayProposal tab = itTabs.next();

                        if (tab == null || tab.isProposalsEmpty() == true)
                        {
                            continue;
                        }

                        for (Iterator<AvailabilityProposal> itProposal = tab.getProposalsIterator(); itProposal.hasNext()
                                && nbRecoElementsFound > 0;)
                        {
                            AvailabilityProposal proposal = itProposal.next();

                            // One context per proposal, shared by every element and pricing
                            // solution matched in it.
                            Result.RecommendationComponentContext ctx = new Result.RecommendationComponentContext(proposal,
                                                                                                                       tab,
                                                                                                                       panel,
                                                                                                                       requestState);

                            // When the identifier and the proposal have different element counts,
                            // a ref may sit at another position. For example, with two refs and a
                            // one-element solution, the ref at cursor 1 is also searched at index
                            // 0.
                            int availSolutionNumberOfElements = AvailabilitySolutionHelper.getNumberOfElements(proposal.getSolution());
                            boolean discrepancyBetweenAvailSolutionAndElementRefs = elementRefs.length != availSolutionNumberOfElements;

                            for (int elementRefCursor = 0; elementRefCursor < elementRefs.length; elementRefCursor++)
                            {
                                ElementReference elementRef = elementRefs[elementRefCursor];

                                if (elementRef == null)
                                {
                                    continue;
                                }

                                // Pricing lookup applies only to refs carrying a pricing id inside
                                // fare-driven proposals; other proposals go straight to the
                                // element lookup.
                                if (elementRef.getPricingSolutionInternalID() != null
                                        && proposal instanceof FareDrivenAvailabilityProposal)
                                {
                                    PricingSolution pricingSolution = FareDrivenAvailabilityProposalHelper
                                            .getPricingSolution((FareDrivenAvailabilityProposal) proposal,
                                                                elementRef.getPricingSolutionInternalID());

                                    if (pricingSolution == null)
                                    {
                                        // A missing pricing solution skips this ref entirely, so
                                        // its element is not searched in this proposal either.
                                        continue;
                                    }

                                    involvedPricingSolutions.put(pricingSolution, ctx);
                                }

                                if (elementRef.getElementInternalID() != null)
                                {
                                    // First tries the element at the same position as the ref.
                                    AvailabilityElementInfo availElement = AvailabilitySolutionHelper
                                            .getElement(proposal.getSolution(), elementRefCursor, elementRef.getElementInternalID());

                                    // element not at the expected position: look for it at the other positions
                                    if (availElement == null && discrepancyBetweenAvailSolutionAndElementRefs == true)
                                    {
                                        // The fallback searches every other position and stops at
                                        // the first match; it only runs when the counts differ.
                                        for (int elementIndex = 0; elementIndex < availSolutionNumberOfElements; elementIndex++)
                                        {
                                            if (elementIndex != elementRefCursor)
                                            {
                                                availElement = AvailabilitySolutionHelper.getElement(proposal.getSolution(),
                                                                                                     elementIndex,
                                                                                                     elementRef.getElementInternalID());

                                                if (availElement != null)
                                                {
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    if (availElement != null)
                                    {
                                        Result.RecommendationElementFound recoElement = new Result.RecommendationElementFound(availElement,
                                                                                                                                   ctx);

                                        // The match is stored at the ref's own position, not at
                                        // the position where it was found in the proposal.
                                        currentResult.recoFound.m_recoElements[elementRefCursor] = recoElement;

                                        nbRecoElementsFound--;

                                        // Nulling the ref makes the first matching proposal win
                                        // and keeps later proposals from matching it again.
                                        elementRefs[elementRefCursor] = null;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Pricing results are added only after the traversal, once the identity map holds
            // every distinct pricing solution.
            if (isPricingDetailsRequired == true)
            {
                Iterator<Map.Entry<PricingSolution, Result.RecommendationComponentContext>> itPricings = involvedPricingSolutions.entrySet()
                                                  .iterator();

                while (itPricings.hasNext())
                {
                    Map.Entry<PricingSolution, Result.RecommendationComponentContext> pricingAndContext = itPricings.next();

                    currentResult.recoFound.m_recoPricings.add(new Result.RecommendationPricingFound(pricingAndContext.getKey(),
                                                                                                            pricingAndContext.getValue()));

                }
            }
        }

        return result;
    }

    /**
     * Checks the Results in order and throws on the first one with a gap, after logging the same
     * message. With pricing required, an empty pricing list is reported alone; otherwise every
     * unfilled element slot is listed.
     */
    public static void checkAllRequestedRecommendationsWereFound(List<Result> recommendations, boolean arePricingDetailsRequired)
        throws TravelShopperException
    {
        Iterator<Result> itRecommendation = recommendations.iterator();
        while (itRecommendation.hasNext())
        {
            Result recommendation = itRecommendation.next();
            StringBuffer errorMessage = null;
            boolean errorFound = false;

            // The pricing error message takes its id from the first element ref, so at least one
            // ref must exist and be non-null.
            if (arePricingDetailsRequired == true && recommendation.recoFound.m_recoPricings.isEmpty() == true)
            {
                errorMessage = new StringBuffer("No pricing solution could be found in the TravelShopper cache for pricing solution id: ")
                        .append(recommendation.identifier.getInvolvedElementRefs()[0].getPricingSolutionInternalID());
                errorFound = true;
            }
            else
            {
                // Read again from the identifier; the loop relies on this array having the same
                // length as the slot array built at retrieval.
                ElementReference[] boundReferences = recommendation.identifier.getInvolvedElementRefs();

                errorMessage = new StringBuffer("The following bound(s) could not be retrieved from the TravelShopper cache: ");

                for (int boundReferenceIndex = 0; boundReferenceIndex < boundReferences.length; boundReferenceIndex++)
                {
                    if (recommendation.recoFound.m_recoElements[boundReferenceIndex] == null)
                    {
                        // Each unfound slot needs a non-null reference with its bound id set, or
                        // building the message throws NullPointerException.
                        String requestedPricingSolutionId = String.valueOf(boundReferences[boundReferenceIndex]
                                .getPricingSolutionInternalID());

                        String requestedBoundId = boundReferences[boundReferenceIndex].getElementInternalID().toString();

                        errorMessage.append("bound with id " + requestedBoundId + " (pricing solution id " + requestedPricingSolutionId
                                + "), ");

                        errorFound = true;
                    }
                }
            }

            // Only a Result with a reported gap stops the check; one that is fully found lets the
            // loop move on to the next Result.
            if (errorFound == true)
            {
                if (TravelShopperLog.isErrorEnabled() == true)
                {
                    TravelShopperLog.error(errorMessage.toString());
                }
                throw new TravelShopperException(errorMessage.toString());
            }
        }
    }
}
