package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.error.SubError;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.util.Iterator;

import org.junit.Test;

/**
 * Class created to test the class SegmentIdHandler
 * 
 */
public class TestSegmentIdHandler extends ExtendedTestCase {

    /**
     * @param testName Name of the Test case
     */
    public TestSegmentIdHandler(String testName) {
        // Test methods 1 to 6 have no @Test annotation, so they run only when the runner picks
        // methods by their "test" name prefix. Keep that prefix if you rename them.
        super(testName);
    }

    /**
     * TestCase1: Pricing, One way, One segment
     * @throws IOException IOException exception
     * @throws TransformationException TransformationException exception
     */
    public void testSetSegmentId_TestCase1() throws IOException, TransformationException {
        // The pricing cases pass no ErrorList, so they only check the rewritten ids, never the
        // reported errors.
        DataMap fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase1.xml"); //$NON-NLS-1$
        // segment ids are renumbered
        SegmentIdHandler segmentIdHandler = new SegmentIdHandler(false, new FlowSignature(null, null, new Integer(1), null));
        // pricing or InfoFare home service case
        segmentIdHandler.setSegmentId(fareRequest, null);

        // check current ids 
        DataList listItinerary = fareRequest.getAsDataList("LIST_ITINERARY"); //$NON-NLS-1$
        DataMap bookedTrip = fareRequest.getDataMap("BOOKED_TRIP"); //$NON-NLS-1$
        DataList listFareClass = fareRequest.getAsDataList("LIST_FARE_CLASS"); //$NON-NLS-1$
        
        // Expected values are what setSegmentId must leave in the fixture. The request lists and
        // BOOKED_TRIP are numbered independently: here the request has {1} while the booked trip
        // keeps {1, 2}.
        int[] segments = {1};
        assertTrue(checkSegmentsInListItinerary(listItinerary, segments));
        assertTrue(checkSegmentsInListFareClass(listFareClass, segments));

        int[] segmentsInBookedTrip = {1, 2};
        assertTrue(checkSegmentsInListItinerary(bookedTrip.getAsDataList("LIST_ITINERARY"), segmentsInBookedTrip)); //$NON-NLS-1$
        assertTrue(checkSegmentsInListTripElement(bookedTrip.getAsDataList("LIST_TRIP_ELEMENT"), segmentsInBookedTrip)); //$NON-NLS-1$
    }

    /**
     * TestCase2: Pricing, One way, One segment (segments start from 2 in order to check renumbering)
     * @throws IOException IOException exception
     * @throws TransformationException TransformationException exception
     */
    public void testSetSegmentId_TestCase2() throws IOException, TransformationException {
        DataMap fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase2.xml"); //$NON-NLS-1$
        // segment ids are renumbered
        SegmentIdHandler segmentIdHandler = new SegmentIdHandler(false, new FlowSignature(null, null, new Integer(1), null));
        // pricing or InfoFare home service case
        segmentIdHandler.setSegmentId(fareRequest, null);

        // check current ids 
        DataList listItinerary = fareRequest.getAsDataList("LIST_ITINERARY"); //$NON-NLS-1$
        DataMap bookedTrip = fareRequest.getDataMap("BOOKED_TRIP"); //$NON-NLS-1$
        DataList listFareClass = fareRequest.getAsDataList("LIST_FARE_CLASS"); //$NON-NLS-1$
        
        // The fixture's segments start at 2, and the expected request id stays 2 rather than
        // becoming 1. Request ids are therefore not simply renumbered from 1.
        int[] segments = {2};
        assertTrue(checkSegmentsInListItinerary(listItinerary, segments));
        assertTrue(checkSegmentsInListFareClass(listFareClass, segments));

        int[] segmentsInBookedTrip = {1, 2};
        assertTrue(checkSegmentsInListItinerary(bookedTrip.getAsDataList("LIST_ITINERARY"), segmentsInBookedTrip)); //$NON-NLS-1$
        assertTrue(checkSegmentsInListTripElement(bookedTrip.getAsDataList("LIST_TRIP_ELEMENT"), segmentsInBookedTrip)); //$NON-NLS-1$
    }
    
