package com.dalrotia.ocg.standard.business.masterpricer.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Markup/discount manager for tests. It replaces the split with a plain copy of the given
 * restrictions and does no rule evaluation.
 */
public class MockMarkupDiscountManager extends MarkupDiscountManager 
{
    /**
     * @param siteContext the site context
     * @param tripType trip type
     * @param currencyCd currency     
     */
    public MockMarkupDiscountManager(SiteContext siteContext, String tripType, CodeDescriptor currencyCd) 
    {
        super(siteContext, tripType, currencyCd);
    }

    /**
     * Resplit a fare driven proposal according to a map of Combination restrictions by rules
     * @param recoGroup a fare driven proposal.
     * @param recoGroupCombinationsByRules  a map containing restrictions <name (String) , combination restriction (CombiningAvailabilitySolution)>.
     * @return a list of new fare driven proposal.
     * @throws InvalidMarkupDiscountException declared by the overridden method.
     */
    public List splitRecommendationGroup(FareDrivenAvailabilityProposal recoGroup, Map recoGroupCombinationsByRules) throws InvalidMarkupDiscountException {
        // The counter is incremented before first use, so the new groups get the original id plus
        // 1, 2, 3, and so on. For a base id of 604 and two entries, that gives 605 and 606.
        int ruleIndexForGroup = 0;
        // The capacity of 2 is only a sizing hint; the list grows with the number of map entries.
        // An empty map returns an empty list.
        List splitNewRecoGroups = new ArrayList(2);
        // Result order follows the map's iteration order, so ids are assigned in that order too.
        Iterator iterator = recoGroupCombinationsByRules.entrySet().iterator();
        while (iterator.hasNext()) {
            ruleIndexForGroup++;
            Map.Entry entry = (Map.Entry) iterator.next();
            // Keys are cast to String; any other key type throws ClassCastException.
            String ruleName = (String) entry.getKey();
            
            // Create te new Fare Driven Proposal
            FareDrivenAvailabilityProposal newRecoGroup = new FareDrivenAvailabilityProposal();
            PricingSolution ps = new PricingSolution();
            // The new group only has a fresh PricingSolution that carries the derived id. No price
            // is copied from the original.
            newRecoGroup.addPricing(ps);
            // recoGroup must hold a PricingSolution at index 0, or this cast and lookup fail.
            int recoGroupId = ((PricingSolution)recoGroup.getPricingAt(0)).getInternalId();
            ((PricingSolution)newRecoGroup.getPricingAt(0)).setInternalId(recoGroupId + ruleIndexForGroup);
            // Resplit it
            CombiningAvailabilitySolution combinationRestriction = (CombiningAvailabilitySolution) entry.getValue();
            newRecoGroup.setSolution(combinationRestriction);
            splitNewRecoGroups.add(newRecoGroup);
        }
        
        return splitNewRecoGroups;
    }
}
