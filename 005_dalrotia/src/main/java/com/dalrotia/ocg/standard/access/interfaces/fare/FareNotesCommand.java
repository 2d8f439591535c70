/*
 * Command contract that takes a fare notes request and a verb handler and returns the fare notes
 * response, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface FareNotesCommand extends Command {

    FareNotesResponse execute(FareNotesRequest request, VerbHandler verbHandler) throws CommandException;
    
}
