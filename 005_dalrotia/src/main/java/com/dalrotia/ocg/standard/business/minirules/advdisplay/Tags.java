package com.dalrotia.ocg.standard.business.minirules.advdisplay;

/**
 * Possible Tags used by varied request.
 * 
 */
public interface Tags
{
    /** FROM_FLOW tag. */
    String FROM_FLOW = "FROM_FLOW";

    /** TRANSACTION_ID tag. */
    String TRANSACTION_ID = "TRANSACTION_ID";

    /** BOOKING_TYPE tag. */
    String BOOKING_TYPE = "BOOKING_TYPE";

    /** MODE tag. */
    String MODE = "MODE";
    
    /** LIST_FEATURE tag. */
    String LIST_FEATURE = "LIST_FEATURE";
}
