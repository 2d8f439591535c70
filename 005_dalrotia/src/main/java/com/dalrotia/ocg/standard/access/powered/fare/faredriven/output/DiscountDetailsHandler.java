/*
 * Collects each discountDetails element into a DiscountDetails object and hands the list, as an
 * array with its count, to the father's TicketInfos. openElement starts the object,
 * endInnerElement fills its two fields from leaf text, and closeElement appends it.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

class DiscountDetailsHandler extends BaseElementHandler
{
	DiscountDetailsHandler()
	{
		m_list = new LinkedList<DiscountDetails>();
		m_elementTag = "discountDetails";
	}
	
	@Override
	protected void openElement(String localName)
	{
		super.openElement(localName);
		m_currentDiscountDetails = new DiscountDetails();
	}
	
	@Override
	protected void endInnerElement(String localName)
	{
		if ("fareQualifier".equals(localName))
			m_currentDiscountDetails.setFareQualifier(getBuffer());
		else if ("rateCategory".equals(localName))
			m_currentDiscountDetails.setRateCategory(getBuffer());
		
		super.endInnerElement(localName);
	}
	
	@Override
	protected void closeElement(String localName)
	{
		m_list.add(m_currentDiscountDetails);
		m_currentDiscountDetails = null;
		
		super.closeElement(localName);
	}
	
	public Object currentResponseElement()
	{
		return m_currentDiscountDetails;
	}
	
	public void complete()
	{
		int arraySize = m_list.size();
		// For example, three closed elements set numberOfDiscountDetails to 3 and give a
		// three-element array.
		TicketInfos aux = (TicketInfos)m_father.responseElement();
		aux.numberOfDiscountDetails = arraySize;
		aux.discountDetails = m_list.toArray(new DiscountDetails[arraySize]);
		// The list is released here, so once complete has run, no further closeElement or complete
		// call may run on this handler.
		m_list = null;
	}
	
	
	/* Dictionaries */
	private List<DiscountDetails> m_list = null;
	private DiscountDetails m_currentDiscountDetails = null;
}
