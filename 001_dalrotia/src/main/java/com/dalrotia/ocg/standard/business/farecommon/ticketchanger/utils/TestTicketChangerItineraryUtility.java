/*
 * Unit tests for TicketChangerItineraryUtility covering element comparison, detection of unchanged
 * bounds in a rebooking, and gathering of class-of-service codes from a segment. Before each test,
 * setUp reads one XML file. From it, setUp builds a new itinerary and a booked trip, both
 * initialised with the same mock fare context, and keeps the file's element-update list. Each test
 * then changes those fresh objects, for example by removing the inbound, changing an RBD code, a
 * departure date or an update TYPE. It then asserts which bound indexes
 * getUnchangedButModifiedBounds returns. Index 0 is treated as the outbound and index 1 as the
 * inbound throughout.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils;

import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.ItineraryInitImpl;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * The Class TestTicketChangerItineraryUtility.
 * 
 * <p>
 * Class used to test all the method of the class {@link TicketChangerItineraryUtility}.
 * 
 * </p>
 */
public class TestTicketChangerItineraryUtility extends ExtendedTestCase {

    //
    // PRIVATE CONSTANT
    //
    private final String[] rbdArray = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J" };
    /**
     * Paired by index with rbdArray, so rbdStatus[i] is the status given to the code rbdArray[i]
     * when a class of service is created.
     */
    private final String[] rbdStatus = new String[] { "9", "8", "7", "6", "5", "4", "3", "2", "1", "0" };
    /**
     * Only the first three codes are used, one per cabin in testGetClassOfServiceSet.
     */
    private final String[] cabinArray = { "F", "B", "E", "R", "W", "N" };

    //
    // PRIVATE FIELD
    //
    private DataList listElementUpdate = null;
    /**
     * Rebuilt from the XML in every setUp, so the mutations a test makes never reach the next
     * test.
     */
    private Itinerary newItinerary = null;
    private Itinerary bookedTrip = null;
    private MockFareContext fakeFareContext = null;

    //
    // SETUP METHOD
    //

    @Override
    protected void setUp() throws Exception {
        // getDataMap fails the test outright if the file is missing or cannot be parsed, so setUp
        // never continues with a null map.
        DataMap fareInput = this.getDataMap("TRIP_FARE_input.xml");
        // The entries of this list line up by index with the itinerary elements, which is why the
        // one-way tests remove entry 1 here as well as element 1 from both itineraries.
        this.listElementUpdate = fareInput.getDataList("LIST_ELEMENT_UPDATE");
        DataMap dmBookedTrip = fareInput.getDataMap("BOOKED_TRIP");
        // Flow Signature
        this.fakeFareContext = new MockFareContext();
        // The decode cache and flow signature must be set before initItinerary runs, because both
        // itineraries are initialised with this context; the signature describes a standard-fare
        // rebooking.
        this.fakeFareContext.setDecodeCache(new DecodeCache());
        this.fakeFareContext.setFlowSignature(new FlowSignature(
                FlowSignature.TRANSACTION_FARING,
                FlowSignature.TRANSACTION_MODE_STANDARDFARE,
                FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
                FlowSignature.BOOKING_TYPE_REBOOKING, null));

        // Init Itinerary
        this.newItinerary = this.initItinerary(fareInput.getDataMap("TRIP_FARE"));
        // The booked trip is read from the BOOKED_TRIP sub-map using the same LIST_ITINERARY key
        // as the new itinerary, so both have the same shape.
        this.bookedTrip = this.initItinerary(dmBookedTrip);
    }

    @Override
    protected void tearDown() throws Exception {
        // Drops the references so each test starts only from what setUp builds.
        this.listElementUpdate = null;
        this.newItinerary = null;
        this.bookedTrip = null;
        this.fakeFareContext = null;
    }

    //
    // TEST METHODS
    //
    @Test
    public void testCompareElements_DifferentSegmentNumber() {
        Element element1 = this.newItinerary.getElement(0);
        Element element2 = this.bookedTrip.getElement(0);

        // Create a segment different from the new itinerary
        element2.addSegment(new Segment());

        // The extra empty segment gives the booked element one more segment than the new one, and
        // compareElements must report them as different.
        assertFalse(TicketChangerItineraryUtility.compareElements(element1,
                element2));
    }

