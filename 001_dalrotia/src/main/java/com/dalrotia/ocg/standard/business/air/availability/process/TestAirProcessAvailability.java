/*
 * Unit tests for AirProcessAvailability that check the location data built by its static
 * buildLocationData and the results returned by the fetchAvailabilities it inherits. The nested
 * stub overrides processOneAvailability so that no host is called: it picks a canned reply from
 * the error codes already in the ErrorList and from whether the preferences hold DIRECT_ACCESS.
 * Each fetchAvailabilities test seeds globalPreferences and optionally an error code, then asserts
 * either the merged flights under LIST_AVAILABILITY's first map or the exact map returned.
 * Fixtures are rebuilt before every test, so the order in which tests run does not matter.
 */
package com.dalrotia.ocg.standard.business.air.availability.process;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * This class performs unit tests for
 * class {@link com.dalrotia.ocg.standard.business.air.availability.process.AirProcessAvailability}.
 */
public class TestAirProcessAvailability
{
    public static final int ERROR_NO_HOST_CONNECTION = 9102;
    /**
     * Shared by the tests and recreated by setUp before each one, so airlines or preferences added
     * in one test never reach another; ex is the stub whose inherited fetchAvailabilities is
     * exercised.
     */
    DataMap globalPreferences;
    DataList DAAirlines;
    ExtendedAPIv2ProcessAvailability ex;

    // Nested class used for instanciating AirProcessAvailability
    static class ExtendedAPIv2ProcessAvailability extends AirProcessAvailability
    {
        /**
         * Returns an empty map; none of the tests below calls it directly.
         */
        @Override
        protected DataMap processImpl( VerbHandler verbHandler,
                                       DataMap dmStandardRequest,
                                       String sPcc,
                                       ErrorList errorList,
                                       SiteContext siteContext )
        {
            return new DataMap();
        }

        /**
         * Canned reply chosen only from errorList and dmGlobalPrefs; the other arguments are never
         * read, which is why the tests can pass null for them. The branches are tried in order, so
         * an earlier code wins when several are present.
         */
        @Override
        protected DataMap processOneAvailability( DataMap moduleRequest,
                                                  DataMap dmGlobalPrefs,
                                                  DataMap dmAirPassengers,
                                                  SiteContext siteContext,
                                                  boolean sendAirlinePreferences,
                                                  ErrorList errorList,
                                                  VerbHandler verbHandler )
        {
            // Checked first: error code 5 together with DIRECT_ACCESS records 9113 and yields an
            // empty map, ahead of the code 1 to 4 branches; testFetchAvailabilities11 asserts that
            // 9113 never appears.
            if ( errorList.isThere(5) && dmGlobalPrefs.isThere("DIRECT_ACCESS") )
            {
                errorList.add( 9113, "" );
                return new DataMap();
            }

            // Code 1 records 9125 and returns the error-shaped map; since code 1 stays in the
            // list, every later call on the same list also takes this branch.
            if ( errorList.isThere(1) )
            {
                errorList.add( 9125, "" );
                DataMap dm = new DataMap();
                DataMap dm1 = new DataMap();
                dm1.put("BOOKABLE", "Flight1");
                DataList dl = new DataList();
                dl.add(dm1);
                DataMap dm2 = new DataMap();
                dm2.put("BOOKABLE", "Flight2");
                dl.add(dm2);
                dm.put("LIST_API_ERROR", dl );
                return dm;
            }
            else if ( errorList.isThere(2) ||
                      (errorList.isThere(3) && dmGlobalPrefs.isThere("DIRECT_ACCESS")) ||
                      (errorList.isThere(4) && !dmGlobalPrefs.isThere("DIRECT_ACCESS")) )
            {
                // Error-shaped reply without recording a new code. For example, code 3 lands here
                // only when the preferences hold DIRECT_ACCESS, and code 4 only when they do not;
                // otherwise both fall through to the success reply.
                DataMap dm = new DataMap();
                DataMap dm1 = new DataMap();
                dm1.put("BOOKABLE", "Flight1");
                DataList dl = new DataList();
                dl.add(dm1);
                DataMap dm2 = new DataMap();
                dm2.put("BOOKABLE", "Flight2");
                dl.add(dm2);
                dm.put("LIST_API_ERROR", dl);
                return dm;
            }
            else
            {
                // Success shape read back by the tests: LIST_AVAILABILITY holding one map whose
                // LIST_FLIGHT has exactly two flights, Flight1 then Flight2, so each success reply
                // adds two flights.
                DataMap dm = new DataMap();
                DataMap dm1 = new DataMap();
                dm1.put("BOOKABLE", "Flight1");
                DataList dl = new DataList();
                dl.add(dm1);
                DataMap dm2 = new DataMap();
                dm2.put("BOOKABLE", "Flight2");
                dl.add(dm2);
                dm.put("LIST_FLIGHT", dl );
                DataList dll = new DataList();
                dll.add( dm );
                DataMap send = new DataMap();
                send.put("LIST_AVAILABILITY", dll);
                return send;
            }
        }
    }
    
