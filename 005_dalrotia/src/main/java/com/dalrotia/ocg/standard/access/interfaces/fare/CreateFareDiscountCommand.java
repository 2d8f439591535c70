/*
 * Defines a command that creates a fare discount from a CreateFareDiscountRequestInterface through
 * a VerbHandler, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface CreateFareDiscountCommand extends Command {
	CreateFareDiscountResponse execute(CreateFareDiscountRequestInterface createfarediscountcommand, VerbHandler verbhandler)
    throws CommandException;
}
