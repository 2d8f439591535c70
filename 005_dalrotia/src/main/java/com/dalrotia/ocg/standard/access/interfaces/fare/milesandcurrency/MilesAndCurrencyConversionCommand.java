package com.dalrotia.ocg.standard.access.interfaces.fare.milesandcurrency;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Command converting between miles and a currency.
 */
public interface MilesAndCurrencyConversionCommand extends Command
{
    /**
     * @param request the conversion asked
     * @param verbHandler the handler reaching the reservation system
     * @return the conversion done
     * @throws CommandException if the conversion fails
     */
    MilesAndCurrencyConversionResponse execute(MilesAndCurrencyConversionRequest request, VerbHandler verbHandler)
        throws CommandException;
}
