package com.dalrotia.ocg.standard.business.tripplan.helper.externalprovider;

import java.util.Date;

/**
 * The Interface IReservationParametersHelper.
 */
public interface IReservationParametersHelper {

    /**
     * Checks if is cancel is allowed.
     * 
     * @return true, if is cancel is allowed
     */
    boolean isCancelAllowed();

    /**
     * Checks if is pending booking is allowed.
     * 
     * @return true, if is pending booking is allowed
     */
    boolean isPendingBookingAllowed();

    /**
     * @return the ticketingTimeLimit
     */
    Date getTicketingTimeLimit();
}
