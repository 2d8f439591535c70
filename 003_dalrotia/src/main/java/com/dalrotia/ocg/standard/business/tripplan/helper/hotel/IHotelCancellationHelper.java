package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import java.util.Date;

/**
 * The Interface IHotelCancellationHelper.
 */
public interface IHotelCancellationHelper extends IHotelListAmountHelper {

    /**
     * Gets the policy code.
     *
     * @return the policy code
     */
    String getPolicyCode();
    
    /**
     * Gets the deadline date.
     *
     * @return the deadline date
     */
    Date getDeadlineDate();
    
    /**
     * Gets the penalty description.
     *
     * @return the penalty description
     */
    String getPenaltyDescription();
    
    /**
     * Gets the number of nights.
     *
     * @return the number of nights
     */
    Integer getNumberOfNights();
    
    /**
     * Gets the percentage.
     *
     * @return the percentage
     */
    Float getPercentage();
    
    /**
     * Gets the non refundable indicator.
     *
     * @return the non refundable indicator
     */
    Boolean getNonRefundableIndicator();
}
