/*
 * Command contract with two entry points: execute runs a ticket reference request through a
 * VerbHandler, while checkAllMandatoryTags takes any Request and reports rejection with
 * FunctionalException instead of CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface TicketReferenceCommand extends Command
{
	public TicketReferenceResponse execute(TicketReferenceRequest ticketReferenceRequest,VerbHandler verbHandler) throws CommandException;

	public void checkAllMandatoryTags(Request aRequest) throws FunctionalException;

}
