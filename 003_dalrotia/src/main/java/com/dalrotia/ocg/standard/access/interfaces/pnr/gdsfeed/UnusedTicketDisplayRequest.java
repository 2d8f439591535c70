/*
 * Deprecated request naming the unused ticket to display by its number, given as a String.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr.gdsfeed;

import com.dalrotia.ocg.standard.access.Request;

@Deprecated
public interface UnusedTicketDisplayRequest extends Request {
    
	/**
     * number of the unused ticket
     */
    public String getTicketNumber();
    
}
