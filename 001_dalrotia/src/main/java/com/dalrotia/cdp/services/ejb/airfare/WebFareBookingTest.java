/*
 * Books web fare round trips through the Booking bean in the embedded container. book() builds a
 * recommendation of two flight ids with one adult fare line and one passenger per type given. It
 * sends them to the bean under provider "TS", with the card or with none. Each test then checks
 * that there are no errors, that the record locator is ZA followed by four digits, and that the
 * total matches what the booking priced.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.connectors.context.JresConnectorContext;
import com.dalrotia.cdp.domain.airfare.BookLCCResponse;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.airfare.TSBookingRequest;
import com.dalrotia.cdp.domain.pnr.CreditCard;
import com.dalrotia.cdp.domain.pnr.Passenger;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * A web fare recommendation of the Webfare service's stand-in (outbound and inbound flights)
 * priced for its travellers, then booked.
 */
public class WebFareBookingTest {

    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception {
        s_context.close();
    }

    @Test
    public void theRoundTripIsPricedForTheAdultsThenBooked() throws Exception {
        CreditCard card = new CreditCard();
        card.setCardType("VI");
        card.setNumber("4111111111111111");
        card.setExpirationDate("12/30");
        card.setSecurityCode("123");
        // Two adults and an infant travel, and the infant adds nothing to the total: 49.99 + 45.99
        // = 95.98 per adult, two adults make 191.96, and 194.46 leaves 2.50 for the card.
        BookLCCResponse response = book(card, "ADT", "ADT", "INF");
        Assert.assertEquals(0, response.getErrorList().getList().getSize());
        // The locator is also the assert's message, so a mismatch prints the locator that came
        // back.
        Assert.assertTrue(response.getRecloc(), response.getRecloc().matches("ZA\\d{4}"));
        // two adults at 49.99 + 45.99, and the fee of the Visa card
        Assert.assertEquals(194.46, response.getRecommendation().getFare().getTotalFareAmount().doubleValue(), 0.01);
        Assert.assertEquals("EUR", response.getRecommendation().getFare().getProviderFareCurrency());
    }

    @Test
    public void theRoundTripIsBookedWithoutACard() throws Exception {
        // A null card goes straight into the booking request; with one adult the total is 95.98 +
        // 2.50 = 98.48.
        BookLCCResponse response = book(null, "ADT");
        Assert.assertEquals(0, response.getErrorList().getList().getSize());
        Assert.assertTrue(response.getRecloc(), response.getRecloc().matches("ZA\\d{4}"));
        // an adult at 49.99 + 45.99, and the fee of the Visa card that the pricing request puts in place of none
        Assert.assertEquals(98.48, response.getRecommendation().getFare().getTotalFareAmount().doubleValue(), 0.01);
    }

    /**
     * @return the booking of the round trip of flights 1 and 4 for travellers of the types, paid
     *         with the card (or none)
     */
    private static BookLCCResponse book(CreditCard card, String... types) throws Exception {
        Recommendation recommendation = new Recommendation();
        recommendation.setProvider("TS");
        recommendation.getFlights(true).getItem(0, true).setXternalFlightId("1");
        recommendation.getFlights().getItem(1, true).setXternalFlightId("4");
        recommendation.getFare(true).getPaxDetails(true).getItem(0, true).setPTC("ADT");
        // Every passenger gets surname MARTIN and the first name ANNE followed by its index, so
        // the names differ only by that number.
        Passenger[] passengers = new Passenger[types.length];
        for (int i = 0; i < types.length; i++) {
            passengers[i] = new Passenger();
            passengers[i].setType(types[i]);
            passengers[i].setFirstName("ANNE" + i);
            passengers[i].setName("MARTIN");
        }
        // The first passenger is passed again on its own after the array; the three nulls and the
        // empty string stay unset in these tests.
        TSBookingRequest request = new TSBookingRequest(passengers, passengers[0], null, null, null, card, recommendation, "");
        Booking bean = EmbeddedContainer.home(s_context, BookingHome.JNDI_NAME, BookingHome.class).create();
        // A new connector context with nothing set is all this booking receives.
        return bean.book(new JresConnectorContext(), "TS", request);
    }
}
