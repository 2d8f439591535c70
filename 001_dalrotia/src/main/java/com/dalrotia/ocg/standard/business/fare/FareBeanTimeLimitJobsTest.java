/*
 * Prices a one-way Gatwick to Dublin itinerary through the Fare bean and checks the on-hold and
 * pending time limits the reply carries. The class starts the embedded container once, creates the
 * bean and reads the site, then closes the context after all tests. request builds the itinerary
 * from FareBeanTest's helpers and sets the cabin's waitlist flag. price sends it through
 * processFare, requires SUCCESS and returns TRIP_FARE. Expected limits are computed from the
 * current time in Nice, so each comparison allows a small tolerance.
 */
package com.dalrotia.ocg.standard.business.fare;

import java.util.Calendar;
import java.util.Date;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The on-hold and waitlist pending time limits of an itinerary priced through the Fare bean
 * deployed in the container: the test site shows the on-hold limit, authorizes waitlisted
 * bookings and gives three days to ticket (D3); its office is in Nice.
 */
public class FareBeanTimeLimitJobsTest
{
    /**
     * Opened once in boot and closed in close; all tests of the class share it.
     */
    private static Context s_context;

    private static Fare s_bean;

    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        // The home is looked up under the bean's full interface name, then one bean is created for
        // every test.
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class).create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /** A one way London Gatwick - Dublin flight in class Y, departing at noon in the days given. */
    private static DataMap request(int days, boolean waitlisted)
    {
        DataMap segment = FareBeanTest.segment("LGW", "DUB", "BA", "8080", days, 12, "Y");
        // Sets the flag only on the first cabin of the segment; it alone separates the waitlisted
        // test from the confirmed ones.
        segment.getAsDataList("LIST_CABIN").getFirstDataMap().put("WAITLISTED", Boolean.valueOf(waitlisted));
        return FareBeanTest.request("O", new String[] {"ADT"},
            EmbeddedContainer.map("ELEMENT", EmbeddedContainer.map("LIST_SEGMENT", EmbeddedContainer.list(segment))));
    }

    private static DataMap price(DataMap request) throws Exception
    {
        DataMap reply = s_bean.processFare(request, s_site);
        // The whole reply is the failure message, so a failed pricing shows what came back.
        Assert.assertEquals(reply.toString(), "SUCCESS", reply.getString("TX_STATUS"));
        return reply.getDataMap("TRIP_FARE");
    }

    /** Asserts the date is the site's limit, three days from now, in the local time of Nice. */
    private static void assertThreeDaysFromNowInNice(Date limit)
    {
        Calendar expected = Calendar.getInstance();
        expected.setTime(new LocalToGMTDateService(false).getNowInCity("NCE"));
        expected.add(Calendar.DAY_OF_MONTH, 3);
        // The 120000 ms tolerance is two minutes, covering the time between pricing and computing
        // the expected date.
        Assert.assertEquals(expected.getTimeInMillis(), limit.getTime(), 120000);
    }

    @Test
    public void fareMayBeHeldUntilTheSiteTimeLimit() throws Exception
    {
        // A departure 30 days out falls after the three-day site limit, so that limit applies.
        DataMap onHold = price(request(30, false)).getDataMap("ON_HOLD_INFORMATION");
        Assert.assertEquals(Boolean.TRUE, onHold.get("IS_TRIP_ELIGIBLE"));
        assertThreeDaysFromNowInNice(onHold.getDate("ON_HOLD_TIME_LIMIT"));
        Assert.assertEquals(2, onHold.getAsDataList("LIST_ON_HOLD_CITIES_TIME_LIMIT").size());
    }

    @Test
    public void departureBeforeTheSiteTimeLimitEndsTheHold() throws Exception
    {
        // A departure one day out falls before the three-day site limit, so the hold must end
        // earlier.
        DataMap request = request(1, false);
        // Reads back the departure date the helper set, so the expected limit uses the same
        // instant.
        Date departure = (Date) request.getAsDataList("LIST_ITINERARY").getFirstDataMap().getDataMap("ELEMENT")
            .getAsDataList("LIST_SEGMENT").getFirstDataMap().get("B_DATE");
        DataMap onHold = price(request).getDataMap("ON_HOLD_INFORMATION");
        Assert.assertEquals(Boolean.TRUE, onHold.get("IS_TRIP_ELIGIBLE"));
        // the departure at Gatwick (no time zone in the site database: GMT) in the local time of Nice
        Date expected = new LocalToGMTDateService(false).getGMTDateInLocalTime(departure, "NCE");
        // The tolerance here is one minute.
        Assert.assertEquals(expected.getTime(), onHold.getDate("ON_HOLD_TIME_LIMIT").getTime(), 60000);
    }

    @Test
    public void waitlistedFareIsPendingUntilTheSiteTimeLimit() throws Exception
    {
        DataMap fare = price(request(30, true));
        assertThreeDaysFromNowInNice(fare.getDate("PENDING_TIME_LIMIT"));
    }

    @Test
    public void confirmedFareHasNoPendingTimeLimit() throws Exception
    {
        // Checks that the key is absent, not only that its value is empty.
        Assert.assertFalse(price(request(30, false)).isThere("PENDING_TIME_LIMIT"));
    }
}
