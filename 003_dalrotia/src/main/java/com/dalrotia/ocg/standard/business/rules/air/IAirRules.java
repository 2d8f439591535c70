package com.dalrotia.ocg.standard.business.rules.air;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;

public interface IAirRules {
    /**
     * Evaluate is the main method applying the whole Air Rules on the input
     * data Map.
     * 
     */
    public abstract void evaluate();

    public abstract DataMap getRulesDataMap();

    /**
     * Returns a raw ArrayList, so callers must cast each element themselves.
     */
    public abstract ArrayList getDestinations();

    /**
     * The trip type is a plain String, so its values are not checked by the type system.
     */
    public abstract String getTripType();

    /**
     * This method returns the value of field inputDataMap.
     * 
     * @return the value of field inputDataMap
     */
    public abstract DataMap getInputDataMap();

    /**
     * This method returns the value of field globalPreferences.
     * 
     * @return the value of field globalPreferences
     */
    public abstract IAirPreferencesRules getGlobalPreferences();

}
