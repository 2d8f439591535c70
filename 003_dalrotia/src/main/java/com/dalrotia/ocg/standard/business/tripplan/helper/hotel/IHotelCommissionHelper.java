package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

/**
 * The Interface IHotelCommissionHelper.
 */
public interface IHotelCommissionHelper extends IHotelListAmountHelper {

    /**
     * Gets the indicator.
     *
     * @return the indicator
     */
    Boolean getIndicator();
    
    /**
     * Gets the percentage.
     *
     * @return the percentage
     */
    Float getPercentage();
    
    /**
     * Gets the provider description.
     *
     * @return the provider description
     */
    String getProviderDescription();
}
