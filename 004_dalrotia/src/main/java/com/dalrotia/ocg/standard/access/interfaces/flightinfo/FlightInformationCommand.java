package com.dalrotia.ocg.standard.access.interfaces.flightinfo;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Command retrieving flight information.
 * 
 */
public interface FlightInformationCommand extends Command {

	/**
	 * This method executes the request passed by the application.
	 * 
	 * @param param1
	 *            service parameter (FlightInformationRequest) .
	 * @param param2
	 *            verb
	 * @exception CommandException
	 *                if the command fails.
	 * @return FlightInformationResponse this return value is the object which
	 *         contains flight information.
	 */
	public FlightInformationResponse execute(FlightInformationRequest param1, VerbHandler param2) throws CommandException;

}
