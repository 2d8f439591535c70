/*
 * Unit tests for the static
 * FrequentFlyerUpgradeAndSellRequestFiller.updateFromResponseItineraryToUpdateFromFFU, which is
 * expected to replace segment tattoos in the itinerary to update with tattoos answered by an
 * upgrade-and-sell response. Each test gives three inputs to
 * doTestUpdateFromResponseItineraryToUpdateFromFFU: the bounds as arrays of segments, a map from
 * old to new tattoo, and the tattoos expected afterwards for each bound. That helper wraps the
 * segments in mocked Element, Itinerary and TripList objects, stubs the response from the map, and
 * runs the filler. It then checks the very same Segment objects, so whatever the filler changes on
 * them in place is what gets asserted.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import static org.mockito.Mockito.anyInt;
import static org.mockito.Mockito.anyList;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doCallRealMethod;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dalrotia.ocg.standard.business.fare.response.FrequentFlyerUpgradeAndSellResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

/**
 * Unit tests on {@link FrequentFlyerUpgradeAndSellRequestFiller} class
 * 
 */
@SuppressWarnings("boxing")
public class TestFrequentFlyerUpgradeAndSellRequestFiller
        extends
            TestCase {

    // Success and error checks

    /**
     * Tests when we have 1 bound with 1 segment
     */
    public void testUpdateFromResponseItineraryToUpdateFromFFU_1Bound_1Segment_AllToUpdate() {

        // Tattoos must be numeric strings, because the stubbed response receives them as ints and
        // parses the mapped values with Integer.valueOf.
        final Segment segment1_1 = createEmptySegmentWithTattoo("1");

        final Segment[] bound1Segments = {segment1_1};

        final Object[][] itineraryElementsAndSegments = {bound1Segments};

        // Expected tattoos are laid out exactly like the input bounds: one inner array per bound,
        // with one entry per segment in the same order.
        final String[][] expItineraryElementsAndSegmentsTattoos = {{"11"}};
        final Map<String, String> mapOldSegTattooToNewSegTattoo = new HashMap<String, String>();
        mapOldSegTattooToNewSegTattoo.put("1", "11");

        doTestUpdateFromResponseItineraryToUpdateFromFFU(itineraryElementsAndSegments, mapOldSegTattooToNewSegTattoo,
                expItineraryElementsAndSegmentsTattoos);

    }

    /**
     * Tests when we have 1 bound with 2 segments
     */
    public void testUpdateFromResponseItineraryToUpdateFromFFU_1Bound_2Segments_AllToUpdate() {

        final Segment segment1_1 = createEmptySegmentWithTattoo("1");
        final Segment segment1_2 = createEmptySegmentWithTattoo("2");

        final Segment[] bound1Segments = {segment1_1, segment1_2};

        final Object[][] itineraryElementsAndSegments = {bound1Segments};

        final String[][] expItineraryElementsAndSegmentsTattoos = {{"11", "22"}};
        final Map<String, String> mapOldSegTattooToNewSegTattoo = new HashMap<String, String>();
        mapOldSegTattooToNewSegTattoo.put("1", "11");
        mapOldSegTattooToNewSegTattoo.put("2", "22");

        doTestUpdateFromResponseItineraryToUpdateFromFFU(itineraryElementsAndSegments, mapOldSegTattooToNewSegTattoo,
                expItineraryElementsAndSegmentsTattoos);

    }

    /**
     * Tests when we have 1 bound with 2 segments, but 1 not to be updated
     */
    public void testUpdateFromResponseItineraryToUpdateFromFFU_1Bound_2Segments_1ToUpdate() {

        final Segment segment1_1 = createEmptySegmentWithTattoo("1");
        final Segment segment1_2 = createEmptySegmentWithTattoo("2");

        final Segment[] bound1Segments = {segment1_1, segment1_2};

        final Object[][] itineraryElementsAndSegments = {bound1Segments};

        // Tattoo 2 has no entry in the map, so the stubbed response answers -1 for it, and that
        // segment is expected to keep its original tattoo "2".
        final String[][] expItineraryElementsAndSegmentsTattoos = {{"11", "2"}};
        final Map<String, String> mapOldSegTattooToNewSegTattoo = new HashMap<String, String>();
        mapOldSegTattooToNewSegTattoo.put("1", "11");

        doTestUpdateFromResponseItineraryToUpdateFromFFU(itineraryElementsAndSegments, mapOldSegTattooToNewSegTattoo,
                expItineraryElementsAndSegmentsTattoos);

    }

    /**
     * Tests when we have 2 bound with 1 segment each
     */
    public void testUpdateFromResponseItineraryToUpdateFromFFU_2Bounds_1SegmentEach_AllToUpdate() {

        final Segment segment1_1 = createEmptySegmentWithTattoo("1");
        final Segment[] bound1Segments = {segment1_1};

        final Segment segment2_1 = createEmptySegmentWithTattoo("2");
        final Segment[] bound2Segments = {segment2_1};

        final Object[][] itineraryElementsAndSegments = {bound1Segments, bound2Segments};

        final String[][] expItineraryElementsAndSegmentsTattoos = {{"11"}, {"22"}};
        final Map<String, String> mapOldSegTattooToNewSegTattoo = new HashMap<String, String>();
        mapOldSegTattooToNewSegTattoo.put("1", "11");
        mapOldSegTattooToNewSegTattoo.put("2", "22");

        doTestUpdateFromResponseItineraryToUpdateFromFFU(itineraryElementsAndSegments, mapOldSegTattooToNewSegTattoo,
                expItineraryElementsAndSegmentsTattoos);

    }

    /**
     * Tests when we have 2 bounds with N segments each
     */
    public void testUpdateFromResponseItineraryToUpdateFromFFU_2Bounds_NSegmentEach_AllToUpdate() {

        final Segment segment1_1 = createEmptySegmentWithTattoo("1");
        final Segment segment1_2 = createEmptySegmentWithTattoo("2");
        final Segment segment1_3 = createEmptySegmentWithTattoo("3");
        final Segment[] bound1Segments = {segment1_1, segment1_2, segment1_3};

        final Segment segment2_1 = createEmptySegmentWithTattoo("4");
        final Segment segment2_2 = createEmptySegmentWithTattoo("5");
        final Segment segment2_3 = createEmptySegmentWithTattoo("6");
        final Segment segment2_4 = createEmptySegmentWithTattoo("7");
        final Segment[] bound2Segments = {segment2_1, segment2_2, segment2_3, segment2_4};

        final Object[][] itineraryElementsAndSegments = {bound1Segments, bound2Segments};

        final String[][] expItineraryElementsAndSegmentsTattoos =
                {{"11", "22", "33"}, {"44", "55", "66", "77"}};
        final Map<String, String> mapOldSegTattooToNewSegTattoo = new HashMap<String, String>();
        mapOldSegTattooToNewSegTattoo.put("1", "11");
        mapOldSegTattooToNewSegTattoo.put("2", "22");
        mapOldSegTattooToNewSegTattoo.put("3", "33");
        mapOldSegTattooToNewSegTattoo.put("4", "44");
        mapOldSegTattooToNewSegTattoo.put("5", "55");
        mapOldSegTattooToNewSegTattoo.put("6", "66");
        mapOldSegTattooToNewSegTattoo.put("7", "77");

        doTestUpdateFromResponseItineraryToUpdateFromFFU(itineraryElementsAndSegments, mapOldSegTattooToNewSegTattoo,
                expItineraryElementsAndSegmentsTattoos);

    }

    /**
     * Tests when we have 2 bounds with 1 segment each, but only 1 to update
     */
    public void testUpdateFromResponseItineraryToUpdateFromFFU_2Bounds_1SegmentEach_1SegToUpdate() {

        // Builds the segments inline instead of through createEmptySegmentWithTattoo; each result
        // is still a bare segment carrying only a tattoo.
        final Segment segment1_1 = new Segment();
        segment1_1.setTattooNumber("1");
        final Segment[] bound1Segments = {segment1_1};

        final Segment segment2_1 = new Segment();
        segment2_1.setTattooNumber("2");
        final Segment[] bound2Segments = {segment2_1};

        final Object[][] itineraryElementsAndSegments = {bound1Segments, bound2Segments};

        // Only the second bound's segment is mapped, so the first keeps "1" while the second
        // becomes "22".
        final String[][] expItineraryElementsAndSegmentsTattoos = {{"1"}, {"22"}};
        final Map<String, String> mapOldSegTattooToNewSegTattoo = new HashMap<String, String>();
        mapOldSegTattooToNewSegTattoo.put("2", "22");

        doTestUpdateFromResponseItineraryToUpdateFromFFU(itineraryElementsAndSegments, mapOldSegTattooToNewSegTattoo,
                expItineraryElementsAndSegmentsTattoos);

    }

    // Private/protected methods

    /**
     * Test method for updateFromResponseItineraryToUpdateFromFFU
     * 
     * @param toUpdateItineraryElementsAndSegments
     *            the possible itinerary segments before update
     * @param mapOldSegTattooToNewSegTattoo
     *            the mapping from old segment tattoo to new segment tattoo (for the mocking of FFU response)
     * @param expectedItineraryElementsAndSegmentsTattoos
     *            the possible itinerary bounds and segments list after update
     */
    protected void doTestUpdateFromResponseItineraryToUpdateFromFFU(
            Object[][] toUpdateItineraryElementsAndSegments,
            final Map<String, String> mapOldSegTattooToNewSegTattoo,
            final String[][] expectedItineraryElementsAndSegmentsTattoos) {

        // Each row of the input array becomes one Element whose segment list holds the same
        // Segment references as the row. This lets the array itself be inspected after the filler
        // has run.
        List<Element> listElements = new ArrayList<Element>();
        for (int elemIndex = 0; elemIndex < toUpdateItineraryElementsAndSegments.length; elemIndex++) {

            // Rows are typed Object[] but must actually be Segment arrays, or this cast throws
            // ClassCastException.
            Segment[] segments = (Segment[]) toUpdateItineraryElementsAndSegments[elemIndex];
            List<Segment> listSegments = new ArrayList<Segment>();
            for (int segmentIndex = 0; segmentIndex < segments.length; segmentIndex++) {
                Segment currentSegment = segments[segmentIndex];
                listSegments.add(currentSegment);
            }

            // Only setSegments and segmentIterator run their real code, so the mock stores the
            // list in its own field and iterates over it. Every other Element method returns
            // Mockito defaults.
            Element mockElement = mock(Element.class);
            doCallRealMethod().when(mockElement).setSegments(anyList());
            when(mockElement.segmentIterator()).thenCallRealMethod();
            // This call must come after the two doCallRealMethod stubbings. If it were made
            // earlier, it would hit the plain mock and the list would never be stored.
            mockElement.setSegments(listSegments);

            listElements.add(mockElement);

        }

        // The itinerary and trip list are pure stubs. getItineraryToUpdate yields the itinerary
        // and getElements yields the element list; these are the only non-default answers the two
        // mocks give.
        Itinerary mockItinerary = mock(Itinerary.class);
        when(mockItinerary.getElements()).thenReturn(listElements);

        TripList mockTripList = mock(TripList.class);
        when(mockTripList.getItineraryToUpdate()).thenReturn(mockItinerary);

        FrequentFlyerUpgradeAndSellResponse mockResponseFFU =
                mock(FrequentFlyerUpgradeAndSellResponse.class);
        // The answer looks up the old tattoo's decimal string in the map and returns the mapped
        // value as an Integer, or -1 when there is no entry. For example, with the map {1=11},
        // argument 1 yields 11 and argument 2 yields -1.
        doAnswer(new Answer<Object>() {

            @Override
            public Object answer(InvocationOnMock invocation) {
                final Object[] args = invocation.getArguments();

                // The anyInt argument reaches the answer boxed, so it arrives as an Integer.
                final Integer oldTattoo = (Integer) args[0];

                final String newTatoo = mapOldSegTattooToNewSegTattoo.get(oldTattoo.toString());
                final Integer newTattooInt;
                if (null == newTatoo) {
                    newTattooInt = -1;
                } else {
                    newTattooInt = Integer.valueOf(newTatoo);
                }

                return newTattooInt;

            }

        }).when(mockResponseFFU).getSegmentTattooOfNewSegment(anyInt());

        // The method is called statically with only the trip list and the response. Its effect is
        // observed through the Segment objects still held in the input array.
        FrequentFlyerUpgradeAndSellRequestFiller.updateFromResponseItineraryToUpdateFromFFU(mockTripList,
                mockResponseFFU);

        // The check walks the shape of the expected array and indexes the input array with the
        // same coordinates. An expected array shorter than the input would leave the extra
        // segments unchecked.
        for (int elemIndex = 0; elemIndex < expectedItineraryElementsAndSegmentsTattoos.length; elemIndex++) {

            String[] expectedSegmentsTattoos = expectedItineraryElementsAndSegmentsTattoos[elemIndex];

            for (int segmentIndex = 0; segmentIndex < expectedSegmentsTattoos.length; segmentIndex++) {

                String currentExpectedSegmentTattoo = expectedSegmentsTattoos[segmentIndex];

                Segment actualSegment =
                        (Segment) toUpdateItineraryElementsAndSegments[elemIndex][segmentIndex];

                // The message gives zero-based bound and segment positions so a mismatch can be
                // located.
                assertEquals("Expected segment is different from actual one " + "(bound #"
                        + elemIndex + ", segment #" + segmentIndex + ", starting from 0)",
                        currentExpectedSegmentTattoo, actualSegment.getTattooNumber());

            }

        }

    }

    /**
     * Creates an empty segment with the given tattoo, and returns the segment object.
     * 
     * @param tattoo
     *            the tattoo of the segment to create
     * @return the created Segment object
     */
    protected Segment createEmptySegmentWithTattoo(String tattoo) {
        // Returns a new Segment with only its tattoo set, so the tattoo is the sole value the
        // assertions can tell apart.
        Segment segment = new Segment();
        segment.setTattooNumber(tattoo);
        return segment;
    }

}
