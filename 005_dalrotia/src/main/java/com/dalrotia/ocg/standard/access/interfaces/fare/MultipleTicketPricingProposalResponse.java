/*
 * Several pricing proposals: how many fares there are and the fare line number of each, read by
 * index.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

public interface MultipleTicketPricingProposalResponse extends Response {

    String getFareLineNumber(int i);
    
    int getNumberOfFares();
    
}
