package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

/**
 * Fills one AdditionalFareDetails and attaches it to the parent TicketInfos.
 */
public class AdditionalFareDetailsHandler extends BaseElementHandler
{
	/**
	 * This member is called m_additionalFareDetails because additionalFareDetails is the 
	 * element tag. In a global view, this is the info that this handler is dealing with.
	 * 
	 */
	protected AdditionalFareDetails m_additionalFareDetails = null;
	
	public AdditionalFareDetailsHandler()
	{
		m_elementTag = "additionalFareDetails";
	}

	
	@Override
	protected void openElement(String localName)
	{
		super.openElement(localName);
		// A new object on each opening, so a second additionalFareDetails element replaces the
		// first.
		m_additionalFareDetails = new AdditionalFareDetails();
	}

	@Override
	protected void closeElement(String localName)
	{
		// The close is yielded to the father, so nothing is collected into a list here.
		yeldToFatherClose(localName);
	}

	protected void endInnerElement(String localName )
	{
		if ("ticketDesignator".equals(localName))
			m_additionalFareDetails.ticketDesignator = getBuffer();

		super.endInnerElement(localName);
	}
	
	/**
	 * The father's response element must be a TicketInfos, or the cast fails. If the element never
	 * opened, null is assigned.
	 */
	public void complete()
	{
		/* We call the father's responseElement() to access the item this
		 * handler has to fill in. */
		TicketInfos aux = (TicketInfos)m_father.responseElement();
		aux.additionalFareDetails = m_additionalFareDetails;
	}

	public Object currentResponseElement()
	{
		return m_additionalFareDetails;
	}

}
