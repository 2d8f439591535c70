/*
 * Recommendation handler that differs from FRecommendationHandler only in parsing fare products
 * with a PaxFareProductHandler.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

public class TicketChangerFRecomendationHandler extends FRecommendationHandler
{

	public TicketChangerFRecomendationHandler()
	{
	}

	protected void dispatchFareProduct(String s)
	{
		dispatchInnerNextElement(new PaxFareProductHandler(), s);
	}
}
