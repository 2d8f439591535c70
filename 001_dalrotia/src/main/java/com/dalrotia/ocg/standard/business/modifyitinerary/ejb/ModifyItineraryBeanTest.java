/*
 * JUnit 4 tests that boot an embedded container once for the class, look up the ModifyItinerary
 * EJB through its home, and send it requests built as DataMap trees. The helpers element, segment,
 * flight, fareClass and request build the current itinerary, a cloned booked itinerary, the fare
 * classes keyed by SEGMENT_ID and the availability output holding the chosen flight. Each test
 * then reads from the returned map the elements left, their segment numbers, which fare class went
 * with which segment, and the ALLOW_CONFIRM flag. The JNDI context is shared by all the tests, but
 * each test creates its own bean from it.
 */
package com.dalrotia.ocg.standard.business.modifyitinerary.ejb;

import java.util.Calendar;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * An element suppressed from the itinerary through the ModifyItinerary bean deployed in the
 * container, and an element changed for the flight chosen in the availability.
 */
public class ModifyItineraryBeanTest
{
    /**
     * Opened in boot before any test runs and closed in close after all of them.
     */
    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /**
     * Besides building the entry, it appends to fareClasses a fare class with the same SEGMENT_ID.
     * Entries and fare classes therefore stay paired by segment number, in the order the calls are
     * made.
     */
    private static DataMap element(int itemId, int segmentId, DataList fareClasses)
    {
        DataMap entry = new DataMap();
        DataMap element = entry.putSubDataMap("ELEMENT");
        element.put("ITEM_ID", Integer.valueOf(itemId));
        element.putSubDataList("LIST_SEGMENT").add(segment(segmentId));
        DataMap fareClass = new DataMap();
        fareClass.put("SEGMENT_ID", Integer.valueOf(segmentId));
        fareClasses.add(fareClass);
        return entry;
    }

    private static DataMap segment(int segmentId)
    {
        DataMap segment = new DataMap();
        segment.put("SEGMENT_ID", Integer.valueOf(segmentId));
        return segment;
    }

    @Test
    public void suppressedElementTakesItsFareClassAlongAndTheRestIsRenumbered() throws Exception
    {
        ModifyItinerary bean = EmbeddedContainer.home(s_context,
            "com.dalrotia.ocg.standard.business.modifyitinerary.ejb.ModifyItinerary", ModifyItineraryHome.class).create();
        SiteContext site = EmbeddedContainer.site();
        DataMap request = new DataMap();
        DataList fareClasses = request.putSubDataList("LIST_FARE_CLASS");
        DataList itinerary = request.putSubDataList("LIST_CURRENT_ITINERARY");
        itinerary.add(element(1, 1, fareClasses));
        itinerary.add(element(2, 2, fareClasses));
        // A clone is stored rather than the same list, so the booked and current itineraries are
        // not one object.
        request.put("LIST_BOOKED_ITINERARY", itinerary.clone());
        // Element 1 is the one to suppress; it holds segment 1 and the first fare class.
        request.put("ELEMENT_ID", Integer.valueOf(1));

        DataMap result = bean.suppressElement(request, site);

        DataList left = result.getDataList("LIST_CURRENT_ITINERARY");
        Assert.assertEquals(1, left.size());
        // Trace: element 1 goes with its segment 1 and its fare class, and element 2 is left. Its
        // segment is renumbered from 2 to 1, and so is the SEGMENT_ID of its fare class, so the
        // numbering starts again at 1.
        DataMap element = left.getDataMapAt(0).getDataMap("ELEMENT");
        Assert.assertEquals(Integer.valueOf(2), element.getInteger("ITEM_ID"));
        Assert.assertEquals(Integer.valueOf(1),
            element.getDataList("LIST_SEGMENT").getDataMapAt(0).getInteger("SEGMENT_ID"));
        DataList fareClassesLeft = result.getAsDataList("LIST_FARE_CLASS");
        Assert.assertEquals(1, fareClassesLeft.size());
        Assert.assertEquals(Integer.valueOf(1), fareClassesLeft.getDataMapAt(0).getInteger("SEGMENT_ID"));
        Assert.assertEquals(Boolean.TRUE, result.get("ALLOW_CONFIRM"));
    }

    /** @return the element of one flight between the cities, leaving at 10:00 in the number of days */
    private static DataMap flight(int itemId, int segmentId, String from, String to, int days)
    {
        // Dates are counted from today, so the flights always lie in the future. Only the hour is
        // set; minutes and seconds keep the current time.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        date.set(Calendar.HOUR_OF_DAY, 10);
        DataMap segment = segment(segmentId);
        segment.put("B_LOCATION", EmbeddedContainer.map("LOCATION_CODE", from));
        segment.put("E_LOCATION", EmbeddedContainer.map("LOCATION_CODE", to));
        segment.put("B_DATE", date.getTime());
        // The same Calendar is moved on after B_DATE is read. getTime returns a new Date, so
        // B_DATE keeps its value and each flight lasts two hours.
        date.add(Calendar.HOUR_OF_DAY, 2);
        segment.put("E_DATE", date.getTime());
        DataMap element = EmbeddedContainer.map("ITEM_ID", Integer.valueOf(itemId));
        element.put("TYPE", "F");
        element.put("LIST_SEGMENT", EmbeddedContainer.list(segment));
        return EmbeddedContainer.map("ELEMENT", element);
    }

