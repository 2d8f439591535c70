package com.dalrotia.jcp.business.flightinfo.sender;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Service that is used for building and sending message to flight information system and
 * building response from flight information for the business layer.
 *
 */
public interface IFlightInformationSender {

    /**
     * Does an execution of the request for flight information.
     * 
     * @param command - command we are executing.
     * @param context - site context we are using for the request.
     * @param motherVerb - mother verb that we are using for the request.
     * @return - response from the external flight information system
     * @throws CommandException - thrown when error occurs during communication or parsing
     */
	FlightInformationResponse execute(VerbHandler command, SiteContext context, DataMap motherVerb) throws CommandException;
	
	/**
	 * Building structured response for flight information service.
	 * 
	 * @param response - response from the external system that was retrieved by the
	 * command execution.
	 * @return data map holding the flight information response
	 */
	DataMap buildResponse(final FlightInformationResponse response);
}
