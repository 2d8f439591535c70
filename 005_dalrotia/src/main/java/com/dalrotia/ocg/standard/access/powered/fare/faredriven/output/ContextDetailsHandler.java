/*
 * Reads the availabilityCnxType leaf of a contextDetails element and, in complete, attaches the
 * result to the father's FareCnxInfo. Closing yields to the father instead of collecting anything,
 * because only one object is kept.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

public class ContextDetailsHandler extends BaseElementHandler
{
	public ContextDetailsHandler()
	{
		m_elementTag = "contextDetails";
	}
	
	/**
	 * openElement creates nothing: the single ContextDetails is made together with the handler, so
	 * repeated contextDetails elements write into the same object.
	 */
	protected void openElement(String localName)
	{
		super.openElement(localName);
	}
	
	protected void closeElement(String localName)
	{
		yeldToFatherClose(localName);
	}
	
	protected void endInnerElement(String localName)
	{
		if ("availabilityCnxType".equals(localName))
			m_contextDetails.setAvailabilityCnxType(getBuffer());
		
		super.endInnerElement(localName);
	}
	
	public void complete()
	{
		/* We call the father's responseElement() to access the item this
		   handler has to fill in */
		FareCnxInfo aux = (FareCnxInfo)m_father.responseElement();
		aux.contextDetails = m_contextDetails;
	}
	
	public Object currentResponseElement() { return m_contextDetails; }
	
	/* Dictionaries */
	private ContextDetails m_contextDetails = new ContextDetails();
}
