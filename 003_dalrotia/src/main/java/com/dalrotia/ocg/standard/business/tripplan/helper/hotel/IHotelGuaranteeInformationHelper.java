package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * The Interface IHotelGuaranteeInformationHelper.
 */
public interface IHotelGuaranteeInformationHelper {
    
    /**
     * Sets the guarantee type.
     *
     * @param typeParam the new guarantee type
     */
    void setGuaranteeType(String typeParam);
    
    /**
     * Sets the guarantee number.
     *
     * @param guaranteeNumber the new guarantee number
     */
    void setGuaranteeNumber(String guaranteeNumber);
    
    /**
     * Gets the data map.
     *
     * @return the data map
     */
    DataMap getDataMap();
    
    /**
     * Gets the guarantee type.
     *
     * @return the guarantee type
     */
    String getGuaranteeType();
    
    /**
     * Gets the guarantee number.
     *
     * @return the guarantee number
     */
    String getGuaranteeNumber();
    
    /**
     * Sets the expiration date.
     *
     * @param date the new expiration date
     */
    void setExpirationDate(Date date);
}
