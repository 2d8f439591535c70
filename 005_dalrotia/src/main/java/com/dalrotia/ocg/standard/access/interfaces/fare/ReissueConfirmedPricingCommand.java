/*
 * Command contract that runs a reissue confirmed pricing request through a verb handler and
 * returns its response, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface ReissueConfirmedPricingCommand extends Command {
    
    ReissueConfirmedPricingResponse execute(ReissueConfirmedPricingRequestInterface request, VerbHandler verbHandler) throws CommandException;

}
