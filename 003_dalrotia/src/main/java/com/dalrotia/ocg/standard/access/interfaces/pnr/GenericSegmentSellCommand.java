package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Sells a new segment or amends an existing one. The verb handler is passed in with each call,
 * alongside the request.
 */
public interface GenericSegmentSellCommand extends Command {

	/**
	 * <br>
	 * <b>Description :</b> <br>
	 * Executes segment selling or amendment command
	 * <br>
	 * <br>
	 * @param request Description of the segment to sell or amend 
	 * @return Information on the sold or amended segment 
	 */
	public GenericSegmentSellResponse execute(GenericSegmentSellRequest request, VerbHandler verbHandler) throws CommandException;

}
