/*
 * Creates the command that prices a booked itinerary with upsell fares. It differs from the
 * lower-fares factory only in its service and operation names, and it uses the same 12.4
 * booking-class service for query and reply.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary;

import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.v_12.PriceBookedItineraryWithBookingClassJIBXServiceImpl;

/**
 * Gives the command pricing the booked itinerary with the upsell fares of higher classes
 * (Fare_PricePNRWithUpsell). Its query and reply have the groups of the booking class pricing
 * 12.4.
 */
public final class PriceBookedItineraryWithUpsellCommandFactory {

    /**
     * Passed to the command with SERVICE_ID and OPERATION_NAME to name the message it sends.
     */
    private static final String SERVICE_NAME = "TPUSRQ";
    private static final String SERVICE_ID = "12.4";
    private static final String OPERATION_NAME = "Fare_PricePNRWithUpsell";

    private PriceBookedItineraryWithUpsellCommandFactory() {
    }

    /**
     * @param request
     *            the booked itinerary pricing request
     * @return the upsell pricing command
     */
    public static PriceBookedItineraryCommand getInstanceOfPriceBookedItineraryWithUpsellCommand(
            PriceBookedItineraryRequest request) {
        // A fresh command and service are made on each call; nothing is cached.
        return new PriceBookedItineraryJIBXCommand(SERVICE_NAME, SERVICE_ID, OPERATION_NAME,
                new PriceBookedItineraryWithBookingClassJIBXServiceImpl());
    }
}