    @Test
    public void testCompareElements_NewInbound_vs_BookedInbound() {
        Element element1 = this.newItinerary.getElement(1);
        Element element2 = this.bookedTrip.getElement(1);

        // The new inbound and booked inbound built from the XML are expected to match as given.
        assertTrue(TicketChangerItineraryUtility.compareElements(element1,
                element2));
    }

    @Test
    public void testCompareElements_NewInbound_vs_BookedOutbound() {
        Element element1 = this.newItinerary.getElement(1);
        Element element2 = this.bookedTrip.getElement(0);

        // Comparing across bounds (inbound against outbound) must report a difference.
        assertFalse(TicketChangerItineraryUtility.compareElements(element1,
                element2));
    }

    @Test
    public void testCompareItineraries_OW_NotChanged() {
        // remove item 1 (inbound) from list element update
        this.listElementUpdate.remove(1);
        // The update list and both itineraries are shortened together; shrinking only one would
        // leave indexes pointing at different bounds.
        this.newItinerary.getElements().remove(1);
        this.bookedTrip.getElements().remove(1);

        // With only the outbound left and nothing altered, the single bound index 0 is expected
        // back.
        List<Integer> unchangedBounds = TicketChangerItineraryUtility.getUnchangedButModifiedBounds(this.bookedTrip, this.newItinerary, this.listElementUpdate);
        assertEquals(1, unchangedBounds.size());
        assertEquals(0, unchangedBounds.get(0).intValue());
    }

    @Test
    public void testCompareItineraries_OW_ChangedSegment1() {
        // remove item 1 (inbound) from list element update
        this.listElementUpdate.remove(1);
        this.newItinerary.getElements().remove(1);
        this.bookedTrip.getElements().remove(1);

        Element element = this.newItinerary.getElement(0);
        // Changing the RBD code of the first class of service in segment 0's first input cabin is
        // enough to make the outbound count as changed, leaving an empty result.
        element.getSegment(0).getInputCabinAt(0).getClassOfServiceAt(0).setRbdCode("X");

        List<Integer> unchangedBounds = TicketChangerItineraryUtility.getUnchangedButModifiedBounds(this.bookedTrip, this.newItinerary, this.listElementUpdate);
        assertEquals(0, unchangedBounds.size());
    }

    @Test
    public void testCompareItineraries_OW_ChangedSegment2() {
        // remove item 1 (inbound) from list element update
        this.listElementUpdate.remove(1);
        this.newItinerary.getElements().remove(1);
        this.bookedTrip.getElements().remove(1);

        Element element = this.newItinerary.getElement(0);
        // Same change on segment 1 instead of segment 0, showing that every segment is compared
        // and not only the first.
        element.getSegment(1).getInputCabinAt(0).getClassOfServiceAt(0).setRbdCode("X");

        List<Integer> unchangedBounds = TicketChangerItineraryUtility.getUnchangedButModifiedBounds(this.bookedTrip, this.newItinerary, this.listElementUpdate);
        assertEquals(0, unchangedBounds.size());
    }

    @Test
    public void testCompareItineraries_ModifyInbound_NotChanged() {
        // Setting entry 0's TYPE to "K" leaves the inbound as the only bound reported, even though
        // the outbound is also unaltered.
        this.updateListElementUpdate(0, "K");

        List<Integer> unchangedBounds = TicketChangerItineraryUtility.getUnchangedButModifiedBounds(this.bookedTrip, this.newItinerary, this.listElementUpdate);
        assertEquals(1, unchangedBounds.size());
        assertEquals(1, unchangedBounds.get(0).intValue());
    }

    @Test
    public void testCompareItineraries_ModifyInbound_Changed() {
        this.updateListElementUpdate(0, "K");

        // Both inbound segments get the current time as departure date, so the inbound no longer
        // matches the booked one; with the outbound already excluded by TYPE, nothing remains.
        this.newItinerary.getElement(1).getSegment(0).setDepartureDate(new Date());
        this.newItinerary.getElement(1).getSegment(1).setDepartureDate(new Date());

        List<Integer> unchangedBounds = TicketChangerItineraryUtility.getUnchangedButModifiedBounds(this.bookedTrip, this.newItinerary, this.listElementUpdate);
        assertEquals(0, unchangedBounds.size());
    }

