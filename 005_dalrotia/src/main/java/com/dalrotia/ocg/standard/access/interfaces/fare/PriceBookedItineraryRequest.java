package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.interfaces.fare.common.PricingOptionsOverrideRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.common.TravellerOptionsRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.FareTypeRequestElement;

import java.util.List;

/**
 * Pricing of the itinerary booked in the PNR, with the options of each traveller and the pricing
 * options that override those of the booking.
 */
public interface PriceBookedItineraryRequest extends CommonFaringPricingRequest, PriceItineraryRequestInterface,
        FareTypeRequestElement {

    /** Pricing response type: the list of the fares of the itinerary. */
    Integer LIST_OF_FARE = 3;

    /** Pricing response type: the lowest fare in the classes still available. */
    Integer LOWEST_AVAILABLE_FARE = 4;

    /** Pricing response type: the fares of the upper fare families. */
    Integer UPSELL_FARE = 5;

    /**
     * @return the options of each traveller to price
     */
    List<TravellerOptionsRequest> getTravellerOptions();

    /**
     * @return the overriding pricing options
     */
    PricingOptionsOverrideRequest getPricingOptionsOverride();

    /**
     * @return true to price with the old TPCBRQ message version, null when the site does not say
     */
    Boolean useOldTPCBRQImpl();
}