    /**
     * TestCase3: Pricing, Return, One segment per bound
     * @throws IOException IOException exception
     * @throws TransformationException TransformationException exception
     */
    public void testSetSegmentId_TestCase3() throws IOException, TransformationException {
        DataMap fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase3.xml"); //$NON-NLS-1$
        // segment ids are renumbered
        SegmentIdHandler segmentIdHandler = new SegmentIdHandler(false, new FlowSignature(null, null, new Integer(1), null));
        // pricing or InfoFare home service case
        segmentIdHandler.setSegmentId(fareRequest, null);

        // check current ids 
        DataList listItinerary = fareRequest.getAsDataList("LIST_ITINERARY"); //$NON-NLS-1$
        DataMap bookedTrip = fareRequest.getDataMap("BOOKED_TRIP"); //$NON-NLS-1$
        DataList listFareClass = fareRequest.getAsDataList("LIST_FARE_CLASS"); //$NON-NLS-1$
        
        int[] segments = {1, 3};
        assertTrue(checkSegmentsInListItinerary(listItinerary, segments));
        assertTrue(checkSegmentsInListFareClass(listFareClass, segments));

        int[] segmentsInBookedTrip = {1, 2};
        assertTrue(checkSegmentsInListItinerary(bookedTrip.getAsDataList("LIST_ITINERARY"), segmentsInBookedTrip)); //$NON-NLS-1$
        assertTrue(checkSegmentsInListTripElement(bookedTrip.getAsDataList("LIST_TRIP_ELEMENT"), segmentsInBookedTrip)); //$NON-NLS-1$
    }

    /**
     * TestCase4: Pricing, Return, One segment per bound (segments start from 2 in order to check renumbering)
     * @throws IOException IOException exception
     * @throws TransformationException TransformationException exception
     */
    public void testSetSegmentId_TestCase4() throws IOException, TransformationException {
        DataMap fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase4.xml"); //$NON-NLS-1$
        // segment ids are renumbered
        SegmentIdHandler segmentIdHandler = new SegmentIdHandler(false, new FlowSignature(null, null, new Integer(1), null));
        // pricing or InfoFare home service case
        segmentIdHandler.setSegmentId(fareRequest, null);

        // check current ids 
        DataList listItinerary = fareRequest.getAsDataList("LIST_ITINERARY"); //$NON-NLS-1$
        DataMap bookedTrip = fareRequest.getDataMap("BOOKED_TRIP"); //$NON-NLS-1$
        DataList listFareClass = fareRequest.getAsDataList("LIST_FARE_CLASS"); //$NON-NLS-1$
        
        int[] segments = {2, 3};
        assertTrue(checkSegmentsInListItinerary(listItinerary, segments));
        assertTrue(checkSegmentsInListFareClass(listFareClass, segments));

        int[] segmentsInBookedTrip = {1, 2};
        assertTrue(checkSegmentsInListItinerary(bookedTrip.getAsDataList("LIST_ITINERARY"), segmentsInBookedTrip)); //$NON-NLS-1$
        assertTrue(checkSegmentsInListTripElement(bookedTrip.getAsDataList("LIST_TRIP_ELEMENT"), segmentsInBookedTrip)); //$NON-NLS-1$
    }
    
