package com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.AvailabilityProposalGroupingNavigator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.Dispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.exceptions.DispatchException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.navigate.ProposalNavigationHelper;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalSplitter;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.exceptions.AvailabilityProposalModellingException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A class containing helper methods to merge the availability proposals from
 * the transactions.
 */
public abstract class MergeHelper {

    /**
     * Will go through all the entities specified by the iterator, look for
     * grouping of proposals and dispatch the proposals contained in these
     * groupings using the specified dispatcher.
     * 
     * @param input a non-<code>null</code> iterator of entity object.
     * @param inputContext a non-<code>null</code> list of entity objects.
     * @param navigator a non-<code>null</code> object navigating to the interesting
     *                      elements containing the proposal related objects.
     * @param splitter the splitter used while navigating the proposals.
     * @param dispatcher a non-<code>null</code> object that will dispatch the
     *                   proposals.
     * @param interceptor an object that will be called on the proposals
     *                      contained in the grouping.
     * @throws DispatchException if a severe error occurred while dispatching.
     * @throws AvailabilityProposalModellingException if an error occurs while
     *             trying to merge the proposals.
     */
    public static void navigateThenDispatch(final Iterator input,
            final List inputContext,
            final AvailabilityProposalGroupingNavigator navigator,
            AvailabilityProposalSplitter splitter, final Dispatcher dispatcher, 
            final ProposalNavigationHelper.ProposalInterceptor interceptor) throws DispatchException,
            AvailabilityProposalModellingException {
        // Every element must be an Entity, or the cast fails. Entities are processed in iterator
        // order. All of them share the same context, navigator, splitter, dispatcher and
        // interceptor, so groupings from every entity collect in the one dispatcher.
        while (input.hasNext()) {
            Entity currentInput = (Entity) input.next();
            navigateThenDispatch(currentInput, inputContext, navigator, splitter, dispatcher, interceptor);
        }
    }

    /**
     * Will go through an entity, look for proposals grouping and dispatch the
     * proposals contained in these groupings using the specified dispatcher.
     * 
     * @param input a non-<code>null</code> entity object.
     * @param inputContext a non-<code>null</code> list of entity objects.
     * @param navigator a non-<code>null</code> object navigating to the interesting
     *                      elements containing the proposal related objects.
     * @param splitter the splitter used while navigating the proposals.
     * @param dispatcher a non-<code>null</code> object that will dispatch the
     *                   proposals.
     * @param interceptor an object that will be called on the proposals
     *                      contained in the grouping.
     * @throws DispatchException if a severe error occurred while dispatching.
     * @throws AvailabilityProposalModellingException if an error occurs while
     *             trying to merge the proposals.
     */
    public static void navigateThenDispatch(final Entity input,
            final List inputContext,
            final AvailabilityProposalGroupingNavigator navigator,
            AvailabilityProposalSplitter splitter, final Dispatcher dispatcher, 
            final ProposalNavigationHelper.ProposalInterceptor interceptor) throws DispatchException,
            AvailabilityProposalModellingException {
        // Navigation, splitting and interception for this entity finish before any of its
        // proposals is dispatched.
        Collection foundProposals = ProposalNavigationHelper.navigate(input,
                inputContext, navigator, splitter, interceptor);

        // A null result means there is nothing to dispatch for this entity; it is not treated as
        // an error.
        if (foundProposals == null) {
            return;
        }

        // Each element carries its own context list, which is used in place of inputContext for
        // dispatching.
        Iterator it = foundProposals.iterator();
        while (it.hasNext()) {
            ProposalNavigationHelper.ProposalsFound pf = 
                (ProposalNavigationHelper.ProposalsFound) it.next();
            // The family name is null, so every proposal goes to the dispatcher's null family. An
            // exception stops the loop, and the groups already dispatched stay in place.
            dispatcher.dispatch(pf.getContext(), pf.getProposals(), null);
        }
    }

}
