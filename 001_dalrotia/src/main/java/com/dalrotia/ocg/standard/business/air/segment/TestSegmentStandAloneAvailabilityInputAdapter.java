package com.dalrotia.ocg.standard.business.air.segment;

import com.dalrotia.ocg.standard.util.AbstractAirShopperTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

/**
 * Unit test class for class <code>SegmentStandaloneAvailabilityInputAdapter</code>.
 *
 */
public class TestSegmentStandAloneAvailabilityInputAdapter extends AbstractAirShopperTestCase{

    /**
     * The counts asserted below (6 destinations, 2 travellers) depend on the content of this XML
     * file. Change them together.
     */
    static final String SEGMENT_STANDALONE_AIR_AVAILABILITY_INPUT = "SegmentStandAloneAirAvailabilityInput.xml";

    /**
     * DataMap where we will put request data 
     */
    DataMap requestDM = new DataMap();

    /**
     * Test method for <code>com.dalrotia.ocg.standard.business.air.segment.SegmentStandaloneAvailabilityInputAdapter.adaptInputToAirAvailability
     * (DataMap)</code>.
     *
     * @throws TransformationException
     *             marshalling/unmarshalling problem
     * @throws IOException
     *             error reading XML data files
     */
    public void testInputAdaptorFromSegmentStandAloneInputToAirAvailabilityInput ()
        throws TransformationException,
            IOException {

        // Step 1 : Parse input XML to get a DataMap for the inputeMap 
        DataMap dmInput = readDataMapFromXmlPackageFile (SEGMENT_STANDALONE_AIR_AVAILABILITY_INPUT);

        // Step 2 : Call the adapt method to obtain the modified Input 
        SegmentStandaloneAvailabilityInputAdapter inputAdapter = new SegmentStandaloneAvailabilityInputAdapter();
        // The adapter gets the parsed input map and returns the map that is checked below.
        DataMap modifiedInput = inputAdapter.adaptInputToAirAvailability(dmInput);

        // Step 3 : Perform unit test to validate adaptation 
        assertNotNull (modifiedInput);
        // The not-null checks come first, so a missing list fails as an assertion rather than as a
        // NullPointerException on size().
        assertNotNull (
            modifiedInput.getDataList("LIST_DESTINATION"));
        assertEquals (
                6,
                modifiedInput.getDataList("LIST_DESTINATION")
                .size());
            
            
        assertNotNull (
            modifiedInput.getDataList("LIST_TRAVELLER"));
        assertEquals (
                2,
                modifiedInput.getDataList("LIST_TRAVELLER")
                .size());
    }
}
