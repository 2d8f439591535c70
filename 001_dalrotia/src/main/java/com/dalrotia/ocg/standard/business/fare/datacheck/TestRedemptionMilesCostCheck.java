package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/** 
 * This class contains JUnit Test for the redemption miles cost check.
 */
public class TestRedemptionMilesCostCheck extends ExtendedTestCase {

    // UUT
    MilesCostSpecCheck m_datacheck =
            new MilesCostSpecCheck("LIST_ITINERARY_MILES_COST");

    
    /**
     * Test Constructor
     * 
     * @param name
     *            a test name
     */
    public TestRedemptionMilesCostCheck(String name) {
        super(name);
    }

    
    /**
     * Tests the case when mandatory fields are not found
     * 
     * @throws Exception
     *             unhandled exception
     */
    public void testWrongInput1() throws Exception {
        DataList redemptionDataList = new DataList();
        // The first element passes on its own and the second lacks a cost, so one bad element must
        // fail the whole list.
        redemptionDataList.add(createItineraryMilesCostDataMap(true, false));
        redemptionDataList.add(createItineraryMilesCostDataMap(false, true));
        
        DataMap dm = new DataMap();
        dm.put("LIST_ITINERARY_MILES_COST", redemptionDataList);
        // The site context and output map are passed as null, so each verdict asserted in this
        // class comes from the list under LIST_ITINERARY_MILES_COST alone.
        boolean result = m_datacheck.doCheck(dm, new ErrorList(), null, null);
        
        assertTrue(!result);
    }
    
    
    /**
     * Tests the case when mandatory fields are not found
     * 
     * @throws Exception
     *             unhandled exception
     */
    public void testWrongInput2() throws Exception {
        DataList redemptionDataList = new DataList();
        // A single element with a fare family but no cost is expected to fail.
        redemptionDataList.add(createItineraryMilesCostDataMap(false, true));
        
        DataMap dm = new DataMap();
        dm.put("LIST_ITINERARY_MILES_COST", redemptionDataList);
        boolean result = m_datacheck.doCheck(dm, new ErrorList(), null, null);
        
        assertTrue(!result);
    }
    
    
    /**
     * Tests that the check fails when the itineraries carry a fare family
     * 
     * @throws Exception
     *             unhandled exception
     */
    public void testItineraryWithFareFamily() throws Exception {
        DataList redemptionDataList = new DataList();
        // Both elements carry a cost and a fare family, and the test expects failure. So a fare
        // family is rejected even when the cost is present.
        redemptionDataList.add(createItineraryMilesCostDataMap(true, true));
        redemptionDataList.add(createItineraryMilesCostDataMap(true, true));
        
        DataMap dm = new DataMap();
        dm.put("LIST_ITINERARY_MILES_COST", redemptionDataList);
        boolean result = m_datacheck.doCheck(dm, new ErrorList(), null, null);
        
        assertTrue(!result);
    }
    
    
    /**
     * Tests that the check succeeds for an itinerary with a cost and no fare family
     * 
     * @throws Exception
     *             unhandled exception
     */
    public void testItineraryNoFareFamily() throws Exception {
        DataList redemptionDataList = new DataList();
        // Cost present and fare family absent is the only shape these tests expect to pass.
        redemptionDataList.add(createItineraryMilesCostDataMap(true, false));
        
        DataMap dm = new DataMap();
        dm.put("LIST_ITINERARY_MILES_COST", redemptionDataList);
        boolean result = m_datacheck.doCheck(dm, new ErrorList(), null, null);
        
        assertTrue(result);
    }
    
    
    /**
     * Creates a sample ItineraryMilesCost
     * 
     * @param addCost Indicates whether the cost is added
     * @param addFareFamily Indicates whether the fare family is added
     * @return a redemption miles cost data map
     */
    private static DataMap createItineraryMilesCostDataMap(
             boolean addCost, boolean addFareFamily) {
        DataMap dataMap = new DataMap();

        // Keys are left out rather than set to null, so the check sees a missing field and not an
        // empty one.
        if (addCost) {
            // The value is the same in every test; only whether the key is present varies.
            dataMap.put(
                    "ITINERARY_MILES_COST", new Integer(10000));
        }
        
        if (addFareFamily) {
            dataMap.put(
                    "ITINERARY_FARE_FAMILY", "Foo");
        }
        
        return dataMap;        
    }
}
