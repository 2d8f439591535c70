/*
 * Declares the fare consolidator command, which turns a consolidator request into a response using
 * a supplied VerbHandler.
 */
package com.dalrotia.ocg.standard.access.interfaces.fareconsolidator;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface FareConsolidatorApiCommand extends Command {
	
	/**
	 * Any failure is reported through CommandException.
	 */
	public FareConsolidatorApiResponse execute(FareConsolidatorApiRequest request, VerbHandler verbHandler) throws CommandException;
}
