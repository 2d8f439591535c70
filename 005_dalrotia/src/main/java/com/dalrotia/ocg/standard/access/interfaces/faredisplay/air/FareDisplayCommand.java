/*
 * Defines the command that turns a fare display request into a response through a verb handler,
 * with an optional description of the provider's features as a third argument.
 */
package com.dalrotia.ocg.standard.access.interfaces.faredisplay.air;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface FareDisplayCommand
	extends Command
{
	FareDisplayResponse execute(FareDisplayRequest request, VerbHandler verbhandler)
		throws CommandException;

	/**
	 * Takes the same inputs as the two-argument form plus provider features, such as whether YY
	 * fares are returned.
	 */
	FareDisplayResponse execute(FareDisplayRequest request, VerbHandler verbhandler, FareDisplayProviderFeatures prvFeat)
		throws CommandException;
}
