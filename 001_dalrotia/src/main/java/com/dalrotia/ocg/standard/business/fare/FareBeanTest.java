/*
 * Drives the Fare bean through processFare and processDirectFare with requests built as data maps,
 * and lends its segment and request builders to the other fare tests. Each test builds a request,
 * sends it with the site context fetched once for the class, and checks the status and the amounts
 * of the reply. The direct-fare tests first run a validating processFare with a price-by-input
 * entry, turn the first trip fare returned into a direct fare input, force fare class KOWFR on the
 * first segment, and only then call processDirectFare for the book page. Dates are counted from
 * the run day, so flights stay a fixed number of days ahead.
 */
package com.dalrotia.ocg.standard.business.fare;

import java.util.Calendar;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.util.fare.input.DirectFareInputDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Price an itinerary: an itinerary priced through the Fare bean deployed in the container, by
 * informative pricing without PNR answered by the reservation-system stand-in; a round trip on
 * flights of the schedule with a child, a market without fare, and the direct fare of a priced
 * itinerary.
 */
public class FareBeanTest
{
    /**
     * Naming context returned when the container boots; closed after the last test.
     */
    private static Context s_context;

    /**
     * Fare bean shared by every test and helper of the class.
     */
    private static Fare s_bean;

    /**
     * Site context fetched once and passed to every call to the bean.
     */
    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class).create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    @Test
    public void itineraryIsPricedFromTheFaresOfTheReservationSystem() throws Exception
    {
        // Thirty days after the run day; the start and end of the segment are set to the same
        // instant.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, 30);
        // Booking class Y with status 9 inside cabin E; the segment lists only this cabin.
        DataMap seats = EmbeddedContainer.map("RBD", "Y");
        seats.put("STATUS", "9");
        DataMap cabin = EmbeddedContainer.map("CABIN", "E");
        cabin.put("LIST_RBD", EmbeddedContainer.list(seats));
        DataMap segment = EmbeddedContainer.map("B_LOCATION", EmbeddedContainer.map("LOCATION_CODE", "LGW"));
        segment.put("E_LOCATION", EmbeddedContainer.map("LOCATION_CODE", "DUB"));
        segment.put("B_DATE", date.getTime());
        segment.put("E_DATE", date.getTime());
        segment.put("AIRLINE", EmbeddedContainer.map("CODE", "BA"));
        segment.put("FLIGHT_NUMBER", "8080");
        segment.put("LIST_CABIN", EmbeddedContainer.list(cabin));
        // One-way request for one adult in cabin E, on one element holding the single segment.
        DataMap request = EmbeddedContainer.map("TRIP_TYPE", "O");
        request.put("CABIN", "E");
        request.put("LIST_TRAVELLER", EmbeddedContainer.list(EmbeddedContainer.map("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "ADT"))));
        request.put("LIST_ITINERARY", EmbeddedContainer.list(EmbeddedContainer.map("ELEMENT", EmbeddedContainer.map("LIST_SEGMENT", EmbeddedContainer.list(segment)))));

        DataMap reply = s_bean.processFare(request, s_site);

        // On failure the message prints the whole reply.
        Assert.assertEquals(reply.toString(), "SUCCESS", reply.getString("TX_STATUS"));
        DataMap fare = reply.getDataMap("TRIP_FARE");
        DataMap price = fare.getAsDataList("LIST_TRIP_PRICE").getFirstDataMap();
        // The 180 base plus 26.4 taxes gives the 206.4 total; amounts are compared as strings, so
        // the 180.0 formatting is checked too.
        Assert.assertEquals("180.0", price.getString("AMOUNT_WITHOUT_TAX"));
        Assert.assertEquals("26.4", price.getString("TAX"));
        Assert.assertEquals("206.4", price.getString("TOTAL_AMOUNT"));
        Assert.assertEquals("GBP", price.getDataMap("CURRENCY").getString("CODE"));
        DataMap pnr = fare.getAsDataList("LIST_PNR").getFirstDataMap();
        // Fare basis of the first booking class of the first PNR.
        Assert.assertEquals("YFLBA", pnr.getAsDataList("LIST_RBD").getFirstDataMap().getString("FARE_BASIS"));
    }

    /** @return a flight in the days given, from the hour given, in the class given (the job tests of the bean) */
    static DataMap segment(String from, String to, String airline, String number, int days, int hour, String rbd)
    {
        // Departure on the day that many days ahead, at the hour given with minute 0; seconds and
        // milliseconds stay those of the current time, so hour 12 gives 12:00 plus those.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        date.set(Calendar.HOUR_OF_DAY, hour);
        date.set(Calendar.MINUTE, 0);
        DataMap seats = EmbeddedContainer.map("RBD", rbd);
        seats.put("STATUS", "9");
        DataMap cabin = EmbeddedContainer.map("CABIN", "E");
        cabin.put("LIST_RBD", EmbeddedContainer.list(seats));
        DataMap segment = EmbeddedContainer.map("B_LOCATION", EmbeddedContainer.map("LOCATION_CODE", from));
        segment.put("E_LOCATION", EmbeddedContainer.map("LOCATION_CODE", to));
        segment.put("B_DATE", date.getTime());
        // Arrival is 85 minutes after departure, 12:00 giving 13:25; B_DATE was read before this
        // add, and getTime returns a new Date, so the departure stays put.
        date.add(Calendar.MINUTE, 85);
        segment.put("E_DATE", date.getTime());
        segment.put("AIRLINE", EmbeddedContainer.map("CODE", airline));
        segment.put("FLIGHT_NUMBER", number);
        segment.put("LIST_CABIN", EmbeddedContainer.list(cabin));
        return segment;
    }

    /** @return an element of the flight given */
    private static DataMap flight(String from, String to, String airline, String number, int days, int hour, String rbd)
    {
        // Wraps the one segment built by segment in an element map, as the itinerary list expects.
        return EmbeddedContainer.map("ELEMENT", EmbeddedContainer.map("LIST_SEGMENT",
            EmbeddedContainer.list(segment(from, to, airline, number, days, hour, rbd))));
    }

    /** @return the request of the travellers of the types given on the elements given (the job tests of the bean) */
    static DataMap request(String tripType, String[] types, DataMap... elements)
    {
        // One traveller per entry of types, in order, each with the same code as both
        // TRAVELLER_TYPE and REQUESTED_TRAVELLER_TYPE; repeated types give separate travellers,
        // which the reply may group, as with the two adults counted as 2 below.
        DataList travellers = new DataList();
        for (String type : types)
        {
            DataMap traveller = EmbeddedContainer.map("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", type));
            traveller.put("REQUESTED_TRAVELLER_TYPE", EmbeddedContainer.map("CODE", type));
            travellers.add(traveller);
        }
        // Cabin E is fixed for every request; the elements become the itinerary in the order
        // given.
        DataMap request = EmbeddedContainer.map("TRIP_TYPE", tripType);
        request.put("CABIN", "E");
        request.put("LIST_TRAVELLER", travellers);
        request.put("LIST_ITINERARY", EmbeddedContainer.list(elements));
        return request;
    }

    @Test
    public void aChildOfARoundTripOnTheFlightsOfTheScheduleIsPricedAtTheChildFareInAGroupOfItsOwn() throws Exception
    {
        // Round trip for two adults and a child in M, out on day 40 at 12:00 and back on day 47 at
        // 15:00.
        DataMap reply = s_bean.processFare(request("R", new String[] {"ADT", "ADT", "CHD"},
            flight("NCE", "CDG", "ZA", "105", 40, 12, "M"), flight("CDG", "NCE", "ZA", "106", 47, 15, "M")), s_site);

        Assert.assertEquals(reply.toString(), "SUCCESS", reply.getString("TX_STATUS"));
        DataList types = reply.getDataMap("TRIP_FARE").getAsDataList("LIST_PNR").getFirstDataMap().getAsDataList("LIST_TRAVELLER_TYPE");
        // Two traveller types: the adults grouped together and the child alone.
        Assert.assertEquals(2, types.size());
        DataMap adults = types.getDataMapAt(0);
        Assert.assertEquals("ADT", adults.getDataMap("TRAVELLER_TYPE").getString("CODE"));
        Assert.assertEquals("2", adults.getString("NUMBER"));
        // M out (120) and back (115), three quarters of it for the child, the taxes in full
        Assert.assertEquals("235.0", adults.getAsDataList("LIST_TRAVELLER_PRICE").getFirstDataMap().getString("AMOUNT_WITHOUT_TAX"));
        DataMap child = types.getDataMapAt(1);
        Assert.assertEquals("CHD", child.getDataMap("TRAVELLER_TYPE").getString("CODE"));
        DataMap childPrice = child.getAsDataList("LIST_TRAVELLER_PRICE").getFirstDataMap();
        // The child's base is 235 × 0.75 = 176.25.
        Assert.assertEquals("176.25", childPrice.getString("AMOUNT_WITHOUT_TAX"));
        Assert.assertEquals("67.6", childPrice.getString("TAX"));
    }

    @Test
    public void aMarketWithoutFareGetsTheNoFareError() throws Exception
    {
        // A single Nice to London flight, a market for which the pricing finds no fare.
        DataMap reply = s_bean.processFare(request("O", new String[] {"ADT"}, flight("NCE", "LHR", "ZA", "777", 40, 9, "Y")), s_site);

        Assert.assertEquals("FAIL", reply.getString("TX_STATUS"));
        // Only the number of the first message is checked.
        Assert.assertEquals(reply.toString(), "5685", reply.getAsDataList("LIST_MSG").getFirstDataMap().getString("NUMBER"));
    }

    /**
     * @return the direct fare input of the trip fare that the validation of the request gives, on its
     *         itinerary, in the fare class KOWFR, its cabin with a status
     */
    private static DataMap directFare(DataMap request) throws Exception
    {
        // The price-by-input entry, with command id 0 and type 4, is put into the caller's map
        // itself, so the request later handed to the builder carries it too.
        DataMap priceByInput = EmbeddedContainer.map("FARE_COMMAND_ID", Integer.valueOf(0));
        priceByInput.put("TYPE_OF_FARE", Integer.valueOf(4));
        request.put("LIST_PRICE_BY_INPUT", EmbeddedContainer.list(priceByInput));
        // processFare receives a clone, while the original request goes on to the builder below.
        DataMap validated = s_bean.processFare((DataMap) request.clone(), s_site);
        // the trip fare chosen among those of the validation, on its itinerary
        DataMap chosen = validated.getAsDataList("LIST_TRIP_FARE").getFirstDataMap();
        // The validation's itinerary is attached to the chosen fare before the direct input is
        // built from it.
        chosen.put("LIST_ITINERARY", validated.getAsDataList("LIST_ITINERARY"));
        // The builder gets the trip fare wrapped under TRIP_FARE, null as its second argument, and
        // the original request.
        DataMap direct = DirectFareInputDataMapBuilder.build(EmbeddedContainer.map("TRIP_FARE", chosen), null, request, s_site);
        // The fare class row targets item 1 and segment 1, the item id given to the element below,
        // and marks a fare break point there.
        DataMap fareClass = EmbeddedContainer.map("ITEM_ID", Integer.valueOf(1));
        fareClass.put("SEGMENT_ID", Integer.valueOf(1));
        fareClass.put("FARE_CLASS", "KOWFR");
        fareClass.put("FARE_BREAK_POINT", Boolean.TRUE);
        direct.put("LIST_FARE_CLASS", EmbeddedContainer.list(fareClass));
        DataMap element = direct.getAsDataList("LIST_ITINERARY").getFirstDataMap().getDataMap("ELEMENT");
        element.put("ITEM_ID", Integer.valueOf(1));
        // Sets status 9 on the first cabin of the first segment; the refused test later removes
        // LIST_RBD from this same cabin map.
        element.getAsDataList("LIST_SEGMENT").getFirstDataMap().getAsDataList("LIST_CABIN").getFirstDataMap().put("STATUS", "9");
        return direct;
    }

    @Test
    public void aValidatedFareIsBookedDirectlyInTheFareClassChosen() throws Exception
    {
        // Two adults, one way, on day 40 at 07:00 in K.
        DataMap direct = directFare(request("O", new String[] {"ADT", "ADT"}, flight("NCE", "ORY", "ZA", "101", 40, 7, "K")));

        DataMap reply = s_bean.processDirectFare(direct, EmbeddedContainer.map("PAGE", "book"), s_site);

        DataMap fare = reply.getAsDataList("LIST_TRIP_FARE").getFirstDataMap();
        Assert.assertEquals(reply.toString(), "KOWFR", fare.getAsDataList("LIST_PNR").getFirstDataMap().getAsDataList("LIST_RBD")
            .getFirstDataMap().getString("FARE_BASIS"));
        // The 251 total is the two adults at 125.5 each.
        Assert.assertEquals("251.0", fare.getAsDataList("LIST_TRIP_PRICE").getFirstDataMap().getString("TOTAL_AMOUNT"));
    }

    @Test
    public void aDirectFareOfAdultsAndAChildBooksEveryTraveller() throws Exception
    {
        // Two adults and a child, one way, on day 50 at 07:00 in K.
        DataMap direct = directFare(request("O", new String[] {"ADT", "ADT", "CHD"}, flight("NCE", "ORY", "ZA", "101", 50, 7, "K")));

        DataMap reply = s_bean.processDirectFare(direct, EmbeddedContainer.map("PAGE", "book"), s_site);

        // the two adults at 125.5 each and the child at 103
        Assert.assertEquals(reply.toString(), "354.0", reply.getAsDataList("LIST_TRIP_FARE").getFirstDataMap()
            .getAsDataList("LIST_TRIP_PRICE").getFirstDataMap().getString("TOTAL_AMOUNT"));
    }

    @Test
    public void aDirectFareOfAFlightWithoutItsBookingClassIsRefused() throws Exception
    {
        // One adult, one way, on day 45 at 07:00 in K.
        DataMap direct = directFare(request("O", new String[] {"ADT"}, flight("NCE", "ORY", "ZA", "101", 45, 7, "K")));
        // the cabin of the flight, with its status, but without the booking class to book it in
        direct.getAsDataList("LIST_ITINERARY").getFirstDataMap().getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT")
            .getFirstDataMap().getAsDataList("LIST_CABIN").getFirstDataMap().remove("LIST_RBD");

        DataMap reply = s_bean.processDirectFare(direct, EmbeddedContainer.map("PAGE", "book"), s_site);

        // The reply must fail with a field error keyed on LIST_RBD, the key removed above.
        Assert.assertEquals(reply.toString(), "FAIL", reply.getString("TX_STATUS"));
        Assert.assertTrue(reply.toString(), reply.getDataMap("LIST_FIELD_ERROR").containsKey("LIST_RBD"));
    }
}