    @Test
    public void testCompareItineraries_ModifyOutbound_NotChanged() {
        // Mirror of the inbound case: entry 1's TYPE is set to "K", so only the outbound index 0
        // can be reported.
        this.updateListElementUpdate(1, "K");

        List<Integer> unchangedBounds = TicketChangerItineraryUtility.getUnchangedButModifiedBounds(this.bookedTrip, this.newItinerary, this.listElementUpdate);
        assertEquals(1, unchangedBounds.size());
        assertEquals(0, unchangedBounds.get(0).intValue());
    }

    @Test
    public void testCompareItineraries_ModifyOutbound_Changed() {
        this.updateListElementUpdate(1, "K");

        // Both outbound segments get a new departure date, making the only remaining candidate
        // differ from the booked trip.
        this.newItinerary.getElement(0).getSegment(0).setDepartureDate(new Date());
        this.newItinerary.getElement(0).getSegment(1).setDepartureDate(new Date());

        List<Integer> unchangedBounds = TicketChangerItineraryUtility.getUnchangedButModifiedBounds(this.bookedTrip, this.newItinerary, this.listElementUpdate);
        assertEquals(0, unchangedBounds.size());
    }

    @Test
    public void testCompareItineraries_ModifyBoth_NoneChanged() {
        // With the XML data unaltered, both bounds are returned, and the assertions expect them in
        // ascending order, 0 then 1.
        List<Integer> unchangedBounds = TicketChangerItineraryUtility.getUnchangedButModifiedBounds(this.bookedTrip, this.newItinerary, this.listElementUpdate);
        assertEquals(2, unchangedBounds.size());
        assertEquals(0, unchangedBounds.get(0).intValue());
        assertEquals(1, unchangedBounds.get(1).intValue());
    }

    @Test
    public void testCompareItineraries_ModifyBoth_OutboundChanged() {
        Element outbound = this.newItinerary.getElement(0);
        // The date is set on the element itself rather than on a segment, and that alone is enough
        // to drop the outbound, leaving [1].
        outbound.setDepartureDate(new Date());

        List<Integer> unchangedBounds = TicketChangerItineraryUtility.getUnchangedButModifiedBounds(this.bookedTrip, this.newItinerary, this.listElementUpdate);
        assertEquals(1, unchangedBounds.size());
        assertEquals(1, unchangedBounds.get(0).intValue());
    }

    @Test
    public void testCompareItineraries_ModifyBoth_InboundChanged() {
        Element inbound = this.newItinerary.getElement(1);
        // Setting the inbound element's date drops index 1, leaving [0].
        inbound.setDepartureDate(new Date());

        List<Integer> unchangedBounds = TicketChangerItineraryUtility.getUnchangedButModifiedBounds(this.bookedTrip, this.newItinerary, this.listElementUpdate);
        assertEquals(1, unchangedBounds.size());
        assertEquals(0, unchangedBounds.get(0).intValue());
    }

    @Test
    public void testCompareItineraries_ModifyBoth_BothChanged() {
        Element outbound = this.newItinerary.getElement(0);
        Element inbound = this.newItinerary.getElement(1);
        inbound.setDepartureDate(new Date());
        // One bound is changed by date and the other by RBD code, so both kinds of difference are
        // checked in one call and the result is empty.
        outbound.getSegment(1).getInputCabinAt(0).getClassOfServiceAt(0).setRbdCode("X");

        List<Integer> unchangedBounds = TicketChangerItineraryUtility.getUnchangedButModifiedBounds(this.bookedTrip, this.newItinerary, this.listElementUpdate);
        assertEquals(0, unchangedBounds.size());
    }

