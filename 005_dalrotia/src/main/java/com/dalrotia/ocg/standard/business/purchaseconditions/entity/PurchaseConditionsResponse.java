package com.dalrotia.ocg.standard.business.purchaseconditions.entity;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * This class represents a purchase conditions response.
 * 
 * 
 */
public class PurchaseConditionsResponse implements Serializable {    
    /**
     * Changing this value stops previously serialised instances from deserialising.
     */
    private static final long serialVersionUID = 1250381342695305250L;
    
    /** Response data. */
    private DataMap m_responseData;
    
    /**
     * Returns the responseData.
     * @return the responseData
     */
    public DataMap getResponseData() {
        return m_responseData;
    }

    /**
     * Sets the responseData.
     * @param responseData the responseData to set
     */
    public void setResponseData(DataMap responseData) {
        // Response data may be null. The process logs it only when it is not.
        m_responseData = responseData;
    }
}
