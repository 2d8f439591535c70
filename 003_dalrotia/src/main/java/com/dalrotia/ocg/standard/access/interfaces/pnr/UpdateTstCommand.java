package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Updates a TST. The verb handler is passed in with each call, alongside the request.
 */
public interface UpdateTstCommand extends Command {
	
	/**
	 * <br> <b>Description :</b> <br> Executes update TST command
	 * <br><br> 
	 * @param request Command TST request
	 * @return TST response 
	 * 
	 */
	public UpdateTstResponse execute (UpdateTstRequest request, VerbHandler verbHandler) throws CommandException;

}
