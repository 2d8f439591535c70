package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class extends the PreferenceElementsInitImpl in order to perform the initialisation
 * of the excluded elements.
 *
 */
public class ExcludedElementsInitImpl extends PreferenceElementsInitImpl {

    /**
     * This Constructor instantiate the class :
     * 
     * @param input The data Map to be used to perform the initialisation
     */
    public ExcludedElementsInitImpl(DataMap input){
        // Reuses the preference-element initialisation, pointing it at the LIST_EXCLUDED_AIRLINE
        // list of the input map.
        super(input, "LIST_EXCLUDED_AIRLINE");
    }
    
}
