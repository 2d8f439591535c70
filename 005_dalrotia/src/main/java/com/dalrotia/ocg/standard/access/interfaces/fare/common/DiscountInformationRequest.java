package com.dalrotia.ocg.standard.access.interfaces.fare.common;

/**
 * A discount of a traveller, as sent in the traveller options of a booked itinerary pricing.
 */
public interface DiscountInformationRequest extends com.dalrotia.ocg.standard.access.interfaces.fare.DiscountInformationRequest {
}
