/*
 * Tests that DestinationTravellerInfo stores segment-to-fare-basis mappings made with
 * createSegmentFareBasis and returns them by segment ID. One test checks a single mapping. The
 * other starts from an empty collection, adds three mappings and checks the lookup and the count
 * from sizeSegmentFareBasises after each addition.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Unit test case for <code>DestinationTravellerInfo</code>
 */
public class DestinationTravellerInfoTestCase
    extends ExtendedTestCase
{
    public DestinationTravellerInfoTestCase(String name)
    {
        super(name);
    }

    public void testSegmentFareBasis()
    {
        String segmentID1 = "SEGMENTID1";
        String fareBasis1 = "FAREBASIS1";
        
        DestinationTravellerInfo travellerInfo = new DestinationTravellerInfo();
        
        // The mapping must be readable through getSegmentFareBasis right after it is created, with
        // no other call in between.
        travellerInfo.createSegmentFareBasis(segmentID1, fareBasis1);
        checkSegmentFareBasisMappingDefinition(
            travellerInfo, segmentID1, fareBasis1);
    }

    /**
     * Checks that the given segment is mapped to the given fare basis.
     */
    private void checkSegmentFareBasisMappingDefinition(
        DestinationTravellerInfo travellerInfo, String segmentID1,
        String fareBasis1)
    {
        // Looks the mapping up twice by segment ID and compares its segment ID and fare basis with
        // equals. If the lookup returned null, the test would stop with an exception rather than
        // an assertion failure.
        assertTrue(travellerInfo.getSegmentFareBasis(segmentID1).getSegmentID().equals(segmentID1));
        assertTrue(travellerInfo.getSegmentFareBasis(segmentID1).getFareBasis().equals(fareBasis1));
    }
    
    public void testSegmentFareBasisCollection()
    {
        String segmentID1 = "SEGMENTID1";
        String segmentID2 = "SEGMENTID2";
        String segmentID3 = "SEGMENTID3";
        String fareBasis1 = "FAREBASIS1";
        String fareBasis2 = "FAREBASIS2";
        String fareBasis3 = "FAREBASIS3";
        
        DestinationTravellerInfo travellerInfo = new DestinationTravellerInfo();
        // A new instance must hold no mappings: its iterator yields nothing before any
        // createSegmentFareBasis call.
        assertTrue(!travellerInfo.getSegmentFareBasises().iterator().hasNext());

        // tests first mapping definition
        travellerInfo.createSegmentFareBasis(segmentID1, fareBasis1);
        checkSegmentFareBasisMappingDefinition(
            travellerInfo, segmentID1, fareBasis1);
        // The count must grow by one with each distinct segment ID, 1 then 2 then 3, so a new
        // mapping must not replace an earlier one.
        assertEquals(1, travellerInfo.sizeSegmentFareBasises());
        
        // tests second mapping definition
        travellerInfo.createSegmentFareBasis(segmentID2, fareBasis2);
        checkSegmentFareBasisMappingDefinition(
            travellerInfo, segmentID2, fareBasis2);
        assertEquals(2, travellerInfo.sizeSegmentFareBasises());
        
        // tests third mapping definition
        travellerInfo.createSegmentFareBasis(segmentID3, fareBasis3);
        // Here the count is asserted before the lookup; the checks themselves are the same as in
        // the earlier steps.
        assertEquals(3, travellerInfo.sizeSegmentFareBasises());
        checkSegmentFareBasisMappingDefinition(
            travellerInfo, segmentID3, fareBasis3);
    }
}
