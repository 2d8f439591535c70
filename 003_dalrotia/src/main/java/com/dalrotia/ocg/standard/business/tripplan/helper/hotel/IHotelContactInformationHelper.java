package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

/**
 * The Interface IHotelContactInformationHelper.
 */
public interface IHotelContactInformationHelper extends IAbstractElementHelper {

    /**
     * Gets the contact id.
     * 
     * @return the contact id
     */
    String getContactId();

    /**
     * Get the index.
     * 
     * @return the index
     */
    Integer getIndex();

    /**
     * Gets the value.
     * 
     * @return the value
     */
    String getValue();

    /**
     * Gets the tattoo.
     * 
     * @return the tattoo
     */
    String getTattoo();
}
