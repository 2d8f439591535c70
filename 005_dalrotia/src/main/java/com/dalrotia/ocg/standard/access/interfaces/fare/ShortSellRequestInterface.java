/*
 * Short sell request giving an int availability line, seat count, class and status as Strings;
 * HOLDING_CONFIRMED holds "HK".
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface ShortSellRequestInterface extends Request
{
    public static final String HOLDING_CONFIRMED = "HK";
    // Getter
    int getAvailabilityLineNumber();
    
    String getNumOfSeats();
    
    String getClassOfService();
    
    String getStatus();
}
