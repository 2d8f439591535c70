/*
 * Flight group detail handler that replaces the inner-element dispatch. A flightProposal starts a
 * new FlightProposal, and flightProposal, ref, unitQualifier and flightCharacteristic all turn
 * buffering on.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

public class TicketChangerPropFlightGroupDetailHandler extends com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.PropFlightGroupDetailHandler
{

	public TicketChangerPropFlightGroupDetailHandler()
	{
	}

	protected void dispatchInnerElements(String s)
	{
		if ("flightProposal".equals(s))
		{
			read(true);
			m_currentFlightProposal = new com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.PropFlightGroupDetail.FlightProposal();
			return;
		}
		if ("ref".equals(s) || "unitQualifier".equals(s) || "flightCharacteristic".equals(s))
		{
			read(true);
			return;
		} else
		{
			return;
		}
	}

	/**
	 * flightCharacteristic text is set on the current flight detail, then every end tag is passed
	 * on to the base class.
	 */
	protected void endInnerElement(String s)
	{
		if ("flightCharacteristic".equals(s))
			m_currentFlightDetail.setFlightCharacteristic(getBuffer());
		super.endInnerElement(s);
	}
}
