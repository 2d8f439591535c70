/*
 * Command contract that takes a rebook fare price request and a verb handler and returns the
 * reprice response, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface RebookFarePriceCommand extends Command {

    RebookFarePriceResponse execute(RebookFarePriceRequest request, VerbHandler verbHandler)
            throws CommandException;

}
