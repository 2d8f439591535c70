package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;

/**
 * Abstract base class for API Queries. Should be derived to implement formatting
 * of the queries to the API
 */
public abstract class APIQueryElement {

    private DataMap m_inMap = null;

    private DataMap m_queryMap = null;
    
    /**
     * @param p_inMap the OstaInMap
     * @param p_queryMap the query map passed to the API
     */
    public APIQueryElement(DataMap p_inMap, DataMap p_queryMap) {
        // Both maps are kept by reference. Anything done through getInMap or getQueryMap acts on
        // the caller's maps.
        m_inMap = p_inMap;
        m_queryMap = p_queryMap;
    }

    /**
     * Converts this part of the input data to the API format. 
     * @return DataMap
     * @throws RgException
     */
    abstract public DataMap toAPIFormat() throws RgException;

    /**
     * @return the m_inMap
     */
    protected DataMap getInMap() {
        return m_inMap;
    }
    
    /**
     * @return the m_queryMap
     */
    protected DataMap getQueryMap() {
        return m_queryMap;
    }

    /**
     * Create an independant instance of a DataMap with ordered content in the impelementations
     * @return DataMap
     */
    protected DataMap createOrderedDataMap() {
    	// Each call builds a new map, so implementations never share one through this method.
    	return new DataMap(new LinkedHashMap());
    }
    
    
}
