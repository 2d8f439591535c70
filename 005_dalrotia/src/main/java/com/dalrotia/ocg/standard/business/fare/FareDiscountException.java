package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

/*********************************************************************************
 * A wrapper for the fare discount exception 
 *********************************************************************************/
public class FareDiscountException extends FareFunctionalException
{
    /** the default message */
    private static final String DEFAULT_MESSAGE = "Invalid Fare Discount";
    
    /**
     * Constructor 1
     * @param eventLogItem The associated event log item
     */
    public FareDiscountException(EventLogItem eventLogItem)
    {
        // This uses DEFAULT_MESSAGE as the text.
        this(DEFAULT_MESSAGE, eventLogItem);
    }
    
    /**
     * Constructor 2
     * @param ex The initial cause of the exception
     * @param eventLogItem The associated event log item
     */
    public FareDiscountException(Throwable ex, EventLogItem eventLogItem)
    {
        // This keeps ex as the cause and uses DEFAULT_MESSAGE as the text.
        this(DEFAULT_MESSAGE, ex, eventLogItem);
    }
    
    /**
     * Constructor 3
     * @param exceptionMessage The exception message
     * @param eventLogItem The associated event log item
     */
    public FareDiscountException(String exceptionMessage, EventLogItem eventLogItem)
    {
        // All four constructors pass FareMessages.INVALID_FARE_DISCOUNT, so only the text and the
        // cause vary.
        super(FareMessages.INVALID_FARE_DISCOUNT, exceptionMessage, eventLogItem);
    }
    
    public FareDiscountException(String exceptionMessage, Throwable ex, EventLogItem eventLogItem)
    {
        super(FareMessages.INVALID_FARE_DISCOUNT, exceptionMessage, ex, eventLogItem);
    }
}
