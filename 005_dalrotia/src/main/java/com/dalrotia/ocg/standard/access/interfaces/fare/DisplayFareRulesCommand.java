package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Displays the rules of a fare.
 */
public interface DisplayFareRulesCommand extends Command {

	/**
	 * Sends the request through the verb handler and returns the fare rules.
	 */
	DisplayFareRulesResponse execute(DisplayFareRulesRequestInterface request, VerbHandler verbHandler) throws CommandException;
}
