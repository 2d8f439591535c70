package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

/**
 * The Interface IHotelCreditCardFieldHelper.
 */
public interface IHotelCreditCardFieldHelper {
    
    /**
     * Gets the code.
     *
     * @return the code
     */
    String getCode();

    /**
     * Checks if is mandatory.
     *
     * @return the boolean
     */
    Boolean isMandatory();
}