    /**
     * JUnit runs this before every test method, giving each one empty preferences, an empty
     * airline list and a new stub.
     */
    @Before
    public void setUp()
    {
        globalPreferences = new DataMap();
        DAAirlines = new DataList();
        ex = new ExtendedAPIv2ProcessAvailability();
    }

    /**
     * Tests air availability modifier parameter generation
     */
    @Test
    public void testBuildLocationData()
    {
        // These tags are the keys under which buildLocationData stores its result in output, and
        // doTestBuildLocationData reads them back from there.
        String departureXMLTag = "departureLocationInfo";
        String arrivalXMLTag = "arrivalLocationInfo";

        //Data map to be given to AirProcessAvailability.buildLocationData
        DataMap inputDM = new DataMap();

        //Area location info data map
        DataMap airportDM = new DataMap();
        // Arrival location: carries no IS_CITY entry and has facility code A.
        airportDM.put("CITY_CODE", "OSL");
        airportDM.put("LOCATION_CODE", "OSL");
        airportDM.put("FACILITY_CODE", "A");

        //City location code
        DataMap cityDM = new DataMap();
        // Departure location: marked IS_CITY "true" with facility code C, so the two calls differ
        // in location type as well as in key names.
        cityDM.put("CITY_CODE", "OSL");
        cityDM.put("LOCATION_CODE", "OSL");
        cityDM.put("IS_CITY", "true");
        cityDM.put("FACILITY_CODE", "C");

        //Lists of locations for departure and arrival
        DataList departureDL = new DataList();
        DataList arrivalDL = new DataList();

        //Populate input data
        inputDM.put("LIST_B_LOCATION", departureDL);
        inputDM.put("LIST_E_LOCATION", arrivalDL);
        // The lists and the single B_LOCATION and E_LOCATION entries point to the same two map
        // objects.
        departureDL.add(cityDM);
        arrivalDL.add(airportDM);
        inputDM.put("B_LOCATION", cityDM);
        inputDM.put("E_LOCATION", airportDM);

        // A new output map is used for each call, so a modifier written by one call cannot satisfy
        // the next check.
        DataMap output = new DataMap();

        // Departure, IT supported
        AirProcessAvailability.buildLocationData(output, inputDM, "B_LOCATION", "LIST_B_LOCATION", departureXMLTag, true);
        // City departure with the last flag true: no modifier expected.
        doTestBuildLocationData(output, false, departureXMLTag);

        // Arrival, IT supported
        output = new DataMap();
        AirProcessAvailability.buildLocationData(output, inputDM, "E_LOCATION", "LIST_E_LOCATION", arrivalXMLTag, true);
        doTestBuildLocationData(output, false, arrivalXMLTag);

        // Departure, IT not supported
        output = new DataMap();
        AirProcessAvailability.buildLocationData(output, inputDM, "B_LOCATION", "LIST_B_LOCATION", departureXMLTag, false);
        // City departure with the flag false still expects no modifier, unlike the airport arrival
        // below.
        doTestBuildLocationData(output, false, departureXMLTag);

        // Arrival, IT not supported
        output = new DataMap();
        AirProcessAvailability.buildLocationData(output, inputDM, "E_LOCATION", "LIST_E_LOCATION", arrivalXMLTag, false);
        // The only case expected to carry a modifier: airport arrival with the last flag false.
        doTestBuildLocationData(output, true, arrivalXMLTag);
    }

