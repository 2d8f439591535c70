/*
 * Merges the fare-driven response with the ticket-changer element interfaces into one type,
 * including the fare, passenger and segment money-detail accessors. It adds no methods, so an
 * implementation must provide every inherited getter.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;

public interface TicketChangerResponse extends FareDrivenResponse, TicketChangerIssueResponseElement,
    FlightSegmentIssuedStatusResponseElement, RecomendationPriceInfoResponseElement,
    RecommendationRevalidationResponseElement, RecommendationGroupCodeShareDetailsResponseElement,
    RecomendationSegmentMoneyDetailsResponseElement, TicketFareMoneyDetailsResponseElement,
    TicketPaxMoneyDetailsResponseElement, TicketSegmentMoneyDetailsResponseElement,
    RecommendationTicketRevalidationResponseElement
{
}
