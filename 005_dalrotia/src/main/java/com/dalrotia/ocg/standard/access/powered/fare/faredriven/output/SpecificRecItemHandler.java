/*
 * Parses one specificRecItem element into a SpecificRecItem created on open, and in complete
 * attaches it to the enclosing SpecificRecDetails.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

public class SpecificRecItemHandler extends com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler
{
	public SpecificRecItemHandler()
	{
		m_currentSpecificRecItem = null;
		m_elementTag = "specificRecItem";
	}

	public void complete()
	{
		SpecificRecDetails specificrecdetails = (SpecificRecDetails)m_father.responseElement();
		specificrecdetails.specificRecItem = m_currentSpecificRecItem;
		// The field is cleared after the handover, so currentResponseElement returns null from
		// then on.
		m_currentSpecificRecItem = null;
	}

	protected void closeElement(String s)
	{
		yeldToFatherClose(s);
	}

	protected void openElement(String s)
	{
		super.openElement(s);
		m_currentSpecificRecItem = new SpecificRecItem();
	}

	/**
	 * Only referenceType and refNumber have their buffered text copied. Every end tag, including
	 * these two, still goes on to the base class.
	 */
	protected void endInnerElement(String s)
	{
		if ("referenceType".equals(s))
			m_currentSpecificRecItem.setReferenceType(getBuffer());
		else 
		if ("refNumber".equals(s))
			m_currentSpecificRecItem.setRefNumber(getBuffer());
		super.endInnerElement(s);
	}

	public Object currentResponseElement()
	{
		return m_currentSpecificRecItem;
	}

	protected SpecificRecItem m_currentSpecificRecItem;
}
