package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer;

import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchContextualizationData;

/**
 * This is the output of the Contextualization service
 * So far it only contains the data that describe the History of
 * the traveller.
 * 
 * data is null when no contextualization took place.
 */
public class SmartSearchContextualizerOutput {
    /**
     * Null data is the normal result when SmartSearch is disabled or the traveller does not
     * qualify, so callers must check getData().
     */
    public SmartSearchContextualizerOutput(SmartSearchContextualizationData data) {
        super();
        this.data = data;
    }

    private SmartSearchContextualizationData data;

    public SmartSearchContextualizationData getData() {
        return data;
    }

}
