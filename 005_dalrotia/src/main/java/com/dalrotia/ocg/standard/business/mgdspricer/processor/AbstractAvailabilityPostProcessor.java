/*
 * Walks an availability output top-down and calls one hook per level for subclasses to implement,
 * covering panels, day proposals, proposals, solutions, proposed element groups and element infos.
 * The output is captured once from the business context at construction. postProcess then visits
 * the hierarchy depth first, calling each level's hook on an object before iterating that object's
 * children. Because of this order, a hook can prune the children the walk visits next, as
 * AvailabilityCarrierFilter does with the elements of each group. finalize is called after the
 * walk ends.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.processor;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.util.Iterator;

/**
 * This abstract class defines the format of a post processor used to perform the tasks corresponding to each
 * level: AvailabilityOutput/ProviderAvailabilityOutput/Panel/DayProposal/AvailabilitySolution/ProposedElementGroup/AvailabilityElementInfo
 *
 */
public abstract class AbstractAvailabilityPostProcessor {
    /** The output object */
    protected AvailabilityOutput m_output;

    /**
     * Constructor.
     * @param context context providing the availability output
     */
    public AbstractAvailabilityPostProcessor(MgdsPricerBusinessContext context) {
        // The output is captured once; if the context later holds a different output, this
        // instance still walks the one stored here.
        this.m_output = context.getAvailabilityOutput();
    }

    /**
     * Post-process the Availability output.
     * @param errorList the error list
     */
    public void postProcess(ErrorList errorList) {
        // A null output, or one without responses, skips the whole walk, but finalize still runs
        // at the end.
        if (m_output != null && !m_output.isResponsesEmpty()) { /** Retrieve elements of the AvailabilityOutputImpl */
            Iterator<ProviderAvailabilityOutput> responseIter = m_output.getResponsesIterator();
            while (responseIter.hasNext()) {
                ProviderAvailabilityOutput providerOutput = responseIter.next();
                // Null provider outputs and those without panels are passed over with no hook
                // call, since there is no provider-level hook.
                if (providerOutput != null && !providerOutput.isPanelsEmpty()) { /**
                                                                                  * Retrieve elements of the
                                                                                  * ProviderAvailabilityOutputImpl
                                                                                  */

                    Iterator<Panel> panelIter = providerOutput.getPanelsIterator();
                    // Panel indexes restart at zero for each provider output and count every panel
                    // the iterator yields, null ones included; the second panel of a provider gets
                    // index 1.
                    int panelId = 0;
                    while (panelIter.hasNext()) {
                        Panel panel = panelIter.next();
                        // processPanel runs before the null and empty-tabs checks, so it also
                        // receives null panels and panels without tabs.
                        this.processPanel(panel, panelId);
                        panelId++;

                        if (panel != null && !panel.isTabsEmpty()) { /* Retrieve elements of the PanelImpl. */

                            Iterator<DayProposal> dayProposalIter = panel.getTabsIterator();
                            while (dayProposalIter.hasNext()) {
                                DayProposal dayProposal = dayProposalIter.next();
                                // Unlike panels, a day proposal that is null or has no proposals
                                // never reaches its hook.
                                if (dayProposal != null && !dayProposal.isProposalsEmpty()) {
                                    /** Retrieve elements of the Day Proposal. */
                                    this.processDayProposal(dayProposal);

                                    Iterator<AvailabilityProposal> availProposalIter = dayProposal.getProposalsIterator();
                                    while (availProposalIter.hasNext()) {
                                        /** Retrieve elements of the AvailabilityProposal */
                                        AvailabilityProposal proposal = availProposalIter.next();
                                        // Proposals without a solution are skipped entirely,
                                        // including the processAvailabilityProposal call.
                                        if (proposal != null && proposal.getSolution() != null) {
                                            this.processAvailabilityProposal(proposal);

                                            AvailabilitySolution solution = proposal.getSolution();
                                            this.processAvailabilitySolution(solution);
                                            // Only combining solutions are descended into; for any
                                            // other solution type the walk stops after
                                            // processAvailabilitySolution.
                                            if (solution instanceof CombiningAvailabilitySolution) {

                                                CombiningAvailabilitySolution cas = (CombiningAvailabilitySolution) proposal
                                                        .getSolution();
                                                // A combining solution without element groups
                                                // reaches processAvailabilitySolution but none of
                                                // the group or element hooks.
                                                if (!cas.isElementsEmpty()) { /** Retrieve elements of the Proposal. */
                                                    Iterator<ProposedElementGroup> casIter = cas.getElementsIterator();
                                                    while (casIter.hasNext()) {
                                                        ProposedElementGroup proposedElementGroup = casIter.next();
                                                        // The group hook runs before the group's elements
                                                        // are iterated, and also for empty groups, so
                                                        // elements it removes are never passed to
                                                        // processAvailabilityElementInfo.
                                                        this.processProposedElementGroup(proposedElementGroup);

                                                        Iterator<AvailabilityElementInfo> proposedElementIter = proposedElementGroup
                                                                .getProposedElementsIterator();
                                                        while (proposedElementIter.hasNext()) {
                                                            /** Retrieve elements of the ProposedElementGroup. */
                                                            AvailabilityElementInfo availInfo = proposedElementIter
                                                                    .next();

                                                            // Null element entries are passed over; the same
                                                            // error list is handed to every element call of this
                                                            // run.
                                                            if (availInfo != null) { /**
                                                                                      * Retrieve elements of the
                                                                                      * AvailabilityElementInfo.
                                                                                      */
                                                                this.processAvailabilityElementInfo(availInfo,
                                                                                                    errorList);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs once at the end of every postProcess call, even when nothing was visited.
        finalize();
    }

    /**
     * Post processing of a AvailabilityElementInfo.
     * @param availInfo availability info
     * @param errorList error list
     */
    protected abstract void processAvailabilityElementInfo(AvailabilityElementInfo availInfo,
                                                                   ErrorList errorList);

    /**
     * Post processing of a ProposedElementGroup.
     * @param proposedElementGroup elements to process
     */
    protected abstract void processProposedElementGroup(ProposedElementGroup proposedElementGroup);

    /**
     * Post processing of a panel.
     * @param panel panel to process
     * @param panelIndex index of the panel in the provider output
     */
    protected abstract void processPanel(Panel panel, int panelIndex);

    /**
     * Post processing of a DayProposal
     * @param dayProposal day proposal
     */
    protected abstract void processDayProposal(DayProposal dayProposal);

    /**
     * Post processing of a AvailabilityProposal.
     */
    protected abstract void processAvailabilityProposal(AvailabilityProposal availProposal);

    /**
     * Post processing of a AvailabilitySolution.
     * @param availSolution solution
     */
    protected abstract void processAvailabilitySolution(AvailabilitySolution availSolution);

    /**
     * Finalize.
     */
    @Override
    protected abstract void finalize();
}
