/*
 * Prices a one-way itinerary for one adult under a rule through processMultipleFare and reads what
 * the pricing screen shows from the first traveller type of the first PNR of the first trip fare:
 * endorsement, change indicators, electronic ticket flag, fare type, ticketing time limit, coupon
 * fare and fare family. The itinerary and the rule come from the helpers of
 * FareBeanMultipleFaresTest; the two tests differ only in the booking class passed to the rule, M
 * for the restricted case and Y for the flexible one. Both tests rely on the bean created once
 * before the class.
 */
package com.dalrotia.ocg.standard.business.fare;

import java.util.Calendar;
import java.util.Date;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The ticket of an itinerary priced under a rule through the Fare bean deployed in the container,
 * as the pricing screen of the temporary ticketing conversation shows it: its last ticketing date
 * and time, its endorsement and what it restricts, its electronic ticket fare, the fare of each
 * coupon, the fare family of each fare component.
 */
public class FareBeanPricingScreenJobsTest
{
    /**
     * Naming context returned when the container boots; closed after the last test.
     */
    private static Context s_context;

    /**
     * Fare bean created once and shared by both tests.
     */
    private static Fare s_bean;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class).create();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /** @return the ticket of the one adult priced in the class given under a rule */
    private static DataMap ticket(String rbd) throws Exception
    {
        // One-way request in cabin E for one adult, on the itinerary built in Y and M, with the
        // rule helper given 3 and the class asked for.
        DataMap request = EmbeddedContainer.map("TRIP_TYPE", "O");
        request.put("CABIN", "E");
        request.put("LIST_TRAVELLER", EmbeddedContainer.list(EmbeddedContainer.map("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "ADT"))));
        request.put("LIST_ITINERARY", FareBeanMultipleFaresTest.itinerary("Y", "M"));
        request.put("LIST_RULE_COMPLIANT", EmbeddedContainer.list(FareBeanMultipleFaresTest.rule(3, rbd)));
        DataMap reply = s_bean.processMultipleFare(request, EmbeddedContainer.site());
        // Status is checked first, so a failure prints the whole reply instead of breaking in the
        // navigation below.
        Assert.assertEquals(reply.toString(), "SUCCESS", reply.getString("TX_STATUS"));
        // The request has one adult and one rule, and only the first entry of each nested list is
        // read.
        return reply.getAsDataList("LIST_TRIP_FARE").getFirstDataMap().getAsDataList("LIST_PNR").getFirstDataMap()
            .getAsDataList("LIST_TRAVELLER_TYPE").getFirstDataMap();
    }

    /**
     * Scans LIST_FARE_INDICATOR for the entry whose CODE equals the code given and returns its
     * APPLICABLE value, or null when none matches, which then fails the equality asserts of the
     * tests.
     */
    private static String indicator(DataMap ticket, String code)
    {
        DataList indicators = ticket.getAsDataList("LIST_FARE_INDICATOR");
        for (int i = 0; i < indicators.size(); i++)
        {
            if (code.equals(indicators.getDataMapAt(i).getString("CODE")))
            {
                return indicators.getDataMapAt(i).getString("APPLICABLE");
            }
        }
        return null;
    }

    @Test
    public void restrictedFareIsNonRefundableUntilTheLastTicketingTime() throws Exception
    {
        DataMap ticket = ticket("M");
        Assert.assertEquals("NONREF", ticket.getString("ENDORSE_MSG"));
        // Indicator C is N for the restricted fare, while the flexible test expects Y for both C
        // and M.
        Assert.assertEquals("N", indicator(ticket, "C"));
        Assert.assertEquals("Y", indicator(ticket, "M"));
        Assert.assertEquals(Boolean.TRUE, ticket.get("E_TICKET_DISCOUNT"));
        Assert.assertEquals("RP", ticket.getDataMap("FARE_TYPE").getString("CODE"));
        // the day before the flight, thirty days from now, at 23:59
        Calendar limit = Calendar.getInstance();
        // Twenty-nine days ahead at 23:59:00.000; seconds and milliseconds must be zeroed since
        // Date equality compares to the millisecond.
        limit.add(Calendar.DAY_OF_MONTH, 29);
        limit.set(Calendar.HOUR_OF_DAY, 23);
        limit.set(Calendar.MINUTE, 59);
        limit.set(Calendar.SECOND, 0);
        limit.set(Calendar.MILLISECOND, 0);
        Assert.assertEquals(limit.getTime(), (Date) ticket.get("TICKETING_TIME_LIMIT"));
        // First coupon of the ticket: its fare basis, carrier and departure airport.
        DataMap fareInfo = ticket.getAsDataList("LIST_FARE_INFO").getFirstDataMap();
        Assert.assertEquals("MOWFR", fareInfo.getString("FARE_BASIS"));
        Assert.assertEquals("ZA", fareInfo.getString("AIRLINE"));
        Assert.assertEquals("NCE", fareInfo.getString("DEPARTURE_CODE"));
        DataMap family = ticket.getAsDataList("LIST_FARE_FAMILY_DESC_SEGMENT").getFirstDataMap();
        Assert.assertEquals("LIGHT", family.getString("FARE_FAMILY_NAME"));
        // The LIGHT family applies to the segment with id 1.
        Assert.assertEquals(1, family.getAsDataList("LIST_SEGMENT_ID").getFirstDataMap().getInteger("SEGMENT_ID").intValue());
    }

    @Test
    public void flexibleFareMayBeRefundedAndChanged() throws Exception
    {
        DataMap ticket = ticket("Y");
        // The flexible fare carries no endorsement key at all, not merely an empty one.
        Assert.assertFalse(ticket.isThere("ENDORSE_MSG"));
        Assert.assertEquals("Y", indicator(ticket, "C"));
        Assert.assertEquals("Y", indicator(ticket, "M"));
        Assert.assertEquals("FLEX", ticket.getAsDataList("LIST_FARE_FAMILY_DESC_SEGMENT").getFirstDataMap().getString("FARE_FAMILY_NAME"));
    }
}
