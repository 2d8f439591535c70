package com.dalrotia.ocg.standard.business.rules.air;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Same evaluate and getRulesDataMap pair, here for fare rules.
 */
public interface IAirFareRules {
    /**
     * 
     * Initialize the Arrays of Fare Rules
     * 
     */
    public abstract void evaluate();

    public abstract DataMap getRulesDataMap();

}
