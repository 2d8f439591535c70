/*
 * Creates the command that prices a booked itinerary at lower fares. The command is a
 * PriceBookedItineraryJIBXCommand that gets this operation's service name, message version and
 * operation name, and the 12.4 booking-class service builds its query and reads its reply.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary;

import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.v_12.PriceBookedItineraryWithBookingClassJIBXServiceImpl;

/**
 * Gives the command pricing the booked itinerary at the lower fares available
 * (Fare_PricePNRWithLowerFares). Its query and reply have the groups of the booking class pricing
 * 12.4.
 */
public final class PriceBookedItineraryWithLowerFaresCommandFactory {

    /**
     * These three constants go to the command unchanged, and together they name the message it
     * sends.
     */
    private static final String SERVICE_NAME = "TPLFRQ";
    private static final String SERVICE_ID = "12.4";
    private static final String OPERATION_NAME = "Fare_PricePNRWithLowerFares";

    private PriceBookedItineraryWithLowerFaresCommandFactory() {
    }

    /**
     * @param request
     *            the booked itinerary pricing request
     * @return the lower fares pricing command
     */
    public static PriceBookedItineraryCommand getInstanceOfPriceBookedItineraryWithLowerFaresCommand(
            PriceBookedItineraryRequest request) {
        // A new command and a new service object are built on every call, so commands share no
        // state.
        return new PriceBookedItineraryJIBXCommand(SERVICE_NAME, SERVICE_ID, OPERATION_NAME,
                new PriceBookedItineraryWithBookingClassJIBXServiceImpl());
    }
}
