/*
 * Defines a command that creates this fare discount from its request interface through a
 * VerbHandler, returning its response or throwing CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface CreateBilletPrimeFareDiscountCommand extends Command {
	CreateBilletPrimeFareDiscountResponse execute(CreateBilletPrimeFareDiscountRequestInterface createbilletprimefarediscountcommand, VerbHandler verbhandler)
    throws CommandException;
}
