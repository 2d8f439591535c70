/*
 * Wraps a booking-class pricing reply in the repricing response, which reads the reply's fare
 * lists as tickets and its application error as a message.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.v_12;

import com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.reply.PricePNRWithBookingClassReply;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary.BackendRePriceResponseImpl;

import java.util.UUID;

/**
 * The tickets priced by a Fare_PricePNRWithBookingClass reply, one ticket per fare list, and its
 * error or warning. The reply has the structure of the repricing reply, so its tickets are read
 * the same way.
 */
public class PriceBookedItineraryWithBookingClassResponseImpl extends BackendRePriceResponseImpl {

    private static final long serialVersionUID = 1L;

    /**
     * The tickets of the reply share one new correlation id, as they were priced together.
     *
     * @param reply
     *            the reply
     */
    public PriceBookedItineraryWithBookingClassResponseImpl(PricePNRWithBookingClassReply reply) {
        // A random UUID is drawn for each response, so separate responses get different ids even
        // when they wrap the same reply.
        super(UUID.randomUUID().toString(), reply);
    }
}
