package com.dalrotia.ocg.standard.access.interfaces.insurance.data;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Data accessing object for receiving FormOfPayment
 * data information.
 *
 */
public interface FormOfPaymentData {
    
    /**
     * Gets the type.
     * @return type The type.
     */
    public String getType();

    /**
     * Gets the dataMap.
     * @return dataMap The map for additional data.
     */
    public DataMap getDataMap();
    
}
