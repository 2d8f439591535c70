/*
 * Tests the fare rebooking helpers against XML fixtures. Each test loads a request map and takes
 * from it the requested itinerary, the booked trip's itinerary and the element update list. It
 * then calls FareRebookingTools in a fixed order: updateItemId first, then updateListItinerary,
 * then updateUnmodifiedBoundFareClass. Each later call works on the ITEM_ID values that the
 * earlier calls set. Assertions read ITEM_ID from each itinerary entry's ELEMENT map and from the
 * request's LIST_FARE_CLASS entries, using two private helpers that search those lists by ITEM_ID.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.util;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.util.Iterator;

public class TestFareRebookingTools extends ExtendedTestCase
{
    /**
     * Holds the request map loaded by the running test. Each test reassigns it before use.
     * LIST_FARE_CLASS is read from it only after the helper calls, so the assertions check the
     * request as it stands once the helpers have run.
     */
    private DataMap m_fareRequest;

    /**
     * Test 1 origin to destination :M - N <br>
     * schedule of the changes affected: M Changed to N
     */
    public void testUpdateItemId_testCase1() throws IOException, TransformationException
    {
        m_fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase1.xml");

        DataList listItinerary = m_fareRequest.getAsDataList("LIST_ITINERARY");
        DataMap bookedTripDataMap = m_fareRequest.getDataMap("BOOKED_TRIP");
        DataList listElementUpdate = m_fareRequest.getAsDataList("LIST_ELEMENT_UPDATE");
        // updateItemId gets the requested itinerary, the booked itinerary, the whole request and
        // the update list. The second assertion shows that it also sets ITEM_ID on the request's
        // LIST_FARE_CLASS entries, and not only on the itinerary elements.
        FareRebookingTools.updateItemId(listItinerary, bookedTripDataMap.getAsDataList("LIST_ITINERARY"), m_fareRequest,
                listElementUpdate);
        // For a single changed segment, the first itinerary element and the first fare class must
        // both carry ITEM_ID 1, keeping them paired by position.
        assertTrue(listItinerary.getDataMapAt(0).getDataMap("ELEMENT").getInteger("ITEM_ID").intValue() == 1);
        assertTrue(m_fareRequest.getAsDataList("LIST_FARE_CLASS").getDataMapAt(0).getInteger("ITEM_ID").intValue() == 1);
    }

    /**
     * Test 1 origin to destination : Null - N <br>
     * schedule of the changes affected: New added segment N
     */
    public void testUpdateItemId_testCase2() throws IOException, TransformationException
    {
        m_fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase2.xml");

        DataList listItinerary = m_fareRequest.getAsDataList("LIST_ITINERARY");
        DataMap bookedTripDataMap = m_fareRequest.getDataMap("BOOKED_TRIP");
        DataList listElementUpdate = m_fareRequest.getAsDataList("LIST_ELEMENT_UPDATE");
        FareRebookingTools.updateItemId(listItinerary, bookedTripDataMap.getAsDataList("LIST_ITINERARY"), m_fareRequest,
                listElementUpdate);
        // With a newly added segment, the first itinerary element and the first fare class both
        // get ITEM_ID 2. This differs from case 1 even though both lists still hold one entry at
        // index 0.
        assertTrue(listItinerary.getDataMapAt(0).getDataMap("ELEMENT").getInteger("ITEM_ID").intValue() == 2);
        assertTrue(m_fareRequest.getAsDataList("LIST_FARE_CLASS").getDataMapAt(0).getInteger("ITEM_ID").intValue() == 2);
    }

    /**
     * Test 1 origin to destination : Null - N-M <br>
     * schedule of the changes affected: New added segment N-M
     */
    public void testUpdateItemId_testCase3() throws IOException, TransformationException
    {
        m_fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase3.xml");

        DataList listItinerary = m_fareRequest.getAsDataList("LIST_ITINERARY");
        DataMap bookedTripDataMap = m_fareRequest.getDataMap("BOOKED_TRIP");
        DataList listElementUpdate = m_fareRequest.getAsDataList("LIST_ELEMENT_UPDATE");

        FareRebookingTools.updateItemId(listItinerary, bookedTripDataMap.getAsDataList("LIST_ITINERARY"), m_fareRequest,
                listElementUpdate);
        // Three added elements get the consecutive ids 3, 4 and 5 in list order. The fare class at
        // each matching index must carry the same id, so index 0 pairs with 3, index 1 with 4 and
        // index 2 with 5.
        assertTrue(listItinerary.getDataMapAt(0).getDataMap("ELEMENT").getInteger("ITEM_ID").intValue() == 3);
        assertTrue(listItinerary.getDataMapAt(1).getDataMap("ELEMENT").getInteger("ITEM_ID").intValue() == 4);
        assertTrue(listItinerary.getDataMapAt(2).getDataMap("ELEMENT").getInteger("ITEM_ID").intValue() == 5);
        assertTrue(m_fareRequest.getAsDataList("LIST_FARE_CLASS").getDataMapAt(0).getInteger("ITEM_ID").intValue() == 3);
        assertTrue(m_fareRequest.getAsDataList("LIST_FARE_CLASS").getDataMapAt(1).getInteger("ITEM_ID").intValue() == 4);
        assertTrue(m_fareRequest.getAsDataList("LIST_FARE_CLASS").getDataMapAt(2).getInteger("ITEM_ID").intValue() == 5);
    }

    /**
     * Test 3segments M - N-K - K-Z (this means that the Booked trip is MK origin to destination) <br>
     * Scenario to test : Only one segment from N to K<br>
     * Segments affected 1 segment N - K changed to N
     */
    public void testUpdateItemId_testCase4() throws IOException, TransformationException
    {
        m_fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase4.xml");

        DataList listItinerary = m_fareRequest.getAsDataList("LIST_ITINERARY");
        DataMap bookedTripDataMap = m_fareRequest.getDataMap("BOOKED_TRIP");
        DataList listElementUpdate = m_fareRequest.getAsDataList("LIST_ELEMENT_UPDATE");
        FareRebookingTools.updateItemId(listItinerary, bookedTripDataMap.getAsDataList("LIST_ITINERARY"), m_fareRequest,
                listElementUpdate);
        // Here the two entries get ids 1 and 3, so ids are not simply renumbered from position. Id
        // 2 is skipped, and the fare classes at indices 0 and 1 follow the same 1 and 3.
        assertTrue(listItinerary.getDataMapAt(0).getDataMap("ELEMENT").getInteger("ITEM_ID").intValue() == 1);
        assertTrue(listItinerary.getDataMapAt(1).getDataMap("ELEMENT").getInteger("ITEM_ID").intValue() == 3);
        assertTrue(m_fareRequest.getAsDataList("LIST_FARE_CLASS").getDataMapAt(0).getInteger("ITEM_ID").intValue() == 1);
        assertTrue(m_fareRequest.getAsDataList("LIST_FARE_CLASS").getDataMapAt(1).getInteger("ITEM_ID").intValue() == 3);
    }

    /**
     * Test 1 origin to destination :M - N <br>
     * schedule of the changes affected: M Changed to N
     */
    public void testUpdateListItinerary_testCase1() throws IOException, TransformationException
    {
        m_fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase1.xml");

        DataList listItinerary = m_fareRequest.getAsDataList("LIST_ITINERARY");
        DataMap bookedTripDataMap = m_fareRequest.getDataMap("BOOKED_TRIP");
        DataList listElementUpdate = m_fareRequest.getAsDataList("LIST_ELEMENT_UPDATE");

        // The booked itinerary is taken once here and passed to both helper calls below, so both
        // see the same booked list.
        DataList listBookedItinerary = bookedTripDataMap.getAsDataList("LIST_ITINERARY");
        FareRebookingTools.updateItemId(listItinerary, bookedTripDataMap.getAsDataList("LIST_ITINERARY"), m_fareRequest,
                listElementUpdate);
        // updateListItinerary must run after updateItemId because it works on the ids that call
        // assigned. In case 1 the first element was set to 1, and afterwards id 2 is expected
        // somewhere in the list.
        FareRebookingTools.updateListItinerary(listItinerary, listBookedItinerary, listElementUpdate);
        assertTrue(isItemIdThere(2, listItinerary));
    }

    /**
     * Test 1 origin to destination : Null - N<br>
     * schedule of the changes affected: New added segment N
     */
    public void testUpdateListItinerary_testCase2() throws IOException, TransformationException
    {
        m_fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase2.xml");

        DataList listItinerary = m_fareRequest.getAsDataList("LIST_ITINERARY");
        DataMap bookedTripDataMap = m_fareRequest.getDataMap("BOOKED_TRIP");
        DataList listElementUpdate = m_fareRequest.getAsDataList("LIST_ELEMENT_UPDATE");

        DataList listBookedItinerary = bookedTripDataMap.getAsDataList("LIST_ITINERARY");
        FareRebookingTools.updateItemId(listItinerary, bookedTripDataMap.getAsDataList("LIST_ITINERARY"), m_fareRequest,
                listElementUpdate);
        // After updateItemId set the first element to 2 in this fixture, updateListItinerary must
        // leave an entry with id 1 in the list.
        FareRebookingTools.updateListItinerary(listItinerary, listBookedItinerary, listElementUpdate);
        assertTrue(isItemIdThere(1, listItinerary));
    }

    /**
     * Test 1 origin to destination : Null - N-M<br>
     * schedule of the changes affected: New added segment N-M
     */
    public void testUpdateListItinerary_testCase3() throws IOException, TransformationException
    {
        m_fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase3.xml");

        DataList listItinerary = m_fareRequest.getAsDataList("LIST_ITINERARY");
        DataMap bookedTripDataMap = m_fareRequest.getDataMap("BOOKED_TRIP");
        DataList listElementUpdate = m_fareRequest.getAsDataList("LIST_ELEMENT_UPDATE");
        DataList listBookedItinerary = bookedTripDataMap.getAsDataList("LIST_ITINERARY");

        FareRebookingTools.updateItemId(listItinerary, bookedTripDataMap.getAsDataList("LIST_ITINERARY"), m_fareRequest,
                listElementUpdate);
        FareRebookingTools.updateListItinerary(listItinerary, listBookedItinerary, listElementUpdate);
        // Only presence is checked, not position, so the order in which updateListItinerary places
        // ids 1 and 2 is left open.
        assertTrue(isItemIdThere(1, listItinerary));
        assertTrue(isItemIdThere(2, listItinerary));
    }

    /**
     * Reuses FareRequestTestCase3.xml and the same call sequence as
     * testUpdateListItinerary_testCase3. The two tests differ only in which ids they expect to
     * find.
     */
    public void testUpdateListItinerary_testCase4() throws IOException, TransformationException
    {
        m_fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase3.xml");

        DataList listItinerary = m_fareRequest.getAsDataList("LIST_ITINERARY");
        DataMap bookedTripDataMap = m_fareRequest.getDataMap("BOOKED_TRIP");
        DataList listElementUpdate = m_fareRequest.getAsDataList("LIST_ELEMENT_UPDATE");
        DataList listBookedItinerary = bookedTripDataMap.getAsDataList("LIST_ITINERARY");

        FareRebookingTools.updateItemId(listItinerary, bookedTripDataMap.getAsDataList("LIST_ITINERARY"), m_fareRequest,
                listElementUpdate);
        FareRebookingTools.updateListItinerary(listItinerary, listBookedItinerary, listElementUpdate);
        // Together with the previous test, ids 1, 2, 4 and 5 must all be present after
        // updateListItinerary runs on this fixture.
        assertTrue(isItemIdThere(2, listItinerary));
        assertTrue(isItemIdThere(4, listItinerary));
        assertTrue(isItemIdThere(5, listItinerary));
    }

    /**
     * Changes in the outbound segment of the booked trip. For the unchanged inbound, keep the requested fare BP -
     * segment relation. In this test, we compare the requested fare bp - segment relation and booked fare bp - segment
     * relation. Since they are the same, we use the requested fare bp - segment relation. However, due to outbound
     * changes, we need to change the association between the requested fare bp and segment from 1 to 2.
     */
    public void testUpdateUnmodifiedBoundFareClass_outBoundModified() throws IOException, TransformationException
    {

        m_fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase1.xml");

        DataList listItinerary = m_fareRequest.getAsDataList("LIST_ITINERARY");
        DataMap bookedTripDataMap = m_fareRequest.getDataMap("BOOKED_TRIP");
        DataList listElementUpdate = m_fareRequest.getAsDataList("LIST_ELEMENT_UPDATE");
        DataList listBookedItinerary = bookedTripDataMap.getAsDataList("LIST_ITINERARY");

        // Here the booked itinerary variable is passed directly, rather than fetched from the
        // booked trip a second time as in the earlier tests.
        FareRebookingTools.updateItemId(listItinerary, listBookedItinerary, m_fareRequest, listElementUpdate);
        FareRebookingTools.updateListItinerary(listItinerary, listBookedItinerary, listElementUpdate);
        // Runs third and takes the whole booked trip map rather than only its itinerary, along
        // with the already renumbered itinerary and update list.
        FareRebookingTools.updateUnmodifiedBoundFareClass(m_fareRequest, listItinerary, bookedTripDataMap, listElementUpdate);

        DataList fareClassList = m_fareRequest.getAsDataList("LIST_FARE_CLASS");
        // getFareClass returns null when no entry has ITEM_ID 2, so a missing entry ends this test
        // with a NullPointerException rather than a failed assertion.
        assertTrue(getFareClass(2, fareClassList).getString("FARE_CLASS").equalsIgnoreCase("HOX2"));
        assertTrue(getFareClass(2, fareClassList).getBoolean("FARE_BREAK_POINT").booleanValue());
        // The fare class with ITEM_ID 2 must end up pointing at segment 2, as the method comment
        // describes for an unchanged bound.
        assertTrue(getFareClass(2, fareClassList).getInteger("SEGMENT_ID").intValue() == 2);
    }

    /**
     * Same as in testUpdateUnmodifiedBoundFareClass_outBoundModified test, but the in-bound is changed. we need to
     * change the association between the requested fare bp and segment from 1 to 1.
     */
    public void testUpdateUnmodifiedBoundFareClass_inBoundModified() throws IOException, TransformationException
    {
        // Loads FareRequestTestCase2.xml, the same fixture that testUpdateItemId_testCase2 uses
        // for an added segment.
        m_fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase2.xml");

        DataList listItinerary = m_fareRequest.getAsDataList("LIST_ITINERARY");
        DataMap bookedTripDataMap = m_fareRequest.getDataMap("BOOKED_TRIP");
        DataList listElementUpdate = m_fareRequest.getAsDataList("LIST_ELEMENT_UPDATE");
        DataList listBookedItinerary = bookedTripDataMap.getAsDataList("LIST_ITINERARY");


        FareRebookingTools.updateItemId(listItinerary, listBookedItinerary, m_fareRequest, listElementUpdate);
        FareRebookingTools.updateListItinerary(listItinerary, listBookedItinerary, listElementUpdate);
        FareRebookingTools.updateUnmodifiedBoundFareClass(m_fareRequest, listItinerary, bookedTripDataMap, listElementUpdate);

        DataList fareClassList = m_fareRequest.getAsDataList("LIST_FARE_CLASS");

        assertTrue(getFareClass(1, fareClassList).getString("FARE_CLASS").equalsIgnoreCase("HOX"));
        assertTrue(getFareClass(1, fareClassList).getBoolean("FARE_BREAK_POINT").booleanValue());
        // Here the fare class with ITEM_ID 1 keeps SEGMENT_ID 1, where the outbound case above
        // moved its fare class to segment 2.
        assertTrue(getFareClass(1, fareClassList).getInteger("SEGMENT_ID").intValue() == 1);
    }

    /**
     * Repeats testUpdateUnmodifiedBoundFareClass_inBoundModified with the same fixture, the same
     * three calls in the same order and the same assertions on ITEM_ID 1.
     */
    public void testUpdateUnmodifiedBoundFareClass_firstBoundModified() throws IOException, TransformationException
    {
        m_fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase2.xml");

        DataList listItinerary = m_fareRequest.getAsDataList("LIST_ITINERARY");
        DataMap bookedTripDataMap = m_fareRequest.getDataMap("BOOKED_TRIP");
        DataList listElementUpdate = m_fareRequest.getAsDataList("LIST_ELEMENT_UPDATE");
        DataList listBookedItinerary = bookedTripDataMap.getAsDataList("LIST_ITINERARY");

        FareRebookingTools.updateItemId(listItinerary, listBookedItinerary, m_fareRequest, listElementUpdate);
        FareRebookingTools.updateListItinerary(listItinerary, listBookedItinerary, listElementUpdate);
        FareRebookingTools.updateUnmodifiedBoundFareClass(m_fareRequest, listItinerary, bookedTripDataMap, listElementUpdate);

        DataList fareClassList = m_fareRequest.getAsDataList("LIST_FARE_CLASS");

        assertTrue(getFareClass(1, fareClassList).getString("FARE_CLASS").equalsIgnoreCase("HOX"));
        assertTrue(getFareClass(1, fareClassList).getBoolean("FARE_BREAK_POINT").booleanValue());
        assertTrue(getFareClass(1, fareClassList).getInteger("SEGMENT_ID").intValue() == 1);
    }

    /**
     * Scans the itinerary in order and returns true at the first entry whose ELEMENT map has the
     * given ITEM_ID, or false for an empty list or no match. Every entry must have an ELEMENT map
     * with an ITEM_ID, or the scan throws before it reaches the end.
     */
    private boolean isItemIdThere(int itemId, DataList listItinerary)
    {
        Iterator iListItinerary = listItinerary.iterator();
        while(iListItinerary.hasNext())
        {
            DataMap itineraryElement = ((DataMap)iListItinerary.next()).getDataMap("ELEMENT");
            if(itineraryElement.getInteger("ITEM_ID").intValue() == itemId)
                return true;
        }
        return false;
    }

    /**
     * Returns the first fare class whose ITEM_ID equals the given id, or null when none does.
     * Every entry must have an ITEM_ID, or the scan throws.
     */
    private DataMap getFareClass(int itemId, DataList listFareClass)
    {
        Iterator iListFareClass = listFareClass.iterator();
        while(iListFareClass.hasNext())
        {
            DataMap fareClass = (DataMap)iListFareClass.next();
            if(fareClass.getInteger("ITEM_ID").intValue() == itemId)
                return fareClass;
        }
        return null;
    }
}
