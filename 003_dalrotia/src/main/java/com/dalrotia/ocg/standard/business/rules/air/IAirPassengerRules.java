package com.dalrotia.ocg.standard.business.rules.air;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Same evaluate and getRulesDataMap pair, here for passenger rules.
 */
public interface IAirPassengerRules {
    /**
     * 
     * Initialize the Arrays of Passenger Rules
     * 
     */
    public abstract void evaluate();

    public abstract DataMap getRulesDataMap();

}
