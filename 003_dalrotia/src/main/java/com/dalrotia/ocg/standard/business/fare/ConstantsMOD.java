package com.dalrotia.ocg.standard.business.fare;

/**
 * String codes for how a ticket is delivered; they are compared as given, so keep the spelling.
 */
public interface ConstantsMOD
{
	// in case of the ticket is printed on the location of departure at the airport
    public static final String TICKET_ON_DEPARTURE = "ARPT";
    
    // in case of the ticket is sent by mail
    public static final String TICKET_BY_MAIL = "MAIL";
    
    /**
     * Electronic ticket delivery; unlike the other two codes, this one is five characters long.
     */
    public static final String ETICKET = "ETCKT";
    
}