    /**
     * @return the request of the action on the itinerary of the two elements in their fare classes, with the
     *         flight chosen in the availability in its fare class
     */
    private static DataMap request(String action, DataMap chosen, DataMap chosenFareClass, DataMap first, DataMap second,
        DataMap... fareClasses)
    {
        DataMap request = new DataMap();
        request.put("LIST_CURRENT_ITINERARY", EmbeddedContainer.list(first, second));
        // The booked itinerary starts as a clone of the current one, as the bean compares the two.
        request.put("LIST_BOOKED_ITINERARY", request.getAsDataList("LIST_CURRENT_ITINERARY").clone());
        request.put("LIST_FARE_CLASS", EmbeddedContainer.list(fareClasses));
        // The chosen flight is the only itinerary of AIR_OUTPUT, and its fare class is the only
        // one there.
        DataMap airOutput = EmbeddedContainer.map("LIST_ITINERARY", EmbeddedContainer.list(chosen));
        airOutput.put("LIST_FARE_CLASS", EmbeddedContainer.list(chosenFareClass));
        request.put("AIR_OUTPUT", airOutput);
        request.put("ACTION", action);
        return request;
    }

    /** @return the fare class of the segment */
    private static DataMap fareClass(int segmentId, String fareClass)
    {
        DataMap entry = EmbeddedContainer.map("SEGMENT_ID", Integer.valueOf(segmentId));
        entry.put("FARE_CLASS", fareClass);
        return entry;
    }

    @Test
    public void changedElementTakesTheChosenFlightAndItsFareClass() throws Exception
    {
        ModifyItinerary bean = EmbeddedContainer.home(s_context,
            "com.dalrotia.ocg.standard.business.modifyitinerary.ejb.ModifyItinerary", ModifyItineraryHome.class).create();
        // Action "C" replaces element 1, PAR-NCE in 30 days, with the chosen PAR-NCE flight in 33
        // days in fare class MOWFR. The two fare classes already in the request are both YOWFR,
        // for segments 1 and 2.
        DataMap request = request("C", flight(9, 1, "PAR", "NCE", 33), fareClass(1, "MOWFR"), flight(1, 1, "PAR", "NCE", 30),
            flight(2, 2, "NCE", "PAR", 40), fareClass(1, "YOWFR"), fareClass(2, "YOWFR"));
        request.put("ELEMENT_ID", Integer.valueOf(1));

        DataMap result = bean.addOrChangeElement(request, EmbeddedContainer.site());

        DataMap changed = result.getAsDataList("LIST_CURRENT_ITINERARY").getFirstDataMap().getDataMap("ELEMENT");
        Assert.assertEquals(Integer.valueOf(1), changed.getInteger("ITEM_ID"));
        Assert.assertEquals("C", changed.getString("MODIFICATION_STATUS"));
        Assert.assertEquals("MOWFR", result.getAsDataList("LIST_FARE_CLASS").getDataMapAt(1).getString("FARE_CLASS"));
        Assert.assertEquals(Boolean.TRUE, result.get("ALLOW_CONFIRM"));
        // The availability output is consumed: the result no longer carries AIR_OUTPUT.
        Assert.assertFalse(result.isThere("AIR_OUTPUT"));
    }

    @Test
    public void anAddedFlightTakesItsPlaceInTheSegmentNumbersAndEachFareClassStaysWithItsFlight() throws Exception
    {
        ModifyItinerary bean = EmbeddedContainer.home(s_context,
            "com.dalrotia.ocg.standard.business.modifyitinerary.ejb.ModifyItinerary", ModifyItineraryHome.class).create();
        // Action "A" adds MRS-NCE in 35 days to LYS-MRS at 20 days and MRS-BOD at 50 days. Sorted
        // by date, the new flight comes second, so MRS-BOD moves from segment 2 to segment 3.
        DataMap request = request("A", flight(9, 1, "MRS", "NCE", 35), fareClass(1, "KOWFR"), flight(1, 1, "LYS", "MRS", 20),
            flight(2, 2, "MRS", "BOD", 50), fareClass(1, "YOWFR"), fareClass(2, "MOWFR"));

        DataMap result = bean.addOrChangeElement(request, EmbeddedContainer.site());

        // the added flight goes between the two by date, and the segments are numbered 1, 2, 3 across the itinerary
        DataList itinerary = result.getAsDataList("LIST_CURRENT_ITINERARY");
        Assert.assertEquals(3, itinerary.size());
        for (int i = 0; i < 3; i++)
        {
            Assert.assertEquals(Integer.valueOf(i + 1), itinerary.getDataMapAt(i).getDataMap("ELEMENT")
                .getDataList("LIST_SEGMENT").getDataMapAt(0).getInteger("SEGMENT_ID"));
        }
        // Trace: YOWFR stays at index 0 with segment 1. MOWFR stays at index 1 but follows its
        // flight to segment 3. The added flight's KOWFR is appended at index 2 with segment 2. The
        // list therefore keeps request order, not segment order.
        DataList fareClasses = result.getAsDataList("LIST_FARE_CLASS");
        Assert.assertEquals(3, fareClasses.size());
        Assert.assertEquals(Integer.valueOf(1), fareClasses.getDataMapAt(0).getInteger("SEGMENT_ID"));
        Assert.assertEquals("MOWFR", fareClasses.getDataMapAt(1).getString("FARE_CLASS"));
        Assert.assertEquals(Integer.valueOf(3), fareClasses.getDataMapAt(1).getInteger("SEGMENT_ID"));
        Assert.assertEquals("KOWFR", fareClasses.getDataMapAt(2).getString("FARE_CLASS"));
        Assert.assertEquals(Integer.valueOf(2), fareClasses.getDataMapAt(2).getInteger("SEGMENT_ID"));
    }
}
