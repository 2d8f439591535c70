package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.StateFull;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Extends the raw Command type, so only the typed execute below ties this command to
 * CarShortSellRequest and CarShortSellResponse. It is also StateFull.
 */
public interface CarShortSellCommand extends Command, StateFull {

    /**
     * SellCar command execution
     * 
     * @param sellCarRequest
     *            the {@linkplain CarShortSellRequest} for the command
     * @param handler
     *            the {@linkplain VerbHandler} for the verb to be executed
     * @return {@linkplain CarShortSellResponse} containing the response for the
     *         SellCar command
     * 
     */
    CarShortSellResponse execute(CarShortSellRequest sellCarRequest,
            VerbHandler handler) throws CommandException;
}
