/*
 * Builds a minimum-connecting-time query from an inbound and an outbound flight, and wraps the
 * reply in a response object. buildRequest fills one request object held by the instance, clearing
 * it first, and returns its data map. buildResponse wraps the returned map. execute delegates to
 * the base command and narrows its result to the interface type.
 */
package com.dalrotia.ocg.standard.access.mgds.air;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayMinimumConnectingTimeCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayMinimumConnectingTimeRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayMinimumConnectingTimeResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.standard.access.mgds.air.input.MinimumConnectionTimeRQ;
import com.dalrotia.ocg.standard.access.mgds.air.output.DisplayMinimumConnectingTimeResponseImpl;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DisplayMinimumConnectingTimeCommandImpl extends PassCommand implements DisplayMinimumConnectingTimeCommand
{
	/**
	 * Kept on the instance and reused by every buildRequest call, so each call clears it first;
	 * otherwise values from the previous query would carry over.
	 */
	MinimumConnectionTimeRQ m_minimumConnectionTimeRQ = new MinimumConnectionTimeRQ();

	@Override
	protected DataMap buildRequest(Request request, VerbHandler vHandler) throws FunctionalException {
		DisplayMinimumConnectingTimeRequestInterface theRequest= (DisplayMinimumConnectingTimeRequestInterface)request;
		boolean isFirstRequest = theRequest.isFirstRequest();

		// clear the queries
		m_minimumConnectionTimeRQ.clear();

		m_minimumConnectionTimeRQ.setCityCode(theRequest.getInboundArrivalPoint());
		m_minimumConnectionTimeRQ.setInterAirportCityCode(theRequest.getOutboundDeparturePoint());
		// The connection type is always sent as "ALL", whatever the request holds.
		m_minimumConnectionTimeRQ.setConnectionType("ALL");

		String airlineCode = theRequest.getInboundAirline();
		// A code longer than two characters is split: the first two characters become the airline
		// code and the rest the flight number, so "XY123" gives "XY" and "123". A null code, or
		// one of two characters or fewer, is passed through unchanged.
		if (airlineCode != null && airlineCode.length() > "AF".length())
		{
			m_minimumConnectionTimeRQ.setInboundAirlineCode(airlineCode.substring(0, 2));
			// The flight number is set only on the first request, and its suffix is passed as
			// null; later requests carry the airline code alone.
			if (isFirstRequest)
				m_minimumConnectionTimeRQ.setInboundFlightNumber(airlineCode.substring(2), null);
		}
		else
		{
			m_minimumConnectionTimeRQ.setInboundAirlineCode(airlineCode);
		}

		m_minimumConnectionTimeRQ.setInboundEquipment(theRequest.getInboundEquipment());
		m_minimumConnectionTimeRQ.setInboundTerminal(theRequest.getInboundArrivalTerminal());

		airlineCode = theRequest.getOutboundAirline();
		// Same split as for the inbound airline, applied to the outbound leg.
		if (airlineCode != null && airlineCode.length() > "AF".length())
		{
			m_minimumConnectionTimeRQ.setOutboundAirlineCode(airlineCode.substring(0, 2));
			if (isFirstRequest)
				m_minimumConnectionTimeRQ.setOutboundFlightNumber(airlineCode.substring(2), null);
		}
		else
		{
			m_minimumConnectionTimeRQ.setOutboundAirlineCode(airlineCode);
		}

		m_minimumConnectionTimeRQ.setOutboundEquipment(theRequest.getOutboundEquipment());
		m_minimumConnectionTimeRQ.setOutboundTerminal(theRequest.getOutboundDepartureTerminal());
		m_minimumConnectionTimeRQ.setMoreInformation(true);

		return m_minimumConnectionTimeRQ.getRQDataMap();
	}

	@Override
	protected Response buildResponse(DataMap dmOut, VerbHandler vHandler) throws FunctionalException {
		return new DisplayMinimumConnectingTimeResponseImpl(dmOut);
	}

	@Override
	public DisplayMinimumConnectingTimeResponse execute (
			DisplayMinimumConnectingTimeRequestInterface request,
			VerbHandler verbHandler) throws CommandException
	{
		return (DisplayMinimumConnectingTimeResponse)super.execute(request, verbHandler);
	}
}
