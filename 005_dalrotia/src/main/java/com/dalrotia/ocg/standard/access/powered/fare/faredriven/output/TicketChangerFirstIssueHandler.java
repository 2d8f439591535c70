/*
 * Conversion-rate handler that recognises only conversionRateDetail among inner elements. It turns
 * buffering on and passes that element to a ConversionRateDetailsHandler, ignoring every other
 * inner element.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

public class TicketChangerFirstIssueHandler extends com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ConversionRateHandler
{

	public TicketChangerFirstIssueHandler()
	{
	}

	protected void dispatchInnerElements(String s)
	{
		if ("conversionRateDetail".equals(s))
		{
			read(true);
			dispatchInnerNextElement(new ConversionRateDetailsHandler(), s);
			return;
		}
	}
}
