package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * This interface pertains to the recommendation item number for outgoing data
 * for fare driven command.
 */
public interface RecommendationItemNumberResponseElement extends ResponseElement {

    /**
     * Bounds ticketingPriceTypeIndex for the accessor below at the same recommendationIndex.
     */
    public abstract int getNumberOfRecommendationPriceTicketingPriceType(
            int recommendationIndex);

    public abstract String getRecommendationPriceTicketingPriceType(
            int recommendationIndex, int ticketingPriceTypeIndex);


}
