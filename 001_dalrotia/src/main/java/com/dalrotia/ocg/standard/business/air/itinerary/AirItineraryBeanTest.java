/*
 * Drives the AirItinerary bean through the embedded container. Itinerary entries are built as maps
 * holding an ELEMENT of TYPE F with one segment. Each test appends, inserts or removes entries, or
 * follows the itinerary with flight searches, then checks the LIST_ITINERARY, LIST_AVAILABILITY or
 * LIST_RESPONSE that comes back. Dates are counted from today, so the order between segments comes
 * from the day offsets passed to flight, and the search helper shifts a shared Calendar on each
 * call. The search tests rely on the AirAvailability bean answering inside the same container.
 */
package com.dalrotia.ocg.standard.business.air.itinerary;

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
 * The itinerary elements edited through the AirItinerary bean deployed in the container;
 * a flight search, or several, appended to the itinerary, answered by the AirAvailability bean.
 */
public class AirItineraryBeanTest
{
    private static Context s_context;

    private static AirItinerary s_bean;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.air.itinerary.AirItinerary",
            AirItineraryHome.class).create();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /** @return a flight at 10:00, 60 days and the days given after today */
    private static DataMap flight(String from, String to, int day)
    {
        DataMap segment = new DataMap();
        segment.putSubDataMap("B_LOCATION").put("CITY_CODE", from);
        segment.putSubDataMap("E_LOCATION").put("CITY_CODE", to);
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 60 + day);
        // Hour 10 is set and minutes are zeroed, but seconds and milliseconds are left from now.
        // E_DATE is two hours later, so day 10 gives a 10:00 to 12:00 flight 70 days out.
        date.set(Calendar.HOUR_OF_DAY, 10);
        date.set(Calendar.MINUTE, 0);
        segment.put("B_DATE", date.getTime());
        date.add(Calendar.HOUR, 2);
        segment.put("E_DATE", date.getTime());
        DataMap entry = new DataMap();
        // putSubDataMap creates ELEMENT inside the entry and returns it, so the type and the
        // segment list land in the entry returned.
        DataMap element = entry.putSubDataMap("ELEMENT");
        element.put("TYPE", "F");
        element.putSubDataList("LIST_SEGMENT").add(segment);
        return entry;
    }

    /** @return the flight from Nice to Paris booked on the date */
    private static DataMap booked(Date date)
    {
        DataMap booked = flight("NCE", "PAR", 1);
        DataMap segment = booked.getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT").getFirstDataMap();
        // Both ends are set to the same date, replacing the times flight gave; the CITY_CODE
        // sub-maps stay as flight built them.
        segment.put("B_DATE", date);
        segment.put("E_DATE", date);
        return booked;
    }

    /** @return the search from Paris to the destination at 06:00, two days after the date, which it moves there */
    private static DataMap searchFromParis(String destination, Calendar date)
    {
        // The Calendar passed in is changed, not copied: each call moves it two more days and
        // leaves it at 06:00.
        date.add(Calendar.DATE, 2);
        date.set(Calendar.HOUR_OF_DAY, 6);
        DataMap search = EmbeddedContainer.map("B_LOCATION", "PAR");
        search.put("E_LOCATION", destination);
        search.put("B_DATE", date.getTime());
        return search;
    }

    private static DataMap append(DataMap booked, DataMap added) throws Exception
    {
        DataMap request = new DataMap();
        // The current itinerary holds only booked, and the append list holds only added, one entry
        // each.
        request.putSubDataList("LIST_ITINERARY").add(booked);
        request.putSubDataList("LIST_APPEND").add(added);
        return s_bean.processAppendElements(request, EmbeddedContainer.site());
    }

    @Test
    public void appendedFlightsFollowTheItinerary() throws Exception
    {
        DataList itinerary = append(flight("NCE", "PAR", 10), flight("PAR", "NCE", 12)).getAsDataList("LIST_ITINERARY");
        // The first entry leaves on day 70 and the appended one on day 72, so the second entry
        // keeps its PAR departure.
        Assert.assertEquals(2, itinerary.getElementCount());
        Assert.assertEquals("PAR", itinerary.getDataMapAt(1).getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT")
            .getDataMapAt(0).getDataMap("B_LOCATION").getString("CITY_CODE"));
    }

    @Test
    public void insertedFlightsEachTakeTheirPlaceOnce() throws Exception
    {
        DataMap request = new DataMap();
        request.putSubDataList("LIST_ITINERARY").add(flight("NCE", "PAR", 10));
        // Two entries reach the insert call at once through LIST_APPEND; each must appear once,
        // giving three entries with LON-NCE last.
        request.put("LIST_APPEND", EmbeddedContainer.list(flight("PAR", "LON", 12), flight("LON", "NCE", 14)));
        DataList itinerary = s_bean.processInsertElements(request, EmbeddedContainer.site()).getAsDataList("LIST_ITINERARY");
        Assert.assertEquals(3, itinerary.size());
        Assert.assertEquals("LON", itinerary.getDataMapAt(2).getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT")
            .getDataMapAt(0).getDataMap("B_LOCATION").getString("CITY_CODE"));
    }

    @Test
    public void aFlightBeforeThePreviousOneIsRefused() throws Exception
    {
        // The appended flight leaves two days before the itinerary's last one, so the answer has
        // LIST_MSG and no LIST_ITINERARY.
        DataMap result = append(flight("NCE", "PAR", 12), flight("PAR", "NCE", 10));
        Assert.assertFalse(result.isThere("LIST_ITINERARY"));
        Assert.assertTrue(result.isThere("LIST_MSG"));
    }

    @Test
    public void anAppendedSearchGivesTheFlightsOfTheNextLeg() throws Exception
    {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 30);
        DataMap request = EmbeddedContainer.map("LIST_ITINERARY", EmbeddedContainer.list(booked(date.getTime())));
        // The search leaves PAR two days after the booked NCE-PAR date, at 06:00. Two flights are
        // expected, 106 second, and the itinerary keeps its single entry.
        request.put("SEARCH_DATA", searchFromParis("NCE", date));
        DataMap result = s_bean.processAppendFlightAvailability(request, EmbeddedContainer.site());
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        DataList flights = result.getAsDataList("LIST_AVAILABILITY").getFirstDataMap().getAsDataList("LIST_FLIGHT");
        Assert.assertEquals(2, flights.size());
        Assert.assertEquals("106", flights.getDataMapAt(1).getAsDataList("LIST_SEGMENT").getFirstDataMap().getString("FLIGHT_NUMBER"));
        Assert.assertEquals(1, result.getAsDataList("LIST_ITINERARY").size());
    }

    @Test
    public void removingAMiddleFlightLeavesASurfaceBetweenItsNeighbours() throws Exception
    {
        DataMap request = new DataMap();
        request.put("LIST_ITINERARY", EmbeddedContainer.list(flight("PAR", "NCE", 6), flight("NCE", "PAR", 10),
            flight("PAR", "LON", 14)));
        // INDEX 2 takes out the NCE-PAR flight, the second of three. The count must stay three,
        // with a surface segment of TYPE S starting at NCE put between the PAR-NCE and PAR-LON
        // flights.
        request.put("INDEX", Integer.valueOf(2));
        DataList itinerary = s_bean.processRemoveElement(request, EmbeddedContainer.site()).getAsDataList("LIST_ITINERARY");
        Assert.assertEquals(3, itinerary.size());
        DataMap surface = itinerary.getDataMapAt(1).getDataMap("ELEMENT");
        Assert.assertEquals("S", surface.getString("TYPE"));
        Assert.assertEquals("NCE", surface.getAsDataList("LIST_SEGMENT").getFirstDataMap().getString("/B_LOCATION/CITY_CODE"));
        Assert.assertEquals("LON", itinerary.getDataMapAt(2).getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT")
            .getFirstDataMap().getString("/E_LOCATION/CITY_CODE"));
    }

    @Test
    public void searchesWithoutPreferencesAreEachAnswered() throws Exception
    {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 30);
        DataMap request = EmbeddedContainer.map("LIST_ITINERARY", EmbeddedContainer.list(booked(date.getTime())));
        // Both searches share date: the first moves it to day 32 for NCE and the second to day 34
        // for LON, so the two searches are two days apart.
        request.put("LIST_REQUEST", EmbeddedContainer.list(EmbeddedContainer.map("SEARCH_DATA", searchFromParis("NCE", date)),
            EmbeddedContainer.map("SEARCH_DATA", searchFromParis("LON", date))));
        DataMap result = s_bean.processAppendFlightMultipleAvailabilities(request, EmbeddedContainer.site());
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        DataList responses = result.getAsDataList("LIST_RESPONSE");
        Assert.assertEquals(2, responses.size());
        // The second response, for LON, must start with flight 301.
        Assert.assertEquals("301", responses.getDataMapAt(1).getAsDataList("LIST_AVAILABILITY").getFirstDataMap()
            .getAsDataList("LIST_FLIGHT").getFirstDataMap().getAsDataList("LIST_SEGMENT").getFirstDataMap().getString("FLIGHT_NUMBER"));
    }
}