    /**
     * TestCase5: Pricing, SideTrip, One segment per bound
     * @throws IOException IOException exception
     * @throws TransformationException TransformationException exception
     */
    public void testSetSegmentId_TestCase5() throws IOException, TransformationException {
        DataMap fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase5.xml"); //$NON-NLS-1$
        // segment ids are renumbered
        SegmentIdHandler segmentIdHandler = new SegmentIdHandler(false, new FlowSignature(null, null, new Integer(1), null));
        // pricing or InfoFare home service case
        segmentIdHandler.setSegmentId(fareRequest, null);

        // check current ids 
        DataList listItinerary = fareRequest.getAsDataList("LIST_ITINERARY"); //$NON-NLS-1$
        DataMap bookedTrip = fareRequest.getDataMap("BOOKED_TRIP"); //$NON-NLS-1$
        DataList listFareClass = fareRequest.getAsDataList("LIST_FARE_CLASS"); //$NON-NLS-1$
        
        // Side trip: the request ids are not consecutive ({2, 4}) while BOOKED_TRIP runs 1..3, so
        // a plain positional count would fail this case.
        int[] segments = {2, 4};
        assertTrue(checkSegmentsInListItinerary(listItinerary, segments));
        assertTrue(checkSegmentsInListFareClass(listFareClass, segments));

        int[] segmentsInBookedTrip = {1, 2, 3};
        assertTrue(checkSegmentsInListItinerary(bookedTrip.getAsDataList("LIST_ITINERARY"), segmentsInBookedTrip)); //$NON-NLS-1$
        assertTrue(checkSegmentsInListTripElement(bookedTrip.getAsDataList("LIST_TRIP_ELEMENT"), segmentsInBookedTrip)); //$NON-NLS-1$
    }    

    /**
     * TestCase6: Pricing, Return, several segments per bound
     * @throws IOException IOException exception
     * @throws TransformationException TransformationException exception
     */
    public void testSetSegmentId_TestCase6() throws IOException, TransformationException {
        DataMap fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase6.xml"); //$NON-NLS-1$
        // segment ids are renumbered
        SegmentIdHandler segmentIdHandler = new SegmentIdHandler(false, new FlowSignature(null, null, new Integer(1), null));
        // pricing or InfoFare home service case
        segmentIdHandler.setSegmentId(fareRequest, null);

        // check current ids 
        DataList listItinerary = fareRequest.getAsDataList("LIST_ITINERARY"); //$NON-NLS-1$
        DataMap bookedTrip = fareRequest.getDataMap("BOOKED_TRIP"); //$NON-NLS-1$
        DataList listFareClass = fareRequest.getAsDataList("LIST_FARE_CLASS"); //$NON-NLS-1$
        
        // Several segments per bound in BOOKED_TRIP (1..4), yet only one request segment, expected
        // as 2.
        int[] segments = {2};
        assertTrue(checkSegmentsInListItinerary(listItinerary, segments));
        assertTrue(checkSegmentsInListFareClass(listFareClass, segments));

        int[] segmentsInBookedTrip = {1, 2, 3, 4};
        assertTrue(checkSegmentsInListItinerary(bookedTrip.getAsDataList("LIST_ITINERARY"), segmentsInBookedTrip)); //$NON-NLS-1$
        assertTrue(checkSegmentsInListTripElement(bookedTrip.getAsDataList("LIST_TRIP_ELEMENT"), segmentsInBookedTrip)); //$NON-NLS-1$
        
    }    

    /**
     * Walks every LIST_SEGMENT of every itinerary entry as one flat sequence and compares it with
     * segments in order. Data with fewer segments than the array still returns true. Data with
     * more throws ArrayIndexOutOfBoundsException instead of returning false.
     */
    protected boolean checkSegmentsInListItinerary(DataList listItinerary, int[] segments) {
        int segmentIndex = 0;
        Iterator iListItinerary = listItinerary.iterator();
        while (iListItinerary.hasNext()) {
            // The segments sit under an "ELEMENT" map inside each list entry, not directly on the
            // entry.
            DataMap ItineraryElement = ((DataMap)iListItinerary.next()).getDataMap("ELEMENT"); //$NON-NLS-1$
            DataList listSegment = ItineraryElement.getAsDataList("LIST_SEGMENT"); //$NON-NLS-1$
            Iterator iListSegment = listSegment.iterator();
            while (iListSegment.hasNext()) {
                DataMap segment = (DataMap) iListSegment.next();
                int segmentId = segment.getInteger("SEGMENT_ID").intValue(); //$NON-NLS-1$
                if (segmentId != segments[segmentIndex]) {
                    return false;
                }
                segmentIndex++;
            }
        }
        return true;
    }