    @Test
    public void testFetchAvailabilities1()
    {
        // Test case with direct access airlines, no redemption but it
        DAAirlines.add("AA");
        DAAirlines.add("JL");
        globalPreferences.put("LIST_DIRECT_ACCESS_AIRLINE", DAAirlines);
        globalPreferences.put("REDEMPTION_AVAILABILITY",Boolean.FALSE);
        globalPreferences.put("INTEGRATED_DIRECT_ACCESS",Boolean.TRUE);

        // Empty error list, so every stub call takes the success branch; nulls are given for the
        // arguments the stub never reads.
        DataMap consolidatedResult = ex.fetchAvailabilities(null, globalPreferences, null, null, false, new ErrorList(), null);

        DataList expected = new DataList();
        DataMap dm1 = new DataMap();
        dm1.put("BOOKABLE", "Flight1");
        expected.add(dm1);
        DataMap dm2 = new DataMap();
        dm2.put("BOOKABLE", "Flight2");
        expected.add(dm2);
        // Expects exactly the two flights of one success reply, in order.
        Assert.assertEquals(expected, consolidatedResult.getDataList("LIST_AVAILABILITY").getFirstDataMap().getDataList("LIST_FLIGHT") );
    }
    
    @Test
    public void testFetchAvailabilities2()
    {
        // Test case with direct access with redemption
    	DAAirlines.add("AA");
    	DAAirlines.add("JL");
    	globalPreferences.put("LIST_DIRECT_ACCESS_AIRLINE", DAAirlines);
    	globalPreferences.put("REDEMPTION_AVAILABILITY",Boolean.TRUE);
    	globalPreferences.put("INTEGRATED_DIRECT_ACCESS",Boolean.TRUE);

    	DataMap consolidatedResult = ex.fetchAvailabilities(null, globalPreferences, null, null, false, new ErrorList(), null);

    	// Six flights, which is three times the two that one stub success reply carries; test 1
    	// differs only in REDEMPTION_AVAILABILITY being false and gets two.
    	Assert.assertEquals(6, consolidatedResult.getDataList("LIST_AVAILABILITY").getFirstDataMap().getDataList("LIST_FLIGHT").size());

    	DataList expected = new DataList();
    	DataMap dm1 = new DataMap();
    	dm1.put("BOOKABLE", "Flight1");
    	expected.add(dm1);
    	DataMap dm2 = new DataMap();
    	dm2.put("BOOKABLE", "Flight2");
    	expected.add(dm2);
    	expected.add(dm1);
    	expected.add(dm2);
    	expected.add(dm1);
    	expected.add(dm2);
    	// The expected list repeats the same two map objects, so the order must alternate Flight1
    	// then Flight2 three times.
    	Assert.assertEquals(expected, consolidatedResult.getDataList("LIST_AVAILABILITY").getFirstDataMap().getDataList("LIST_FLIGHT") );
    }
    
