package com.dalrotia.ocg.objectmodel.helper.common.journey.availability;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.AbstractPricingSolutionHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PricingSolutionHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.response.AbstractPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Static helpers for a FareDrivenAvailabilityProposal and the pricing solutions it holds.
 */
public abstract class FareDrivenAvailabilityProposalHelper {
    /**
     * Expand a FareDrivenAvailabilityProposal into a collection of equivalent object.
     * 
     * Each resulting FareDrivenAvailabilityProposal holds one availability solution and one PricingSolution.
     * 
     * @return a collection of FareDrivenAvailabilityProposal
     */
    public static Collection expand(FareDrivenAvailabilityProposal fareDrivenAvailabilityProposal) {
        Collection expanded = new LinkedList();
        AbstractPricingSolution abstractPricingSolution = null;
        PricingSolution pricingSolution = null;
        FareDrivenAvailabilityProposal newFareDrivenAvailabilityProposal = null;

        Collection expandedAvailabilitySolutions = null;
        Iterator itExpandedAvailabilitySolutions = null;
        Iterator availableDiscountIterator = null;

        Iterator itPricings = fareDrivenAvailabilityProposal.getPricingsIterator();
        while (itPricings.hasNext()) {
            abstractPricingSolution = (AbstractPricingSolution) itPricings.next();

            // Pricings of any other AbstractPricingSolution subtype produce no expanded proposal.
            if (abstractPricingSolution instanceof PricingSolution) {
                pricingSolution = (PricingSolution) abstractPricingSolution;

                if (PricingSolutionHelper.appliesToMultipleAvailabilitySolution(pricingSolution)) {
                    //1. Multiple AvailabilitySolution created
                    if (expandedAvailabilitySolutions == null) //Useless to recreate it multiple times: it will be exactly the same
                    {
                        // The same expanded solution instances are set on the proposals of every
                        // such pricing, so proposals from different pricings share them.
                        expandedAvailabilitySolutions = AvailabilitySolutionHelper.expand(fareDrivenAvailabilityProposal.getSolution());
                    }

                    itExpandedAvailabilitySolutions = expandedAvailabilitySolutions.iterator();
                    // Two such pricings over a solution expanding to 3 give 6 proposals, grouped
                    // by pricing.
                    while (itExpandedAvailabilitySolutions.hasNext()) {
                        newFareDrivenAvailabilityProposal = new FareDrivenAvailabilityProposal();
                        expanded.add(newFareDrivenAvailabilityProposal);

                        newFareDrivenAvailabilityProposal.setSolution((AvailabilitySolution) itExpandedAvailabilitySolutions.next());
                        newFareDrivenAvailabilityProposal.addPricing(pricingSolution);

                        // Each new proposal gets every discount of the original. The discount and
                        // pricing references are shared, not copied.
                        availableDiscountIterator = fareDrivenAvailabilityProposal.getAvailableDiscountsIterator();
                        while (availableDiscountIterator.hasNext()) {
                            newFareDrivenAvailabilityProposal.addAvailableDiscount((CustomerDiscount) availableDiscountIterator.next());
                        }
                    }
                }
                else {
                    //The pricingSolution applies only on a single availability solution, built from the pricingSolution itself.
                    newFareDrivenAvailabilityProposal = new FareDrivenAvailabilityProposal();
                    expanded.add(newFareDrivenAvailabilityProposal);

                    // The single availability solution here is derived from the pricing itself,
                    // not from the proposal's solution.
                    newFareDrivenAvailabilityProposal.setSolution(PricingSolutionHelper.buildSinglePricingSolutionSingleAvailabilitySolution(pricingSolution));
                    newFareDrivenAvailabilityProposal.addPricing(pricingSolution);

                    availableDiscountIterator = fareDrivenAvailabilityProposal.getAvailableDiscountsIterator();
                    while (availableDiscountIterator.hasNext()) {
                        newFareDrivenAvailabilityProposal.addAvailableDiscount((CustomerDiscount) availableDiscountIterator.next());
                    }
                }
            }

        }
        return expanded;
    }

    /**
     *  Get the PricingSolution with given internal id from a FareDrivenAvailabilityProposal
     * 
     * @param fareDrivenAvailabilityProposal
     *            the proposal to search.
     * @param pricingSolutionInternalID
     *            the ID of the PricingSolution to search
     * @return the PricingSolution with given ID, null if it doesn't exist.
     */
    public static PricingSolution getPricingSolution(
            FareDrivenAvailabilityProposal fareDrivenAvailabilityProposal,
            Integer pricingSolutionInternalID) {

        // A null proposal or id is reported as not found instead of failing.
        if ((fareDrivenAvailabilityProposal == null) || (pricingSolutionInternalID == null)) {
            return null;
        }

        PricingSolution pricingSolution = null;

        Iterator itPricings = fareDrivenAvailabilityProposal.getPricingsIterator();
        while (itPricings.hasNext()) {
            // Returns the first match in pricing order; each entry is searched through the helper.
            pricingSolution = AbstractPricingSolutionHelper.getPricingSolution((AbstractPricingSolution) itPricings.next(), pricingSolutionInternalID);

            if (pricingSolution != null) {
                return pricingSolution;
            }

        }

        return null;
    }

    /**
     *  Check if the FareDrivenAvailabilityProposal contain a PricingSolution with given internal ID.
     * 
     * @param fareDrivenAvailabilityProposal
     *            the proposal to search.
     * @param pricingSolutionInternalID
     *            the ID of the PricingSolution to search
     * @return true if the PricingSolution is found.
     */
    public static boolean containsPricingSolutionID(FareDrivenAvailabilityProposal fareDrivenAvailabilityProposal, Integer pricingSolutionInternalID) {
        return getPricingSolution(fareDrivenAvailabilityProposal, pricingSolutionInternalID) != null;
    }

    /**
     * Get a list of PricingSolution contained in the specified FareDrivenAvailabilityProposal.
     * 
     * @param fareProposal
     *            the proposal to search
     * @return list of PricingSolution
     */
    public static Collection getPricingSolutions(FareDrivenAvailabilityProposal fareProposal) {
        LinkedList result = new LinkedList();

        // A null proposal is not handled here and throws a NullPointerException.
        Iterator it = fareProposal.getPricingsIterator();
        while (it.hasNext()) {
            result.addAll(AbstractPricingSolutionHelper.getPricingSolutions((AbstractPricingSolution) it.next()));
        }

        return result;
    }
}
