package com.dalrotia.ocg.standard.business.rules.air;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * evaluate initializes the rule arrays, and getRulesDataMap exposes the rules as a DataMap.
 */
public interface IAirAppendFlightRules {
    /**
     * 
     * Initialize the Arrays of Appending Flight Rules
     * 
     */
    public abstract void evaluate();

    public abstract DataMap getRulesDataMap();

}
