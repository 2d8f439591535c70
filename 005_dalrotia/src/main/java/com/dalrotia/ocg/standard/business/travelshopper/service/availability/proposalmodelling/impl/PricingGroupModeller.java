package com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.impl;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityProposalHelper;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilitySolutionHelper;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.CombiningAvailabilitySolutionHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.AbstractPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.CollectionsUtil;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalModeller;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.exceptions.InvalidProposalException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.exceptions.UnexpectedProposalTypeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * This class handles the merging of pricing solutions inside availability proposals driven by pricings.
 * </p>
 * <p>
 * When created, it can be told that proposals may need group merging. If this is set to true, then if an existing
 * proposal among the proposal list contains the same pricings, the proposal is merged with it. If there is no such
 * proposal, or if the merging option is set to false, then the proposal is added to the list.
 * Two proposals match if all their pricings are equal.
 * </p>
 */
public class PricingGroupModeller implements AvailabilityProposalModeller
{

    private static final long serialVersionUID = 9047645199251959687L;

    /**
     * Whether proposals with the same pricings must be merged together.
     */
    private boolean m_mayNeedGroupMerging;

    /**
     * Constructs a Merger handling the merging of pricing solutions if all pricing prices match in the proposals.
     */
    public PricingGroupModeller(boolean mayNeedGroupMerging)
    {
        // When false, add never searches the list, and every proposal becomes a new entry even if
        // its pricings match an existing one.
        m_mayNeedGroupMerging = mayNeedGroupMerging;
    }

    public void setAddingContext(List elementGroups)
    {
        // no-op
    }

    public void setSplittingContext(List elementGroups)
    {
        // no-op
    }

    /**
     * @param proposalList
     *            the list containing the proposals.
     * @param proposal
     *            the proposal to be added.
     * @throws UnexpectedProposalTypeException
     *             if the proposal is not a pricing driven proposal.
     */
    public void add(AvailabilityProposalList proposalList, AvailabilityProposal proposal)
            throws UnexpectedProposalTypeException
    {
        // The type is checked before the list is touched, so a rejected proposal leaves
        // proposalList unchanged, as the merger contract requires.
        if(!(proposal instanceof FareDrivenAvailabilityProposal))
            throw new UnexpectedProposalTypeException(FareDrivenAvailabilityProposal.class.getName());

        // look for the same pricing group.
        FareDrivenAvailabilityProposal samePricingGroup;
        // On a match, the new solution is merged into the existing proposal's solution, and both
        // are cast to CombiningAvailabilitySolution. No new entry is added in that case.
        if(m_mayNeedGroupMerging)
            samePricingGroup = lookForSamePricingGroup(proposalList, (FareDrivenAvailabilityProposal) proposal);
        else
            samePricingGroup = null;

        // new group for a new pricing
        if(samePricingGroup == null)
            proposalList.addProposal(proposal);
        else
        {
            // group for the pricing already exists, merge with it
            CombiningAvailabilitySolutionHelper.mergeCombiningSolutions(
                (CombiningAvailabilitySolution) samePricingGroup.getSolution(),
                (CombiningAvailabilitySolution) proposal.getSolution());
        }
    }

    /**
     * Looks for a pricing group which has exactly the same pricing solutions as proposal. If it is found, it is
     * returned. Else, null is returned.
     * The comparison of prices done with pricings done in this method must be based on all fields (and not only on some
     * representative fields). It might be harsher to use than the comparison of ids between two groups, but this way
     * the functionnality of the modeller is more global.
     * 
     * @param proposalList
     *            the list of current available proposals that are being processed.
     * @param proposal
     *            the proposal that is being added.
     * @return the proposal within the list where all the versions of pricing match.
     */
    private FareDrivenAvailabilityProposal lookForSamePricingGroup(AvailabilityProposalList proposalList,
            FareDrivenAvailabilityProposal proposal)
    {
        // here is a simple algorithm that looks at each
        // pricing prices to see if they match.
        for(
            Iterator it = proposalList.getProposalsIterator();
            it.hasNext();
        )
        {
            AvailabilityProposal p = (AvailabilityProposal) it.next();
            if(!(p instanceof FareDrivenAvailabilityProposal))
                continue;
            FareDrivenAvailabilityProposal fdp = (FareDrivenAvailabilityProposal) p;
            // The count check comes first, so the pairwise walk below can advance it2 together
            // with it1 without running past its end.
            if(fdp.getPricingsSize() != proposal.getPricingsSize())
                // the numbers of pricings must match
                continue;
            boolean same = true;
            // Pricings are compared position by position, so the same pricings in a different
            // order do not match. The first matching proposal in the list wins.
            for(
                Iterator it1 = fdp.getPricingsIterator(), it2 = proposal.getPricingsIterator();
                same && it1.hasNext();
            )
            {
                // check pricings are equal or both are null
                if(!ObjectHelper.equalsOrBothNull(it1.next(), it2.next()))
                    same = false;
            }
            // Two proposals with no pricings compare as the same, since the loop never runs.
            if(same)
                return fdp;
        }
        // nothing found
        return null;
    }

    /**
     * @param p
     *            the pricing proposal to be split.
     * @return a Collection which contains a number of proposals which is the same as the number of pricings in the
     *         proposal.
     *         Each proposal within the returned Collection holds one pricing of p, in the same order
     *         (proposal number
     *         1 contains pricing 1 and so on...).
     * @throws UnexpectedProposalTypeException
     *             if the object given as param is not a FareDrivenAvailabilityProposal.
     * @throws InvalidProposalException
     *             if the proposal has no pricing.
     */
    public Collection split(AvailabilityProposal p) throws UnexpectedProposalTypeException, InvalidProposalException
    {
        if(!(p instanceof FareDrivenAvailabilityProposal))
            throw new UnexpectedProposalTypeException(FareDrivenAvailabilityProposal.class.getName());
        // Zero pricings is rejected. A single pricing returns only the proposal converted to a
        // combining solution, with no new proposals built.
        FareDrivenAvailabilityProposal proposal = (FareDrivenAvailabilityProposal) p;

        // a fare driven availability proposal cannot have no pricing
        if(proposal.getPricingsSize() == 0)
            throw new InvalidProposalException("A FareDrivenAvailabilityProposal must have at least one pricing !");

        // a single pricing: nothing to split
        if(proposal.getPricingsSize() == 1)
            return CollectionsUtil.singleElement(AvailabilityProposalHelper.getAsCombiningAvailabilitySolution(proposal));

        // 1. Calculate the corresponding combiningAvailabilitySolution: each available solution
        // is the same as the globalSolution, we only need one.
        CombiningAvailabilitySolution solution = AvailabilitySolutionHelper.getAsCombiningAvailabilitySolution(proposal
                .getSolution());

        // 2. Construct all the proposals:
        Collection result = new ArrayList(proposal.getPricingsSize());
        // The combining solution is computed once, before the loop, and the same object is set on
        // every new proposal.
        for(
            Iterator itPricing = proposal.getPricingsIterator();
            itPricing.hasNext();
        )
        {
            // Pricing order is kept: the n-th returned proposal holds the n-th pricing and nothing
            // else.
            AbstractPricingSolution pricing = (AbstractPricingSolution) itPricing.next();
            FareDrivenAvailabilityProposal newProposal = new FareDrivenAvailabilityProposal();
            newProposal.addPricing(pricing);
            newProposal.setSolution(solution);
            result.add(newProposal);
        }
        return result;
    }
}
