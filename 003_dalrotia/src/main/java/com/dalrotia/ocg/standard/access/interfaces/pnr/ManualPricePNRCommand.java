package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Sends a manual pricing. The second parameter is the verb handler used for that call.
 */
public interface ManualPricePNRCommand extends Command {

	/**
	 * <br><b>Description :</b>
	 * <br>Command to send a manual pricing to Galileo 
	 * 
	 * @param request manual pricing request 
	 * @throws CommandException
	 */
	public ManualPricePNRResponse execute(ManualPricePNRRequest request, VerbHandler veb) throws CommandException;
}
