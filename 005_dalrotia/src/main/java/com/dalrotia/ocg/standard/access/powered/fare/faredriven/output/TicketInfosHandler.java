/*
 * Parses a ticketInfos element into a TicketInfos created on open. Its additionalFareDetails and
 * discountDetails children go to their own handlers, and complete sets the result as the
 * ticketInfo of the enclosing GroupOfFares.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

public class TicketInfosHandler extends com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler
{

	TicketInfosHandler()
	{
		m_currentTI = null;
		m_elementTag = "ticketInfos";
	}

	protected void openElement(String s)
	{
		super.openElement(s);
		m_currentTI = new TicketInfos();
	}

	/**
	 * Inner elements other than these two get no handler and are skipped.
	 */
	protected void dispatchInnerElements(String s)
	{
		if ("additionalFareDetails".equals(s))
			dispatchInnerNextElement(new AdditionalFareDetailsHandler(), s);
		else
		if ("discountDetails".equals(s))
			dispatchInnerNextElement(new DiscountDetailsHandler(), s);
	}

	protected void closeElement(String s)
	{
		yeldToFatherClose(s);
	}

	/**
	 * Overwrites ticketInfo, so a second ticketInfos in the same group replaces the first.
	 */
	public void complete()
	{
		GroupOfFares groupoffares = (GroupOfFares)m_father.responseElement();
		groupoffares.ticketInfo = m_currentTI;
	}

	public Object currentResponseElement()
	{
		return m_currentTI;
	}

	protected TicketInfos m_currentTI;
}
