/*
 * Defines a command that computes a fare calculation for a request through a VerbHandler, or
 * throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface FareCalculationCommand extends Command
{
	FareCalculationResponse execute (FareCalculationRequest request, VerbHandler verbhandler) throws CommandException;
}
