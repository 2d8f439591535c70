package com.dalrotia.ocg.standard.business.rules.air;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Same evaluate and getRulesDataMap pair, here for complex itinerary rules.
 */
public interface IAirComplexItineraryRules {
    /**
     * 
     * Initialize the Arrays of Complex Itinerary Rules
     * 
     */
    public abstract void evaluate();

    public abstract DataMap getRulesDataMap();

}