    /**
     * Nine class-of-service codes using rbdArray indexes 1 to 9 are spread over three cabins, and
     * index 0 ("A") is never added. A set of size 9 that lacks "A" shows the codes are collected
     * from all input cabins and nothing else.
     */
    @Test
    public void testGetClassOfServiceSet() {
        // Segment
        Segment segment = new Segment();
        // add rbd
        // cabin 1
        ClassOfService rbd_1 = this.createClassOfService(this.rbdArray[4], this.rbdStatus[4]);
        ClassOfService rbd_2 = this.createClassOfService(this.rbdArray[2], this.rbdStatus[2]);
        ClassOfService rbd_3 = this.createClassOfService(this.rbdArray[3], this.rbdStatus[3]);
        // cabin 2
        ClassOfService rbd_4 = this.createClassOfService(this.rbdArray[6], this.rbdStatus[6]);
        ClassOfService rbd_5 = this.createClassOfService(this.rbdArray[8], this.rbdStatus[8]);
        ClassOfService rbd_6 = this.createClassOfService(this.rbdArray[1], this.rbdStatus[1]);
        // cabin 3
        ClassOfService rbd_7 = this.createClassOfService(this.rbdArray[7], this.rbdStatus[7]);
        ClassOfService rbd_8 = this.createClassOfService(this.rbdArray[9], this.rbdStatus[9]);
        ClassOfService rbd_9 = this.createClassOfService(this.rbdArray[5], this.rbdStatus[5]);
        // Cabin
        Cabin cabin_1 = this.createCabin(this.cabinArray[0], rbd_1);
        cabin_1.addClassOfService(rbd_2);
        cabin_1.addClassOfService(rbd_3);
        Cabin cabin_2 = this.createCabin(this.cabinArray[1], rbd_4);
        cabin_2.addClassOfService(rbd_5);
        cabin_2.addClassOfService(rbd_6);
        Cabin cabin_3 = this.createCabin(this.cabinArray[2], rbd_7);
        cabin_3.addClassOfService(rbd_8);
        cabin_3.addClassOfService(rbd_9);

        segment.addInputCabin(cabin_1);
        segment.addInputCabin(cabin_2);
        segment.addInputCabin(cabin_3);

        Set<String> rbdSet = TicketChangerItineraryUtility.getClassOfServiceSet(segment);
        assertEquals(9, rbdSet.size());
        assertTrue(rbdSet.contains(this.rbdArray[1]));
        assertTrue(rbdSet.contains(this.rbdArray[2]));
        assertTrue(rbdSet.contains(this.rbdArray[3]));
        assertTrue(rbdSet.contains(this.rbdArray[4]));
        assertTrue(rbdSet.contains(this.rbdArray[5]));
        assertTrue(rbdSet.contains(this.rbdArray[6]));
        assertTrue(rbdSet.contains(this.rbdArray[7]));
        assertTrue(rbdSet.contains(this.rbdArray[8]));
        assertTrue(rbdSet.contains(this.rbdArray[9]));
        assertFalse(rbdSet.contains(this.rbdArray[0]));
    }

    //
    // PRIVATE METHODS
    //

    private DataMap getDataMap(String fileName) {
        // Each of the three checked exceptions fails the test with the file name; the final
        // assertNotNull also stops a null parse result from reaching callers.
        DataMap dmRetrieveResponse = null;
        try {
            String xmlRetrieveApiResponse = this.readContentFromPackageFile(fileName);
            dmRetrieveResponse = this.parseDataMapFromXmlString(xmlRetrieveApiResponse);
        } catch (FileNotFoundException exception) {
            fail("File '" + fileName + "' not found. FileNotFoundException:" + exception.getMessage());
        } catch (TransformationException exception) {
            fail("File '" + fileName + "' not found. TransformationException:" + exception.getMessage());
        } catch (IOException exception) {
            fail("File '" + fileName + "' not found. IOException:" + exception.getMessage());
        }
        assertNotNull("File '" + fileName + "' not found", dmRetrieveResponse);
        return dmRetrieveResponse;
    }

    private ClassOfService createClassOfService(String rbdCode, String status) {
        return new ClassOfService(rbdCode, status);
    }

    /**
     * The cabin starts with one class of service; callers add the remaining ones with
     * addClassOfService.
     */
    private Cabin createCabin(String cabinCode, ClassOfService rbd) {
        Cabin newCabin = new Cabin(cabinCode);
        newCabin.addClassOfService(rbd);

        return newCabin;
    }

    private Itinerary initItinerary(DataMap dmInput) throws FareBaseException {
        Itinerary itinerary = new Itinerary();
        // ItineraryInitImpl reads the itinerary data under LIST_ITINERARY in dmInput, and
        // itinerary.init fills the new Itinerary from it using the shared fake fare context.
        InitInterface<Itinerary> itineraryInitImpl = (InitInterface) new ItineraryInitImpl(
                dmInput, "LIST_ITINERARY");
        itinerary.init(itineraryInitImpl, this.fakeFareContext);

        return itinerary;
    }

    private void updateListElementUpdate(int index, String status) {
        // Overwrites the TYPE value in the index-th entry of the update list; index must lie
        // within the list as loaded in setUp.
        this.listElementUpdate.getDataMapAt(index).put("TYPE", status);
    }

}
