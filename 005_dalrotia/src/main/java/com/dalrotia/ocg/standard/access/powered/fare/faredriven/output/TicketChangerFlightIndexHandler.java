/*
 * Flight-index handler whose only change is to hand each group of flights to a
 * TicketChangerGroupOfFlightHandler.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

public class TicketChangerFlightIndexHandler extends FlightIndexHandler
{

	public TicketChangerFlightIndexHandler()
	{
	}

	protected void dispatchGroupOfFlights(String s)
	{
		dispatchInnerNextElement(new TicketChangerGroupOfFlightHandler(), s);
	}
}
