package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityElementInfoHelper;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.elementranking.SmartSearchElementHelper;

import java.util.Iterator;

/**
 * Counts the stops over all elements of a proposal.
 */
public class NumberOfStopCriterionComputator  implements ISemCriterionValueComputator {

    /**
     * {@inheritDoc}
     */
    public void initialize(SemRankingServiceConfiguration config) {
        // nothing to initialize
    }

    /**
     * Computes and returns the number of stops.
     * This method combines the number of stops of all the elements of the proposal.
     * @param  key         {@inheritDoc}.
     * @return {@inheritDoc}
     *
     * @see   com.dalrotia.ocg.standard.business.ranking.configuration.ICriterionValueComputator#computeCriterionValue(java.lang.Object)
     */
    public float computeCriterionValue(SmartSearchSingleProposal key) {
        // Stops are summed as an int and become a float only on return. A proposal with no
        // elements yields 0.
        int nbrStops = 0; 
        for (Iterator<AvailabilityElementInfo> it = SmartSearchElementHelper.getElements(key); it.hasNext();) {
            final AvailabilityElementInfo element = it.next();
            nbrStops += AvailabilityElementInfoHelper.getNumberOfStops(element);
        }
        return nbrStops;
    }
}
