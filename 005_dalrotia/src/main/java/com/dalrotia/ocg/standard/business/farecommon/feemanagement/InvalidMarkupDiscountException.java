/*
 * Signals an invalid markup or discount definition. Each constructor fills in a default message, a
 * default event-log item or both, then chains to one of the two final constructors. Those pass the
 * fixed INVALID_MARKUP_DISCOUNT code to the superclass.
 */
package com.dalrotia.ocg.standard.business.farecommon.feemanagement;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

/**
 * This exception will occur when a problem occurs related to a markup or
 * discount definition<BR>
 */

public class InvalidMarkupDiscountException extends FareFunctionalException {
	
	// Default constants
	private static final String DEFAULT_MESSAGE = "The markup or discount defined is invalid";
	/**
	 * Used by every constructor that is given no event-log item, so those exceptions all log under
	 * the same item.
	 */
	private static final EventLogItem DEFAULT_EVENT_LOG_ITEM = new EventLogItem( 6, "MARKUP DISCOUNT" );

    public InvalidMarkupDiscountException( ) {
    	// Goes through the message constructor, which then adds the default event-log item.
    	this( DEFAULT_MESSAGE );
    }
    
    public InvalidMarkupDiscountException( Throwable exception ) {
    	// Keeps the cause but uses the default message.
    	this( DEFAULT_MESSAGE, exception );
    }
    
    public InvalidMarkupDiscountException( String message ) {
    	this( message, DEFAULT_EVENT_LOG_ITEM );
    }
    
    public InvalidMarkupDiscountException( String message, Throwable exception ) {
    	this( message, exception, DEFAULT_EVENT_LOG_ITEM );
    }
    
    
    public InvalidMarkupDiscountException( String message, EventLogItem eventLogItem ) {
    	super( FareMessages.INVALID_MARKUP_DISCOUNT, message, eventLogItem );
    }
    
    /**
     * Only the constructors that take a Throwable reach this one, so it is the only path that
     * records a cause.
     */
    public InvalidMarkupDiscountException( String message, Throwable exception, EventLogItem eventLogItem ) {
    	super( FareMessages.INVALID_MARKUP_DISCOUNT, message, exception, eventLogItem );
    }
}
