package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

/**
 * The Interface IHotelContactHelper.
 */
public interface IHotelContactHelper extends IAbstractElementHelper {

    /**
     * Gets the code.
     * 
     * @return the code
     */
    String getCode();

    /**
     * Gets the list contact information.
     * 
     * @return the list contact information
     */
    IHotelContactInformationHelper[] getListContactInformation();

    /**
     * Sets the code.
     * 
     * @param codeParam
     *            the new code
     */
    void setCode(String codeParam);

    /**
     * Sets the list contact information.
     * 
     * @param listOfContactInformationParam
     *            the new list contact information
     */
    void setListContactInformation(IAbstractElementHelper[] listOfContactInformationParam);

}
