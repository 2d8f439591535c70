package com.dalrotia.ocg.standard.business.rules.air;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Vector;

/**
 * Adds getFlightPreferences to the evaluate and getRulesDataMap pair; that Vector is untyped.
 */
public interface IAirPreferencesRules {
    /**
     * 
     * Initialize the Arrays of Preferences Rules
     * 
     */
    public abstract void evaluate();

    public abstract DataMap getRulesDataMap();

    /**
     * @return a vector containing the flight preferences.
     */
    public abstract Vector getFlightPreferences();
}
