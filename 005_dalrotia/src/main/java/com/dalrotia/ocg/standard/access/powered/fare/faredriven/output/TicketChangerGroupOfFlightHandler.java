/*
 * Group-of-flights handler whose only change is to hand flight group detail elements to a
 * TicketChangerPropFlightGroupDetailHandler.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

public class TicketChangerGroupOfFlightHandler extends GroupOfFlightHandler
{

	public TicketChangerGroupOfFlightHandler()
	{
	}

	protected void dispatchPropFlightGroupDetailHandler(String s)
	{
		dispatchInnerNextElement(new TicketChangerPropFlightGroupDetailHandler(), s);
	}
}
