/*
 * Command contract that runs a value pricer request through a VerbHandler and returns a
 * ValuePricerResponse, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface ValuePricerCommand extends Command
{
	public ValuePricerResponse execute(ValuePricerRequestInterface request,VerbHandler verbHandler) throws CommandException;
}
