/*
 * Fans one schedule-driven proposal out into one proposal per alternative solution. It asks
 * AvailabilitySolutionHelper.expand for the alternatives of the proposal's current solution. It
 * then shallow-clones the input once per alternative and puts that alternative into the clone.
 * setSolution is only ever called on the clones, never on the input proposal.
 */
package com.dalrotia.ocg.objectmodel.helper.common.journey.availability;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ScheduleDrivenAvailabilityProposal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class ScheduleDrivenAvailabilityProposalHelper {
    public static Collection/* <ScheduleDrivenAvailabilityProposal> */expand(
            final ScheduleDrivenAvailabilityProposal scheduleDrivenAvailabilityProposal) {
        // Stays null, not an empty collection, when expand returns null or no solutions, so
        // callers must check for null before iterating.
        Collection/* <ScheduleDrivenAvailabilityProposal> */expanded = null;
        final Collection/* <AvailabilitySolution> */expandedAvailabilitySolutions = AvailabilitySolutionHelper
                .expand(scheduleDrivenAvailabilityProposal.getSolution());
        if (expandedAvailabilitySolutions != null
                && expandedAvailabilitySolutions.size() > 0) {
            ScheduleDrivenAvailabilityProposal newScheduleDrivenAvailabilityProposal = null;
            // Sized to the solution count because exactly one proposal is added per solution. For
            // example, three expanded solutions give three proposals, in the iterator's order.
            expanded = new ArrayList/* <ScheduleDrivenAvailabilityProposal> */(
                    expandedAvailabilitySolutions.size());
            for (final Iterator itExpandedAvailabilitySolutions = expandedAvailabilitySolutions
                    .iterator(); itExpandedAvailabilitySolutions.hasNext();) {
                // A fresh clone is taken on each pass so that each solution lands in its own
                // proposal object instead of overwriting the previous one.
                newScheduleDrivenAvailabilityProposal = (ScheduleDrivenAvailabilityProposal) scheduleDrivenAvailabilityProposal
                        .shallowClone();
                newScheduleDrivenAvailabilityProposal
                        .setSolution((AvailabilitySolution) itExpandedAvailabilitySolutions
                                .next());
                expanded.add(newScheduleDrivenAvailabilityProposal);
            }
        }
        return expanded;
    }
}
