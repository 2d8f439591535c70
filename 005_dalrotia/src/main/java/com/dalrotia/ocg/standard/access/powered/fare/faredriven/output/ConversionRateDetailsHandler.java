/*
 * Extends the common conversion-rate handler. Before the parent's own handling, it copies four
 * leaf values into the current conversion rate detail.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

public class ConversionRateDetailsHandler
	extends com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ConversionRateDetailsHandler
{
	@Override
	protected void endInnerElement(String localName)
	{
		// rate and convertedAmountLink go through Double.valueOf, which throws on text that is not
		// a number.
		if ("conversionType".equals(localName))
			this.m_currentConversionRateDetail.conversionType = getBuffer();
		else if ("rate".equals(localName))
			this.m_currentConversionRateDetail.rate = Double.valueOf(getBuffer());
		else if ("convertedAmountLink".equals(localName))
			this.m_currentConversionRateDetail.convertedAmountLink = Double.valueOf(getBuffer());
		else if ("taxQualifier".equals(localName))
			this.m_currentConversionRateDetail.taxQualifier = getBuffer();
		
		super.endInnerElement(localName);
	}
}
