package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeRequestInterface;

/**
 * Request used to enter the temporary ticketing mode.
 * This TemporaryTicketingModeRequest is a dummy entity class without data.
 */
class TemporaryTicketingModeRequest implements TemporaryTicketingModeRequestInterface{

    /** 
     * Constructs a TemporaryTicketingModeRequest
     */
    public TemporaryTicketingModeRequest(){
    }
}
