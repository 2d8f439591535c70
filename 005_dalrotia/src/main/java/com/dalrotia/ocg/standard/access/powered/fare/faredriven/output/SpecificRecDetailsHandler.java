/*
 * Collects every specificRecDetails element of a recommendation and, on completion, stores them as
 * an array on the parent Recommendation. Opening the element creates a new SpecificRecDetails. Its
 * specificRecItem and specificProductDetails children are passed to their own handlers, which
 * reach that object through this handler. Closing the element appends the object to m_list.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import java.util.LinkedList;
import java.util.List;

public class SpecificRecDetailsHandler extends com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler
{
	SpecificRecDetailsHandler()
	{
		m_elementTag = "specificRecDetails";
		m_list = new LinkedList();
	}

	protected void openElement(String s)
	{
		super.openElement(s);
		m_current_SpecificRecDetails = new SpecificRecDetails();
	}

	protected void dispatchInnerElements(String s)
	{
		if ("specificRecItem".equals(s))
		{
			dispatchInnerNextElement(new SpecificRecItemHandler(), s);
		} else
		{
			if ("specificProductDetails".equals(s))
			{
				dispatchInnerNextElement(new SpecificProductDetailsHandler(), s);
				return;
			}
		}
	}

	protected void closeElement(String s)
	{
		m_list.add(m_current_SpecificRecDetails);
		// The reference is cleared only after the add, so a later specificRecDetails sibling
		// starts from a fresh object made in openElement.
		m_current_SpecificRecDetails = null;
		super.closeElement(s);
	}

	/**
	 * The array length equals the number of closed elements; with three specificRecDetails it has
	 * length 3.
	 */
	public void complete()
	{
		int size = m_list.size();
		Recommendation recommendation = (Recommendation)m_father.responseElement();
		recommendation.specificRecDetails = (SpecificRecDetails[])m_list.toArray(new SpecificRecDetails[size]);
	}

	public Object currentResponseElement()
	{
		return m_current_SpecificRecDetails;
	}

	List m_list;
	SpecificRecDetails m_current_SpecificRecDetails;
}
