package com.dalrotia.ocg.standard.business.rules.fare;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Same evaluate and getRulesDataMap pair as the air rules interfaces, here for flexPricer fare
 * rules.
 */
public interface IFlexPricerRules {
    /**
     * Main method to evaluate all the flexPricer rules for fare and initialize
     * the arrays.
     * 
     */
    public abstract void evaluate();

    public abstract DataMap getRulesDataMap();

}
