package com.dalrotia.ocg.standard.business.multiplepricing.todictionary;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.log.Log;

/**
 * Test class to ensure the conversion of a MultiplePricingSolution object to a DataMap is correctly done.
 * 
 */
public class TestTripListMultiplePricingSolutionDataMapBuilder extends ExtendedTestCase {

    /**
     * Unique constructor.
     * 
     * @param arg0
     *            the name of the test.
     */
    public TestTripListMultiplePricingSolutionDataMapBuilder(String arg0) {
        super(arg0);
    }

    /**
     * Placeholder test for the conversion of a MultiplePricingSolution object; it only logs why the check is not done.
     * 
     * @throws Exception
     *             one exception occured.
     */
    public void testConversionToDataMap() throws Exception {
        // Only logs at info level, with no assertion, so this test always passes.
        Log.info(this, "De-serialization of a TripList object is still uncomplete, with the issue of transient fields...");
        Log.info(this, "fail: Need to have entity template helpers, for mocking objects from farecommon.entity package.");
    }
}
