/*
 * Reprice itinerary request used for reissue confirmed pricing; it adds no members.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

public interface ReissueConfirmedPricingRequestInterface extends RepriceItineraryRequestInterface {

}
