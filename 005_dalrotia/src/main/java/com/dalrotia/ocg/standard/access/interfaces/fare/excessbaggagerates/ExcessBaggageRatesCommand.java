package com.dalrotia.ocg.standard.access.interfaces.fare.excessbaggagerates;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Fetches excess baggage rates for one request; the answer comes back as a screen.
 */
public interface ExcessBaggageRatesCommand 
extends Command {
    
    /**
     * Get the excess baggage rates
     * 
     * @param request the request
     * 
     * @param verbHandler the VerbHandler
     * 
     * @return the Response object
     * 
     * @throws CommandException the command exception
     */
    public ExcessBaggageRatesResponse execute(ExcessBaggageRatesRequest request, VerbHandler verbHandler) 
            throws CommandException;

}
