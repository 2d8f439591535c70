package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;

/**
 * Abstract base class for API Result elements. Should be derived to implement formatting
 * of the answers from the API
 */
public abstract class APIResultElement {

    private DataMap m_inMap = null;
    
    private DataMap m_resultMap = null;
    
    /**
     * @param p_inMap the OstaInMap
     * @param p_resultMap the result map to fill in
     */
    public APIResultElement(DataMap p_inMap, DataMap p_resultMap) {
        // Both maps are kept by reference. Entries added through getResultMap land in the caller's
        // result map.
        m_inMap = p_inMap;
        m_resultMap = p_resultMap;
    }

    /**
     * Converts the answer from the API format. 
     * @return DataMap
     * @throws RgException
     */
    abstract public DataMap fromAPIFormat() throws RgException;

    /**
     * @return the m_inMap
     */
    protected DataMap getInMap() {
        return m_inMap;
    }

    /**
     * @return the m_resultMap
     */
    protected DataMap getResultMap() {
        return m_resultMap;
    }
    
    /**
     * Create an independent instance of a DataMap with ordered content in the implementations
     * @return DataMap
     */
    protected DataMap createOrderedDataMap() {
    	// Each call builds a new map, so implementations never share one through this method.
    	return new DataMap(new LinkedHashMap());
    }
}