    @Test
    public void testFetchAvailabilities3()
    {
        // Test case with direct access with redemption with error code 3
    	DAAirlines.add("Fake1");
    	DAAirlines.add("Fake2");
        ErrorList errorList = new ErrorList();
        // Code 3 gives the error reply only when the stub's preferences hold DIRECT_ACCESS, which
        // globalPreferences here does not.
        errorList.add( 3, "" );
    	globalPreferences.put("LIST_DIRECT_ACCESS_AIRLINE", DAAirlines);
    	globalPreferences.put("REDEMPTION_AVAILABILITY",Boolean.TRUE);
    	globalPreferences.put("INTEGRATED_DIRECT_ACCESS",Boolean.TRUE);

    	DataMap consolidatedResult = ex.fetchAvailabilities(null, globalPreferences, null, null, false, errorList, null);

    	// Only two flights are expected here, against six in test 2, whose preferences differ in
    	// airline codes and which has no error code.
    	Assert.assertEquals(2, consolidatedResult.getDataList("LIST_AVAILABILITY").getFirstDataMap().getDataList("LIST_FLIGHT").size());

    	DataList expected = new DataList();
    	DataMap dm1 = new DataMap();
    	dm1.put("BOOKABLE", "Flight1");
    	expected.add(dm1);
    	DataMap dm2 = new DataMap();
    	dm2.put("BOOKABLE", "Flight2");
    	expected.add(dm2);
    	Assert.assertEquals(expected, consolidatedResult.getDataList("LIST_AVAILABILITY").getFirstDataMap().getDataList("LIST_FLIGHT") );
    }
    
    @Test
    public void testFetchAvailabilities4()
    {
        // Test case with direct access with redemption with error code 4
    	DAAirlines.add("AA");
    	DAAirlines.add("JL");
        ErrorList errorList = new ErrorList();
        // Code 4 gives the error reply whenever the stub's preferences lack DIRECT_ACCESS; four
        // flights, two success replies' worth, are expected.
        errorList.add( 4, "" );
    	globalPreferences.put("LIST_DIRECT_ACCESS_AIRLINE", DAAirlines);
    	globalPreferences.put("REDEMPTION_AVAILABILITY",Boolean.TRUE);
    	globalPreferences.put("INTEGRATED_DIRECT_ACCESS",Boolean.TRUE);

    	DataMap consolidatedResult = ex.fetchAvailabilities(null, globalPreferences, null, null, false, errorList, null);

    	Assert.assertEquals(4, consolidatedResult.getDataList("LIST_AVAILABILITY").getFirstDataMap().getDataList("LIST_FLIGHT").size());

    	DataList expected = new DataList();
    	DataMap dm1 = new DataMap();
    	dm1.put("BOOKABLE", "Flight1");
    	expected.add(dm1);
    	DataMap dm2 = new DataMap();
    	dm2.put("BOOKABLE", "Flight2");
    	expected.add(dm2);
    	expected.add(dm1);
    	expected.add(dm2);
    	Assert.assertEquals(expected, consolidatedResult.getDataList("LIST_AVAILABILITY").getFirstDataMap().getDataList("LIST_FLIGHT") );
    }
    
    @Test
    public void testFetchAvailabilities5()
    {
        // Test case with direct access with redemption with errorList
    	DAAirlines.add("AA");
    	DAAirlines.add("JL");
    	globalPreferences.put("LIST_DIRECT_ACCESS_AIRLINE", DAAirlines);
    	globalPreferences.put("REDEMPTION_AVAILABILITY",Boolean.TRUE);
    	globalPreferences.put("INTEGRATED_DIRECT_ACCESS",Boolean.TRUE);
        ErrorList errorList = new ErrorList();
        // Code 2 makes every stub call return the error reply, whatever the preferences hold.
        errorList.add( 2, "" );

    	DataMap consolidatedResult = ex.fetchAvailabilities(null, globalPreferences, null, null, false, errorList, null);

    	// With direct-access airlines listed, the whole result is expected to be an empty map: no
    	// LIST_AVAILABILITY and no LIST_API_ERROR.
    	Assert.assertEquals(new DataMap(), consolidatedResult);
    }
    
