/*
 * Command contract that runs a fare quote debug record request through a verb handler and returns
 * a response naming a server and an id, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface FareQuoteDebugRecordCommand extends Command {

	FareQuoteDebugRecordResponse execute(FareQuoteDebugRecordRequestInterface request, VerbHandler verbHandler) throws CommandException;
	
}
