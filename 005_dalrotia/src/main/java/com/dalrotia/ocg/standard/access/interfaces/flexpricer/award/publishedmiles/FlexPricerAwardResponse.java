package com.dalrotia.ocg.standard.access.interfaces.flexpricer.award.publishedmiles;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;

/**
 * Adds miles amounts to the fare-driven response. Most getters return a nullable Double, but the
 * total fare miles getter returns a primitive double, so it cannot report a missing value through
 * null.
 */
public interface FlexPricerAwardResponse extends FareDrivenResponse
{
    /**
     * Return the total miles amount of a segment. ( for all the passenger ).
     */
    Double getRecommendationRequestedSegmentMilesAmount(int availabilityIndex, int reqSegmentIndex, int fareIndex);

    /**
     * Return the total miles amount of a pax.
     */
    Double getRecommendationRequestedSegmentPaxMilesAmount(int availabilityIndex, int reqSegmentIndex, int paxRefIndex,
        int baggageInfoIndex);

    /**
     * Return the total miles Price Break of a recommendation
     */
    Double getRecommendationGroupPriceInfoMilesAmount(int priceIndex, int priceInfoIndex);

    // Ticket
    /**
     * Return the total units Fare Amount of a pax.
     */
    Double getTicketFareDetailsMilesAmount(int ticketIndex, int fareIndex, int fareDetailsIndex);

    /**
     * Return the total units Fare Amount of a pax.
     */

    double getTicketTotalFareMilesAmount(int ticketIndex, int fareIndex);

    /**
     * Return the total units amount of a pax (money info ).
     */
    Double getTicketFareMonetaryInformationMilesAmount(int ticketIndex, int fareIndex, int fareInfoIndex,
        int monetaryInformationIndex);

}
