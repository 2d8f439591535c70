/*
 * Declares a single accessor that returns the destination rules as a DataMap.
 */
package com.dalrotia.ocg.standard.business.rules.air;

import com.dalrotia.ocg.util.dictionary.DataMap;

public interface IAirDestinationRules {
    public abstract DataMap getRulesDataMap();

}
