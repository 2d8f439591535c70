/*
 * Recommendation handler that differs from CRecommendationHandler only in parsing fare products
 * with a PaxFareProductHandler.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

public class TicketChangerCRecomendationHandler extends CRecommendationHandler
{

	public TicketChangerCRecomendationHandler()
	{
	}

	protected void dispatchFareProduct(String s)
	{
		dispatchInnerNextElement(new PaxFareProductHandler(), s);
	}
}
