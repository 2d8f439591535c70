/*
 * Chooses the message version of the Fare_PricePNRWithBookingClass pricing command. Both versions
 * share the TPCBRQ service name and the operation, and they differ only in the version id and in
 * the JiBX service that builds the query and reads the reply. Each call returns a new command with
 * a new JiBX service, so no command state is shared between requests.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary;

import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryRequest;

/**
 * Gives the command pricing the booked itinerary in its booked classes
 * (Fare_PricePNRWithBookingClass), in the message version the site uses.
 */
public final class PriceBookedItineraryWithBookingClassCommandFactory {

    private static final String SERVICE_NAME = "TPCBRQ";
    private static final String OLD_SERVICE_ID = "07.3";
    private static final String SERVICE_ID = "12.4";
    private static final String OPERATION_NAME = "Fare_PricePNRWithBookingClass";

    private PriceBookedItineraryWithBookingClassCommandFactory() {
    }

    /**
     * @param request
     *            the booked itinerary pricing request
     * @return the 07.3 command when the request asks for the old TPCBRQ implementation, else the
     *         12.4 command
     */
    public static PriceBookedItineraryCommand getInstanceOfPriceBookedItineraryWithBookingClassCommand(
            PriceBookedItineraryRequest request) {
        // Boolean.TRUE.equals is false for a null flag or FALSE, so only an explicit TRUE selects
        // 07.3; a null request also gets 12.4.
        if (request != null && Boolean.TRUE.equals(request.useOldTPCBRQImpl())) {
            return new PriceBookedItineraryJIBXCommand(SERVICE_NAME, OLD_SERVICE_ID, OPERATION_NAME,
                    new com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.v_7.PriceBookedItineraryWithBookingClassJIBXServiceImpl());
        }
        return new PriceBookedItineraryJIBXCommand(SERVICE_NAME, SERVICE_ID, OPERATION_NAME,
                new com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.v_12.PriceBookedItineraryWithBookingClassJIBXServiceImpl());
    }
}
