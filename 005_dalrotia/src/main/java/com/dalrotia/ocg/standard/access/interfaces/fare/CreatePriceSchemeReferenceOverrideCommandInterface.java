/*
 * Defines a command whose execute takes a price scheme reference override request and a
 * VerbHandler and returns the matching response interface, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface CreatePriceSchemeReferenceOverrideCommandInterface extends Command {
	
	PriceSchemeReferenceOverrideResponseInterface execute(PriceSchemeReferenceOverrideRequestInterface request, VerbHandler iverbhandler) throws CommandException;

}