    @Test
    public void testFetchAvailabilities6()
    {
        // Test case no direct access with redemption with errorList
    	globalPreferences.put("REDEMPTION_AVAILABILITY",Boolean.TRUE);
    	globalPreferences.put("INTEGRATED_DIRECT_ACCESS",Boolean.TRUE);
        ErrorList errorList = new ErrorList();
        errorList.add( 2, "" );

        
    	// Same code 2 as test 5 but with no direct-access airline list.
    	DataMap consolidatedResult = ex.fetchAvailabilities(null, globalPreferences, null, null, false, errorList, null);

    	DataMap expected = new DataMap();
    	DataMap dm1 = new DataMap();
    	dm1.put("BOOKABLE", "Flight1");
    	DataList dl = new DataList();
    	dl.add(dm1);
    	DataMap dm2 = new DataMap();
    	dm2.put("BOOKABLE", "Flight2");
    	dl.add(dm2);
    	expected.put("LIST_API_ERROR", dl );
    	// Here the stub's LIST_API_ERROR map is expected back whole, unlike the empty map in test
    	// 5.
    	Assert.assertEquals(expected, consolidatedResult);
    }
    
    
    @Test
    public void testFetchAvailabilities7()
    {
        // Test case no direct access with redemption with error code 1
    	globalPreferences.put("REDEMPTION_AVAILABILITY",Boolean.TRUE);
    	globalPreferences.put("INTEGRATED_DIRECT_ACCESS",Boolean.TRUE);
        ErrorList errorList = new ErrorList();
        // Code 1 makes the stub record 9125 and return the error reply.
        errorList.add( 1, "" );

        
    	DataMap consolidatedResult = ex.fetchAvailabilities(null, globalPreferences, null, null, false, errorList, null);

    	DataMap expected = new DataMap();
    	DataMap dm1 = new DataMap();
    	dm1.put("BOOKABLE", "Flight1");
    	DataList dl = new DataList();
    	dl.add(dm1);
    	DataMap dm2 = new DataMap();
    	dm2.put("BOOKABLE", "Flight2");
    	dl.add(dm2);
    	expected.put("LIST_API_ERROR", dl );
    	Assert.assertEquals(expected, consolidatedResult);
    	// Checks that the 9125 recorded by the stub stays in the caller's ErrorList, the same
    	// instance that was passed in.
    	Assert.assertTrue(errorList.isThere(9125));
    }
    
    @Test
    public void testFetchAvailabilities8()
    {
        // Test case no direct access with redemption 
    	globalPreferences.put("REDEMPTION_AVAILABILITY",Boolean.TRUE);
    	globalPreferences.put("INTEGRATED_DIRECT_ACCESS",Boolean.TRUE);

    	// No direct-access list and no errors: a single success reply's two flights are expected.
    	DataMap consolidatedResult = ex.fetchAvailabilities(null, globalPreferences, null, null, false, new ErrorList(), null);

    	DataList expected = new DataList();
    	DataMap dm1 = new DataMap();
    	dm1.put("BOOKABLE", "Flight1");
    	expected.add(dm1);
        DataMap dm2 = new DataMap();
    	dm2.put("BOOKABLE", "Flight2");
    	expected.add(dm2);
    	Assert.assertEquals(expected, consolidatedResult.getDataList("LIST_AVAILABILITY").getFirstDataMap().getDataList("LIST_FLIGHT") );
    }
    
    @Test
    public void testFetchAvailabilities9()
    {
        // Test case with direct access with redemption
    	DAAirlines.add("AA");
    	DAAirlines.add("JL");
    	globalPreferences.put("LIST_DIRECT_ACCESS_AIRLINE", DAAirlines);
    	// DIRECT_ACCESS is set here, but with an empty error list the stub ignores it and takes
    	// the success branch.
    	globalPreferences.put("DIRECT_ACCESS", Boolean.TRUE);
    	globalPreferences.put("REDEMPTION_AVAILABILITY",Boolean.TRUE);
    	globalPreferences.put("INTEGRATED_DIRECT_ACCESS",Boolean.TRUE);

    	// Same settings as test 2 plus DIRECT_ACCESS, yet only two flights are expected, not six.
    	DataMap consolidatedResult = ex.fetchAvailabilities(null, globalPreferences, null, null, false, new ErrorList(), null);

    	DataList expected = new DataList();
    	DataMap dm1 = new DataMap();
    	dm1.put("BOOKABLE", "Flight1");
    	expected.add(dm1);
    	DataMap dm2 = new DataMap();
    	dm2.put("BOOKABLE", "Flight2");
    	expected.add(dm2);
    	Assert.assertEquals(expected, consolidatedResult.getDataList("LIST_AVAILABILITY").getFirstDataMap().getDataList("LIST_FLIGHT") );
    }
    
