package com.dalrotia.ocg.standard.business.faredriven.output;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgramOperationEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.farecommon.fareprogram.FareProgramHandler;
import com.dalrotia.ocg.standard.business.farecommon.fareprogram.FareProgramMatcher;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PostProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Updates a PA with fare program information
 * <p>
 * <b>Filtering:</b> <br/>
 * If the first fare program defined in the availability request contains a FORCE operation, non-matching
 * proposals are removed. Otherwise no filtering is done.
 * <p>
 * <b>Data:</b> <br/>
 * proposals matching a requested fare program have their first pricing marked as targeting a specific fare.
 */
public class FareProgramOutputUpdater implements PostProcessor
{

    /**
     * Runs only when both the input and the output are availability objects. Matching marks
     * proposals in every case, but removal happens only under FORCE.
     */
    @Override
    public void postProcess(Transaction currentTransaction, @SuppressWarnings("rawtypes") Collection previousTransactions, ErrorList errorList, SiteContext siteContext)
    {
        if (currentTransaction.getInput() instanceof ProviderAvailabilityInput == false
            || currentTransaction.getOutput() instanceof ProviderAvailabilityOutput == false)
        {
            return;
        }

        // Get fare programs to be applied on the reco list
        ProviderAvailabilityInput availInput = (ProviderAvailabilityInput) currentTransaction.getInput();
        List<FareProgram> requestedFarePrograms = getRequestedFarePrograms(availInput);
        // A null list means the request has no fare programs. Then nothing is marked or removed.
        if (requestedFarePrograms == null || requestedFarePrograms.isEmpty())
        {
            // No fare program, nothing to do
            return;
        }

        // Only the first requested program decides filtering. A FORCE on any later program has no
        // effect here.
        boolean onlyKeepMatchingRecos = requestedFarePrograms.get(0).containsOperation(FareProgramOperationEnum.FORCE);
        ProviderAvailabilityOutput availOutput = (ProviderAvailabilityOutput) currentTransaction.getOutput();
        for (int pnlIdx = 0 ; pnlIdx < availOutput.getPanelsSize() ; pnlIdx++)
        {
            Panel aPanel = availOutput.getPanelAt(pnlIdx);
            if (aPanel.isTabsEmpty() == false)
            {
                // A panel holds proposals sorted by day
                Set<DayProposal> nonMatchingDayProposals = new HashSet<DayProposal>();
                for (int dpIdx = 0 ; dpIdx < aPanel.getTabsSize() ; dpIdx++)
                {
                    // Tab DayProposal holds proposals for one day
                    DayProposal aDayProposal = aPanel.getTabAt(dpIdx);
                    // Proposals are removed only after the day has been scanned, so the index loop
                    // stays in step.
                    Set<FareDrivenAvailabilityProposal> nonMatchingAvailProposals = new HashSet<FareDrivenAvailabilityProposal>();
                    for (int apIdx = 0 ; apIdx < aDayProposal.getProposalsSize() ; apIdx++)
                    {
                        // Every proposal in a tab is assumed to be a
                        // FareDrivenAvailabilityProposal.
                        FareDrivenAvailabilityProposal anAvailProposal = (FareDrivenAvailabilityProposal) aDayProposal.getProposalAt(apIdx);

                        // Match the proposal against the requested fare programs
                        boolean atLeastOneFareProgramMatched = false;
                        // The matcher may update the proposal as well as return the programs it
                        // matched. A null or empty result counts as no match.
                        List<FareProgram> matchingFarePrograms = FareProgramMatcher.checkAndUpdateRecommendationWithFareProgram(anAvailProposal, requestedFarePrograms);
                        atLeastOneFareProgramMatched = (matchingFarePrograms != null && matchingFarePrograms.size() > 0);

                        if (atLeastOneFareProgramMatched)
                        {
                            // the fare program is matched in a fare, this fare is targeted by the availability request
                            ((PricingSolution) anAvailProposal.getPricingAt(0)).setIsTargetingSpecificFare(true);
                        }
                        else
                        {
                            // no fare program matched, we mark this proposal to be removed
                            nonMatchingAvailProposals.add(anAvailProposal);
                        }
                    }

                    if (onlyKeepMatchingRecos && nonMatchingAvailProposals.size() > 0)
                    {
                        // When no proposal in a day matches, the whole tab is dropped rather than
                        // left empty. Its proposals are not removed one by one.
                        if (nonMatchingAvailProposals.size() == aDayProposal.getProposalsSize())
                        {
                            // no proposal left, empty DayProposal will be removed as well
                            nonMatchingDayProposals.add(aDayProposal);
                        }
                        else
                        {
                            // Some proposal still remain, only remove the non-matching ones
                            removeAvailProposals(aDayProposal, nonMatchingAvailProposals.iterator());
                        }
                    }
                }

                // Whole tabs are removed only after every tab of the panel has been scanned.
                if (onlyKeepMatchingRecos && nonMatchingDayProposals.size() > 0)
                {
                    removeDayProposals(aPanel, nonMatchingDayProposals.iterator());
                }
            }
        }
    }

    /**
     * Returns null rather than an empty list when the request has no fare programs. Each program
     * definition is updated in place on the request before it is collected.
     */
    private static List<FareProgram> getRequestedFarePrograms(ProviderAvailabilityInput availInput)
    {
        List<FareProgram> requestedFarePrograms = null;
        PricingOption pricingOption = availInput.getProductPreference().getPricingOption();
        if (pricingOption.isFareProgramsEmpty() == false)
        {
            requestedFarePrograms = new ArrayList<FareProgram>();
            for (int fpIdx = 0 ; fpIdx < pricingOption.getFareProgramsSize() ; fpIdx++)
            {
                // Update the fare program definition before collecting it
                FareProgramHandler.updateFareProgramDefinition(null, pricingOption.getFareProgramAt(fpIdx));
                requestedFarePrograms.add(pricingOption.getFareProgramAt(fpIdx));
            }
        }
        return requestedFarePrograms;
    }

    private static void removeAvailProposals(DayProposal container, Iterator<FareDrivenAvailabilityProposal> proposalsToBeRemoved)
    {
        while (proposalsToBeRemoved.hasNext())
        {
            container.removeProposal(proposalsToBeRemoved.next());
        }
    }

    private static void removeDayProposals(Panel container, Iterator<DayProposal> dayProposalsToBeRemoved)
    {
        while (dayProposalsToBeRemoved.hasNext())
        {
            container.removeTab(dayProposalsToBeRemoved.next());
        }
    }

}
