/*
 * Defines a command that converts a currency amount from a request through a VerbHandler, or
 * throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface CurrencyConversionCommand extends Command
{
	CurrencyConversionResponse execute(CurrencyConversionRequestInterface icurrencyrequest,
      VerbHandler iverbhandler) throws CommandException;
}
