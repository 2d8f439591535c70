package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.StateFull;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Extends the raw Command type, so only the typed execute below ties this command to
 * CarSellRequest and CarSellResponse. It is also StateFull.
 */
public interface CarSellCommand extends Command, StateFull {

    /**
     * SellCar command execution
     * 
     * @param sellCarRequest
     *            the {@linkplain CarSellRequest} for the command
     * @param handler
     *            the {@linkplain VerbHandler} for the verb to be executed
     * @return {@linkplain CarSellResponse} containing the response for the
     *         SellCar command
     * 
     */
    CarSellResponse execute(CarSellRequest sellCarRequest, VerbHandler handler)
            throws CommandException;
}
