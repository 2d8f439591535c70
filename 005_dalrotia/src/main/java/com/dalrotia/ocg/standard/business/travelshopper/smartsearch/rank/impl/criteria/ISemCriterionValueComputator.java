package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria;

import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.standard.business.ranking.configuration.ICriterionValueComputator;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;

/**
 * Internal Interface for SEM-specific criterion computators.
 * This interface is the reproduction of the ICriterionValueComputator Interface for a SmartSearchSingleProposal.
 * 
 * This interface must have one implementation per such criterion.
 * 
 * The class MUST implement an empty constructor.
 * 
 * @see ICriterionValueComputator
 */
public interface ISemCriterionValueComputator
 extends ICriterionValueComputator<SmartSearchSingleProposal> {


    /**
     * Does whatever initialization is needed.  Implementations
     * of this class MUST implement an empty constructor (even if that's
     * implemented for free by the compiler).
     *
     * @param config the configuration
     */
    void initialize(SemRankingServiceConfiguration config);

}
