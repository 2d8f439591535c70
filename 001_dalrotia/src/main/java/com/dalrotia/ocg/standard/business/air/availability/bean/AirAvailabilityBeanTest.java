/*
 * Exercises the AirAvailability bean end to end inside the embedded container. One class-wide boot
 * creates the context, the bean and the site context. Each test builds a request map, calls one
 * bean method and walks the nested result lists by index. request builds a one-way search 30 days
 * out at about 06:00, and booked builds a single ZA segment with an exact departure for the
 * standalone and upgrade lookups. The expected flights, classes, times and messages are those the
 * container answers for these city pairs, so every index and number assumes that fixed data.
 */
package com.dalrotia.ocg.standard.business.air.availability.bean;

import java.util.Calendar;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionPolling;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * An air availability through the AirAvailability bean deployed in the container, answered
 * by the reservation-system stand-in, and several searches at once; the availability of a
 * booked segment, which the bean asks of itself through JNDI, and its upgrade; an award
 * calendar around a date; availabilities whose move downs are deferred, then polled.
 */
public class AirAvailabilityBeanTest
{
    private static Context s_context;

    private static AirAvailability s_bean;

    /**
     * One site context serves every call, so all tests run against the same site settings.
     */
    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability",
            AirAvailabilityHome.class).create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /**
     * Shortcut for a plain one-way search between two city codes, returning the bean's result map
     * unchanged.
     */
    private static DataMap availability(String from, String to) throws Exception
    {
        return s_bean.processAvailability(request(from, to), s_site);
    }

    private static DataMap request(String from, String to)
    {
        // Only the hour is set; minutes, seconds and milliseconds stay those of the moment the
        // test runs.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 30);
        date.set(Calendar.HOUR_OF_DAY, 6);
        DataMap destination = new DataMap();
        destination.put("B_LOCATION", from);
        destination.put("E_LOCATION", to);
        destination.put("B_DATE", date.getTime());
        DataList destinations = new DataList();
        destinations.add(destination);
        DataMap request = new DataMap();
        request.put("TRIP_TYPE", "O");
        request.put("LIST_DESTINATION", destinations);
        return request;
    }

    /**
     * @return the request of the segment of flight ZA number booked in the class, for an adult, leaving
     *         in the number of days at the hour
     */
    private static DataMap booked(String from, String to, String number, String rbd, int days, int hour)
    {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        // This six-argument set resets minute and second but not millisecond, hence the next line.
        // Without both, the departure would carry the time the test ran and would not sit exactly
        // on the hour.
        date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE), hour, 0, 0);
        date.set(Calendar.MILLISECOND, 0);
        // SEGMENT_IDENTIFIER 1 names the only segment in LIST_SEGMENT, and a single adult
        // traveller goes with it.
        DataMap segment = EmbeddedContainer.map("SEGMENT_IDENTIFIER", "1");
        segment.put("B_LOCATION", from);
        segment.put("E_LOCATION", to);
        segment.put("B_DATE", date.getTime());
        segment.put("AIRLINE", "ZA");
        segment.put("FLIGHT_NUMBER", number);
        segment.put("RBD", rbd);
        DataMap request = EmbeddedContainer.map("LIST_SEGMENT", EmbeddedContainer.list(segment));
        request.put("LIST_TRAVELLER", EmbeddedContainer.list(EmbeddedContainer.map("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "ADT"))));
        return request;
    }

    @Test
    public void flightsOfTheCityPairComeBackWithTheirClasses() throws Exception
    {
        DataMap result = availability("NCE", "PAR");
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        // The first availability is the only bound of the one-way search, and three flights are
        // expected for NCE-PAR.
        DataList flights = result.getAsDataList("LIST_AVAILABILITY").getFirstDataMap().getAsDataList("LIST_FLIGHT");
        Assert.assertEquals(3, flights.size());
        // Index 1 is the second flight, whose first segment must be flight 105 leaving at 1200.
        DataMap segment = flights.getDataMapAt(1).getAsDataList("LIST_SEGMENT").getFirstDataMap();
        Assert.assertEquals("105", segment.getString("FLIGHT_NUMBER"));
        Assert.assertEquals("Test Air One", segment.getString("/AIRLINE/NAME"));
        Assert.assertEquals("1200", segment.getString("B_TIME"));
        DataMap cabin = segment.getAsDataList("LIST_CABIN").getFirstDataMap();
        Assert.assertEquals("E", cabin.getString("CABIN"));
        // The third class of the first cabin, economy, is expected to be K with status 2.
        DataMap rbd = cabin.getAsDataList("LIST_RBD").getDataMapAt(2);
        Assert.assertEquals("K", rbd.getString("RBD"));
        Assert.assertEquals("2", rbd.getString("STATUS"));
    }

    @Test
    public void aFlightRangeOfAnotherAirlineLeavesTheFlightsOfTheCityPair() throws Exception
    {
        DataMap request = request("NCE", "PAR");
        // A FlightRangeFilter for ZB flights 100 to 199 is added; the count must stay at the
        // unfiltered three of the first test.
        DataMap range = EmbeddedContainer.map("FILTER_TYPE", "FlightRangeFilter");
        range.put("AIRLINE", "ZB");
        range.put("FIRST_FLIGHT_IN_RANGE", Integer.valueOf(100));
        range.put("LAST_FLIGHT_IN_RANGE", Integer.valueOf(199));
        request.put("LIST_FLIGHT_FILTER", EmbeddedContainer.list(range));
        DataMap result = s_bean.processAvailability(request, s_site);
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        Assert.assertEquals(3, result.getAsDataList("LIST_AVAILABILITY").getFirstDataMap().getAsDataList("LIST_FLIGHT").size());
    }

    @Test
    public void cityPairWithoutFlightsGivesNoAvailability() throws Exception
    {
        DataMap result = availability("NCE", "LON");
        // A pair with no flights is a FAIL that carries LIST_MSG and no LIST_AVAILABILITY at all,
        // rather than an empty list.
        Assert.assertEquals("FAIL", result.getString("TX_STATUS"));
        Assert.assertFalse(result.isThere("LIST_AVAILABILITY"));
        Assert.assertTrue(result.isThere("LIST_MSG"));
    }

    @Test
    public void aBookedSegmentComesBackAloneWithItsClasses() throws Exception
    {
        // The booked ZA 105 in K, 30 days out at 12:00, lines up with the second NCE-PAR flight of
        // the first test, which leaves at 1200.
        DataMap result = s_bean.processSegmentStandaloneAvailability(s_site, booked("NCE", "CDG", "105", "K", 30, 12));
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        DataList flights = result.getAsDataList("LIST_AVAILABILITY").getFirstDataMap().getAsDataList("LIST_FLIGHT");
        Assert.assertEquals(1, flights.size());
        DataMap found = flights.getFirstDataMap().getAsDataList("LIST_SEGMENT").getFirstDataMap();
        // FLIGHT_FOUND must be TRUE on the returned segment, and its class list then starts with
        // the booked K.
        Assert.assertEquals(Boolean.TRUE, found.getBoolean("FLIGHT_FOUND"));
        DataMap rbd = found.getAsDataList("LIST_CABIN").getFirstDataMap().getAsDataList("LIST_RBD").getFirstDataMap();
        Assert.assertEquals("K", rbd.getString("RBD"));
        Assert.assertEquals("2", rbd.getString("STATUS"));
    }

    @Test
    public void theAwardCalendarGivesEachDayItsCabins() throws Exception
    {
        DataMap request = request("NCE", "PAR");
        DataMap destination = request.getAsDataList("LIST_DESTINATION").getFirstDataMap();
        // A bound of 1 on each side is expected to widen the search to three dates, the day
        // before, the day and the day after, which is why index 1 below is the requested day.
        destination.put("MIN_BOUND", Integer.valueOf(1));
        destination.put("MAX_BOUND", Integer.valueOf(1));
        destination.put("B_LOCATION_CODE", "NCE");
        destination.put("E_LOCATION_CODE", "PAR");
        DataMap traveller = new DataMap();
        traveller.put("LAST_NAME", "SMITH");
        traveller.put("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "ADT"));
        // putSubDataList returns the list stored under the key, so adding to it fills the request
        // itself.
        request.putSubDataList("LIST_TRAVELLER").add(traveller);
        DataMap card = new DataMap();
        card.put("COMPANY", "ZA");
        card.put("NUMBER", "123456");
        card.put("TIER_LEVEL", "GOLD");
        request.putSubDataList("LIST_FREQUENT_FLYER_DISCOUNT_CARD").add(card);
        DataMap result = s_bean.processAwardCalendarAvailability(request, s_site);
        DataList days = result.getAsDataList("LIST_AVAILABILITY").getFirstDataMap().getAsDataList("LIST_DATE_FLIGHT");
        Assert.assertEquals(3, days.size());
        DataList cabins = days.getDataMapAt(1).getAsDataList("LIST_CABIN_STATUS");
        // Cabin statuses are read by position, so the order of LIST_CABIN_STATUS is part of what
        // is checked.
        Assert.assertEquals("NP", cabins.getDataMapAt(0).getString("STATUS"));
        Assert.assertEquals("E", cabins.getDataMapAt(2).getString("CABIN"));
        Assert.assertEquals("A", cabins.getDataMapAt(2).getString("STATUS"));
        Assert.assertEquals(3, days.getDataMapAt(1).getAsDataList("LIST_FLIGHT").size());
        // the site shows the miles of each cabin of the calendar, from the open connector
        DataList miles = result.getAsDataList("LIST_ITINERARY_MILES_COST");
        // The message list is the failure text, so a missing miles list shows why.
        Assert.assertNotNull(String.valueOf(result.get("LIST_MSG")), miles);
        // There is one miles entry per cabin; index 1 is business at 15000, the same figure the
        // award miles test gets for one adult.
        Assert.assertEquals(3, miles.size());
        Assert.assertEquals("B", miles.getDataMapAt(1).getString("ITINERARY_CABIN"));
        Assert.assertEquals("15000", miles.getDataMapAt(1).getString("ITINERARY_MILES_COST"));
    }

    @Test
    public void deferredMoveDownsComeBackToThePolling() throws Exception
    {
        DataList requests = new DataList();
        requests.add(request("NCE", "PAR"));
        requests.add(request("PAR", "LON"));
        // Two searches go in one call, and the second response, PAR-LON, is the one expected to
        // carry the DEFERRED_MOVE_DOWN block.
        DataMap result = s_bean.processAvailabilitiesWithDeferredMoveDowns(requests, s_site);
        DataMap second = result.getAsDataList("LIST_RESPONSE").getDataMapAt(1).getAsDataList("LIST_AVAILABILITY").getFirstDataMap();
        Assert.assertEquals(2, second.getAsDataList("LIST_FLIGHT").size());
        DataMap deferred = second.getDataMap("DEFERRED_MOVE_DOWN");
        Assert.assertEquals(Boolean.TRUE, deferred.getBoolean("POLLING_NEEDED"));
        AvailabilityTransactionPolling transaction = new AvailabilityTransactionPolling();
        // The polling input is rebuilt from the CONTEXTUAL_DATA object the first call left in
        // LIST_TRANSACTIONAL_CONTEXT. It is passed back as that same object, cast to
        // BackendTransactionContextualData, inside one AvailabilityTransactionPolling.
        transaction.setBackendTransactionContextualData((BackendTransactionContextualData) deferred
            .getAsDataList("LIST_TRANSACTIONAL_CONTEXT").getFirstDataMap().get("CONTEXTUAL_DATA"));
        AvailabilityPollingInput polling = new AvailabilityPollingInput();
        polling.addRequest(transaction);
        // the first display held every flight of the day: the move downs find no more
        DataMap polled = s_bean.processAvailabilityPolling(polling, s_site).getAsDataList("LIST_RESPONSE").getFirstDataMap();
        Assert.assertEquals("FAIL", polled.getString("TX_STATUS"));
        // The answer for the single polled transaction is the first entry of LIST_RESPONSE, and
        // its failure is checked by message number, not by text.
        Assert.assertEquals(Integer.valueOf(9100), polled.getAsDataList("LIST_MSG").getFirstDataMap().getInteger("NUMBER"));
    }

    @Test
    public void eachSearchGetsItsFlightsWithTheirFlyingTime() throws Exception
    {
        DataList requests = new DataList();
        requests.add(request("PAR", "NCE"));
        requests.add(request("PAR", "LON"));
        // Each search gets its own LIST_RESPONSE entry: index 0 for PAR-NCE and index 1 for
        // PAR-LON.
        DataList responses = s_bean.processMultipleAvailabilities(requests, s_site).getAsDataList("LIST_RESPONSE");
        DataMap toNice = responses.getDataMapAt(0).getAsDataList("LIST_AVAILABILITY").getFirstDataMap()
            .getAsDataList("LIST_FLIGHT").getDataMapAt(1).getAsDataList("LIST_SEGMENT").getFirstDataMap();
        Assert.assertEquals("106", toNice.getString("FLIGHT_NUMBER"));
        Calendar departure = Calendar.getInstance();
        // B_DATE is read in the default time zone of the test run, where the departure must fall
        // at hour 15.
        departure.setTime(toNice.getDate("B_DATE"));
        Assert.assertEquals(15, departure.get(Calendar.HOUR_OF_DAY));
        // CDG 15:00 to NCE 16:25, one time zone
        Assert.assertEquals(Integer.valueOf(85 * 60000), toNice.getInteger("FLIGHT_TIME"));
        DataMap toLondon = responses.getDataMapAt(1).getAsDataList("LIST_AVAILABILITY").getFirstDataMap()
            .getAsDataList("LIST_FLIGHT").getFirstDataMap().getAsDataList("LIST_SEGMENT").getFirstDataMap();
        // CDG 08:00 to LHR 08:20, an hour behind
        Assert.assertEquals(Integer.valueOf(80 * 60000), toLondon.getInteger("FLIGHT_TIME"));
    }

    @Test
    public void anUpgradeKeepsTheBookedClassOfEachSegment() throws Exception
    {
        // Flight 106 CDG-NCE is booked in M, 40 days out at 15:00, the departure hour checked in
        // the test above.
        DataMap result = s_bean.processUpgradeSegmentStandaloneAvailability(s_site, booked("CDG", "NCE", "106", "M", 40, 15));
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        DataMap found = result.getAsDataList("LIST_AVAILABILITY").getFirstDataMap().getAsDataList("LIST_FLIGHT")
            .getFirstDataMap().getAsDataList("LIST_SEGMENT").getFirstDataMap();
        Assert.assertEquals(Boolean.TRUE, found.getBoolean("ELIGIBLE_TO_UPGRADE"));
        DataList classes = found.getAsDataList("LIST_CABIN").getFirstDataMap().getAsDataList("LIST_RBD");
        // The upgrade answer holds a single class in the first cabin, the booked M.
        Assert.assertEquals(1, classes.size());
        Assert.assertEquals("M", classes.getFirstDataMap().getString("RBD"));
    }
}
