package com.dalrotia.ocg.standard.business.rules.air;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Same evaluate and getRulesDataMap pair, here for fare error processing rules.
 */
public interface IAirFareErrorRules {
    /**
     * 
     * Initialize the Arrays of Fare Error Processing Rules
     * 
     */
    public abstract void evaluate();

    public abstract DataMap getRulesDataMap();

}
