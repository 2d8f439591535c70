package com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Builds a mileage calculation and returns the resulting ITF screen.
 */
public interface MileageCalculationCommand 
extends Command {
    
    /**
     * Exposes the cryptic command this command sends.
     */
    public String getCrypticCommand();
    
    /**
     * Get the appropriate ITF screen
     * 
     * @param request the request
     * 
     * @param verbHandler the VerbHandler
     * 
     * @return the Response object
     * 
     * @throws CommandException the command exception
     */
    public MileageCalculationResponse execute(MileageCalculationRequest request, VerbHandler verbHandler) 
            throws CommandException;

}
