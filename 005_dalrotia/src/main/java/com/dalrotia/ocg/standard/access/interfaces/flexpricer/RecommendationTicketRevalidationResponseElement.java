/*
 * Carries the same data as the item-level revalidation element, narrowed to one passenger fare
 * detail. Every call takes an item number index and a passenger fare detail index, and the type
 * getter also takes a ticketing type index.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.ResponseElement;

public interface RecommendationTicketRevalidationResponseElement
    extends ResponseElement
{
	int getNumberOfRecomendationPaxFareDetailPriceTicketingType(int itemNumberIndex, int paxFareDetailIndex);
	String getRecomendationPaxFareDetailPriceTicketingType(int itemNumberIndex, int paxFareDetailIndex, int ticketingTypeIndex);
	boolean isRecomendationPaxFareDetailPriceTicketingRevalidation(int itemNumberIndex, int paxFareDetailIndex);
}
