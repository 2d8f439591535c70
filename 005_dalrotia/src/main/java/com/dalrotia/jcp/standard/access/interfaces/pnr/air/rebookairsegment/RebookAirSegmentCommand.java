package com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Rebooks air segments of the current PNR.
 */
public interface RebookAirSegmentCommand extends Command {

	/**
	 * Sends the request through the verb handler and returns the reply.
	 */
	RebookAirSegmentResponse execute(RebookAirSegmentRequest request, VerbHandler verbHandler) throws CommandException;
}
