/*
 * For each recommendation item number, gives a count of price ticketing types, each type by index,
 * and a ticketing revalidation flag.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.ResponseElement;

public interface RecommendationRevalidationResponseElement
    extends ResponseElement
{
	int getNumberOfRecomendationItemNumberPriceTicketingType(int itemNumberIndex);
	String getRecomendationItemNumberPriceTicketingType(int itemNumberIndex, int ticketingTypeIndex);
	boolean isRecomendationItemNumberPriceTicketingRevalidation(int itemNumberIndex);
}