    /**
     * Same flat, ordered comparison as for LIST_ITINERARY, but LIST_FARE_CLASS entries carry
     * SEGMENT_ID directly. The same rule applies to a shorter or longer list.
     */
    protected boolean checkSegmentsInListFareClass(DataList listFareClass, int[] segments) {
        int segmentIndex = 0;
        Iterator iListFareClass = listFareClass.iterator();
        while (iListFareClass.hasNext()) {
            DataMap element = (DataMap) iListFareClass.next();
            int segmentId = element.getInteger("SEGMENT_ID").intValue(); //$NON-NLS-1$
            if (segmentId != segments[segmentIndex]) {
                return false;
            }
            segmentIndex++;
        }
        return true;
    }
    
    /**
     * Flattens trip element, then traveller type, then segment, into one sequence. With two
     * traveller types in one trip element, each traveller type's segments need their own entries
     * in segments.
     */
    protected boolean checkSegmentsInListTripElement(DataList listTripElement, int[] segments) {
        int segmentIndex = 0;
        /* loop on ListTripElement */
        Iterator iListTripElement = listTripElement.iterator();
        while (iListTripElement.hasNext()) {
            DataMap tripElement = (DataMap) iListTripElement.next();
            DataList listTravellerType = tripElement.getAsDataList("LIST_TRAVELLER_TYPE"); //$NON-NLS-1$
            /* loop on ListTravellerType */
            Iterator iListTravellerType = listTravellerType.iterator();
            while(iListTravellerType.hasNext()) {
                DataMap bookedBound = (DataMap) iListTravellerType.next();
                DataList listSegment = bookedBound.getAsDataList("LIST_SEGMENT"); //$NON-NLS-1$
                /* loop on ListSegment */
                Iterator iListSegment = listSegment.iterator();
                while (iListSegment.hasNext()) {
                    DataMap segment = (DataMap) iListSegment.next();
                    int segmentId = segment.getInteger("SEGMENT_ID").intValue(); //$NON-NLS-1$
                    if (segmentId != segments[segmentIndex]) {
                        return false;
                    }
                    segmentIndex++;
                }
            }
        }
        return true;
    }
    
    
    /**
     * TestCase7: Booking, Return, 2 segments with the same segmentId.<br>
     * After calling setSegmentId() method, segmentIds of segments of
     * LIST_TRAVELLER_SEGMENT_OPTIONS must be updated.
     * @throws IOException Input Output Exception
     * @throws TransformationException Transformation Exception
     */
    @Test
    public void testSetSegmentId_TestCase7() throws IOException, TransformationException {
        DataMap fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase7.xml");
        // segment ids are renumbered
        SegmentIdHandler segmentIdHandler = new SegmentIdHandler(false, new FlowSignature(null, null, FlowSignature.BOOKING_TYPE_BOOKING, null));
        ErrorList errorList = new ErrorList();
        // booking service case
        segmentIdHandler.setSegmentId(fareRequest, errorList);

        // check current ids
        DataList listItinerary = fareRequest.getAsDataList("LIST_ITINERARY");
        DataList listPricingOptions = fareRequest.getAsDataList("LIST_PRICING_OPTIONS");
        // Only the first pricing option is inspected. Its traveller segment options must follow
        // the renumbering of LIST_ITINERARY.
        DataList listTravellerSegmentOptions = listPricingOptions.getDataMapAt(0).getAsDataList("LIST_TRAVELLER_SEGMENT_OPTIONS");

        // The fixture holds two segments sharing one id. After the call they must be 1 and 2, and
        // no error may be raised for that duplicate.
        int[] newSegmentsId = {1, 2};
        assertTrue(checkSegmentsInListItinerary(listItinerary, newSegmentsId));
        // Renumbering a duplicate id is expected to be silent. Any error here means the duplicate
        // was treated as invalid.
        assertEquals(0, errorList.getElementCount());
        
        // TRAVELLER_SEGMENT_OPTIONS - SEGMENT_ID = 1
        checkSegmentsInListTravellerSegmentOptions(listTravellerSegmentOptions, 0, newSegmentsId[0]);
        // TRAVELLER_SEGMENT_OPTIONS - SEGMENT_ID = 2
        checkSegmentsInListTravellerSegmentOptions(listTravellerSegmentOptions, 1, newSegmentsId[1]);
        // TRAVELLER_SEGMENT_OPTIONS - SEGMENT_ID = 2
        checkSegmentsInListTravellerSegmentOptions(listTravellerSegmentOptions, 2, newSegmentsId[1]);
    }

    
    /**
     * TestCase8: Booking, One way, 1 segments with the same segmentId.<br>
     * After calling setSegmentId() method, segmentIds of segments of<br>
     * LIST_TRAVELLER_SEGMENT_OPTIONS must be updated.<br>
     * BUT in this test case, while parsing LIST_ITINERARY, we find an error.
     * we check that an error is added into the errorList
     * @throws IOException Input Output Exception
     * @throws TransformationException Transformation Exception
     */
    @Test
    public void testSetSegmentId_TestCase8() throws IOException, TransformationException {
        DataMap fareRequest = readDataMapFromXmlPackageFile("FareRequestTestCase8.xml");
        // segment ids are renumbered
        SegmentIdHandler segmentIdHandler = new SegmentIdHandler(false, new FlowSignature(null, null, FlowSignature.BOOKING_TYPE_BOOKING, null));
        ErrorList errorList = new ErrorList();
        // booking service case
        segmentIdHandler.setSegmentId(fareRequest, errorList);

        // check current ids
        DataList listItinerary = fareRequest.getAsDataList("LIST_ITINERARY");
        
        int[] newSegmentsId = {1, 2};
        assertTrue(checkSegmentsInListItinerary(listItinerary, newSegmentsId));
        // The itinerary is still renumbered to {1, 2} even though an invalid id was found. The
        // error is recorded, not thrown, and exactly one is expected.
        assertEquals(1, errorList.getElementCount());
        // The error is looked up by number 10003. Its sub error must carry
        // DatacheckErrors.ERROR_INVALID_SEGMENT_ID.
        com.dalrotia.ocg.framework.error.Error error = errorList.getError(10003);
        assertNotNull(error);
        SubError suberror = error.getSubError();
        assertNotNull(suberror);
        assertEquals(DatacheckErrors.ERROR_INVALID_SEGMENT_ID.intValue(), suberror.getNumber());        
    }

    /**
     * Checks that the first bound of the given traveller segment option holds
     * exactly one segment id, equal to newSegmentId.
     */
    private void checkSegmentsInListTravellerSegmentOptions(DataList listTravellerSegmentOptions, int travellerSegmentOptionIndex, int newSegmentId) throws ClassCastException {
        // Throws ClassCastException, not an assertion failure, if the entry is not a DataMap.
        DataMap travellerSegmentOptions0 = listTravellerSegmentOptions.getDataMapAt(travellerSegmentOptionIndex);
        assertNotNull(travellerSegmentOptions0);

        DataList dlListBound = travellerSegmentOptions0.getAsDataList("LIST_BOUND");
        assertNotNull(dlListBound);
        // Only the first bound of the option is examined. Segments in later bounds are not
        // checked.
        DataList dlListSegmentId = dlListBound.getDataMapAt(0).getAsDataList("LIST_SEGMENT_ID");
        assertNotNull(dlListSegmentId);
        // Exactly one segment id per first bound. Renumbering must replace the old id, not add a
        // second one.
        assertEquals(1, dlListSegmentId.size());
        Integer segmentId = dlListSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID");
        assertNotNull(segmentId);
        assertEquals(newSegmentId, segmentId.intValue());
    }
}