    @Test
    public void testFetchAvailabilities10()
    {
        // Test case with redemption but no it
    	DAAirlines.add("AA");
    	DAAirlines.add("JL");
    	globalPreferences.put("LIST_DIRECT_ACCESS_AIRLINE", DAAirlines);
    	globalPreferences.put("REDEMPTION_AVAILABILITY",Boolean.TRUE);
    	// Redemption is on but INTEGRATED_DIRECT_ACCESS is false; two flights are expected,
    	// against six in test 2.
    	globalPreferences.put("INTEGRATED_DIRECT_ACCESS",Boolean.FALSE);


    	DataMap consolidatedResult = ex.fetchAvailabilities(null, globalPreferences, null, null, false, new ErrorList(), null);

    	DataList expected = new DataList();
    	DataMap dm1 = new DataMap();
    	dm1.put("BOOKABLE", "Flight1");
    	expected.add(dm1);
    	DataMap dm2 = new DataMap();
    	dm2.put("BOOKABLE", "Flight2");
    	expected.add(dm2);
    	Assert.assertEquals(expected, consolidatedResult.getDataList("LIST_AVAILABILITY").getFirstDataMap().getDataList("LIST_FLIGHT") );
    }
    
    @Test
    public void testFetchAvailabilities11()
    {
        // Test case with redemption with error code 5
    	DAAirlines.add("AA");
    	DAAirlines.add("JL");
    	globalPreferences.put("LIST_DIRECT_ACCESS_AIRLINE", DAAirlines);
    	globalPreferences.put("REDEMPTION_AVAILABILITY",Boolean.TRUE);
    	globalPreferences.put("INTEGRATED_DIRECT_ACCESS",Boolean.TRUE);
        ErrorList errorList = new ErrorList();
        // Code 5 makes the stub return an empty map, and record 9113, only when its preferences
        // hold DIRECT_ACCESS, which globalPreferences here lacks.
        errorList.add( 5, "" );
        
    	DataMap consolidatedResult = ex.fetchAvailabilities(null, globalPreferences, null, null, false, errorList, null);

    	DataList expected = new DataList();
    	DataMap dm1 = new DataMap();
    	dm1.put("BOOKABLE", "Flight1");
    	expected.add(dm1);
    	DataMap dm2 = new DataMap();
    	dm2.put("BOOKABLE", "Flight2");
    	expected.add(dm2);
    	Assert.assertEquals(expected, consolidatedResult.getDataList("LIST_AVAILABILITY").getFirstDataMap().getDataList("LIST_FLIGHT"));
    	// Holds only if no stub call received preferences containing DIRECT_ACCESS, since the stub
    	// records 9113 exactly when code 5 and that key are both present.
    	Assert.assertFalse(errorList.isThere(9113));
    }
    

    /**
     * Reads the location map stored under locationXMLTag and checks that a modifier is present
     * exactly when modifierExpected is true.
     */
    private void doTestBuildLocationData(DataMap output,
                                         boolean modifierExpected,
                                         String locationXMLTag)
    {
        //Check that modifier is present or not in result, according to modifierExpected argument
        DataMap departureLocationInfo = output.getDataMap(locationXMLTag);
        // Comparing with == makes a modifier that should be absent fail the test just as a missing
        // expected modifier does.
        Assert.assertTrue(departureLocationInfo.isThere("modifier") == modifierExpected);

        //If IT modifier is expected, check its value
        if (modifierExpected)
        {
            // The modifier value is compared as the string "701", so a number stored under that
            // key would not match.
            Assert.assertEquals(departureLocationInfo.get("modifier"), "701");
        }
    }
}
