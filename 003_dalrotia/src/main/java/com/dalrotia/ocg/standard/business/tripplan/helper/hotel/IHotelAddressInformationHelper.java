package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

/**
 * The Interface IHotelAddressInformationHelper.
 */
public interface IHotelAddressInformationHelper extends IAbstractElementHelper {

    /**
     * Gets the address ID.
     * 
     * @return the address ID
     */
    String getAddressId();

    /**
     * Set the address ID.
     * 
     * @param addressIdParam
     */
    void setAddressId(String addressIdParam);

    /**
     * Set the index.
     * 
     * @param indexParam
     */
    void setIndex(Integer indexParam);

    /**
     * Gets the index.
     * 
     * @return the index
     */
    Integer getIndex();
    
}
