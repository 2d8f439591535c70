/*
 * Command contract that runs a long sell request through a verb handler and returns the long sell
 * response, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface LongSellCommand extends Command {

    LongSellResponse execute(LongSellRequestInterface request, VerbHandler verbHandler) throws CommandException;
    
}
