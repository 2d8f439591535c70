/*
 * Exercises PassAirRequest.buildPassRequestDataMap, which takes an input map, a global preferences
 * map and a passenger map and returns a request tree rooted at AirAvailabilityRQ. The
 * flight-specific test runs four builds in a row through shared instance fields, so the input and
 * passenger maps carry entries from one run into the next. The multi-airport test builds two
 * requests from identical input and differs only in setMultiAirport. The last test builds from
 * XML-loaded input and checks which time element the Preferences node gets. Each check reads the
 * Preferences node under AirAvailabilityRQ/OriginDestination.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.mgds;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

import org.junit.Test;

/**
 * Test cases for <code>PassAirRequest</code> object.
 * 
 * 
 */
public class TestPassAirRequest extends ExtendedTestCase implements PassAirRequestXML
{

    /**
     * testMultiAirport replaces this instance, while the flight-specific runs reuse it for all
     * four builds.
     */
    private PassAirRequest request = new PassAirRequest();
    /**
     * This map is passed as the global preferences argument in the flight-specific runs and is
     * never filled, so those builds get empty preferences.
     */
    private DataMap apiRequest = new DataMap();
    private DataMap input = new DataMap();
    /**
     * The list-based runs append travellers here and nothing clears it between runs. By the third
     * run (list, 1A) it holds two travellers.
     */
    private DataMap passengerMap = new DataMap();
    /**
     * These three names are attribute keys read from the Preferences node, not child elements.
     */
    private static final String MULTI_AIRPORT = "MultiAirport";
    private static final String MULTI_AIRPORT_ORIG = "MultiAirportOrig";
    private static final String MULTI_AIRPORT_DEST = "MultiAirportDest";
    /**
     * Loaded in setUp but read only by testBuildPassRequestDataMap.
     */
    private DataMap dmInput, dmGlobalPreferences;
    private DataMap dmPassenger;

    /**
     * Setup before executing the tests.
     */
    @Override
    protected final void setUp() throws Exception
    {
        super.setUp();
        // The input and global preferences come from XML resources located through the test's
        // package.
        dmInput = readDataMapFromXmlPackageFile( "input.xml" );
        dmGlobalPreferences = readDataMapFromXmlPackageFile( "globalPreferences.xml" );
        dmPassenger = createPassengerDataMap();
    }

    /**
     * Builds one traveller with first and last name and a TRAVELLER_TYPE map whose CODE is ADT.
     * The list sits under LIST_TRAVELLER, the same key the request builder is given elsewhere.
     */
    private DataMap createPassengerDataMap()
    {
        DataMap dm = new DataMap();
        DataList dlTraveller = new DataList();
        dm.put( "LIST_TRAVELLER", dlTraveller );
        
        DataMap dmTraveller = new DataMap();
        dlTraveller.add( dmTraveller );
        dmTraveller.put( "FIRST_NAME", "Tester" );
        dmTraveller.put( "LAST_NAME", "Testerln" );
        
        DataMap dmCode = new DataMap();
        dmCode.put( "CODE", "ADT" );
        
        dmTraveller.put( "TRAVELLER_TYPE", dmCode );

        return dm;
    }

    /**
     * Test method for
     * {@link PassAirRequest#buildPassRequestDataMap(DataMap, DataMap, DataMap)} with flight specific preferences.
     */
    @Test
    public void testBuildPassRequestDataMapForFlightSpecific() throws Exception
    {
        // Test from traveler list using 1W
        doTestBuildPassRequestDataMapForFlightSpecific( new FlightSpecificPassAirRequestParams( "344", "CO", 1, true, "1W" ) );

        // Test from traveler count using 1W
        doTestBuildPassRequestDataMapForFlightSpecific( new FlightSpecificPassAirRequestParams( "344", "CO", 1, false,
                "1W" ) );

        // Test from traveler list using 1A
        doTestBuildPassRequestDataMapForFlightSpecific( new FlightSpecificPassAirRequestParams( "344", "CO", 1, true,
                "1A" ) );

        // Test from traveler count using 1A
        doTestBuildPassRequestDataMapForFlightSpecific( new FlightSpecificPassAirRequestParams( "344", "CO", 1, false,
                "1A" ) );
    }

    /**
     * Fills the shared maps, builds the request, then checks it. The setup must come first because
     * the build reads input and passengerMap as they stand.
     */
    private void doTestBuildPassRequestDataMapForFlightSpecific( FlightSpecificPassAirRequestParams params )
    {
        setupInputBuildPassRequestDataMapForFlightSpecific( params );

        // input keeps keys from earlier runs. For example, TRAVELLER_COUNT put by run two is still
        // present in runs three and four.
        DataMap result = request.buildPassRequestDataMap( input, apiRequest, passengerMap );

        executeOracleOfBuildPassRequestDataMapForFlightSpecific( params, result );

    }

    /**
     * Asserts that the request preferences contain a FlightSpecific element with the expected airline and flight number.
     * 
     * @param params
     *            the parameters the request was built from
     * @param result
     *            the built request
     */
    private void executeOracleOfBuildPassRequestDataMapForFlightSpecific( FlightSpecificPassAirRequestParams params,
            DataMap result )
    {
        String preferencesPath = "AirAvailabilityRQ/OriginDestination/Preferences";

        // The leading slash makes the path resolve from the root of the result.
        DataMap preferences = result.getDataMap( "/" + preferencesPath );

        assertTrue( "Cannot find FlightSpecific", preferences.isThere( "FlightSpecific" ) );

        assertEquals(preferences.get( "/FlightSpecific/AirlineCode" ), params.getAirline());

        assertEquals( preferences.get( "/FlightSpecific/FlightNumber" ), params.getFlightNumber());
        // The number in party is only checked for 1W
        if ("1W".equals( params.getGds() ) )
        {
            // In both 1W runs the party size is 1: run one has one listed traveller, and run two
            // has TRAVELLER_COUNT 1 with passengerMap still holding that one traveller.
            assertEquals( 1, result.getInteger( "/AirAvailabilityRQ/NumberInParty" ).intValue() );
        }
        
    }

    /**
     * Initializes the input and passenger DataMaps with test data.
     * 
     * @param params
     *            the parameters to fill the DataMaps from
     */
    private void setupInputBuildPassRequestDataMapForFlightSpecific( FlightSpecificPassAirRequestParams params )
    {
        DataList flightPreferenceDataList = new DataList();
        DataMap flightPreferenceDM = new DataMap();
        flightPreferenceDataList.add( flightPreferenceDM );

        // B_DATE is set to the current time on every run, overwriting the previous value.
        input.put( "B_DATE", new Date() );
        input.put( "ENGINE_RBD_FILTERING", Boolean.TRUE );
        input.put( "LIST_FLIGHT_PREFERENCE", flightPreferenceDataList );

        // For MGDS
        input.put( "GDS_CODE", params.getGds() );

        // Count mode puts the number straight into input. List mode adds that many empty traveller
        // maps to passengerMap instead.
        if (!params.isFromTravelerList() )
        {
            input.put( "TRAVELLER_COUNT", new Integer( params.getTravelerCount() ) );
        }
        else
        {
            for (int i = 0; i < params.getTravelerCount(); i++ )
            {
                DataMap passenger = new DataMap();
                // add appends a map to the list under LIST_TRAVELLER, creating the list if needed,
                // as the same call is used at 533.
                passengerMap.add( "LIST_TRAVELLER", passenger );
            }
        }
        // A single flight preference with the airline and flight number expected back in the
        // FlightSpecific element.
        flightPreferenceDM.put( "FLIGHT_NUMBER", params.getFlightNumber() );
        flightPreferenceDM.put( "AIRLINE", params.getAirline() );
    }

    /**
     * Tests the multi airport attributes of the request preferences.
     */
    @Test
    public void testMultiAirport()
    {
        // Global preferences are empty here, so only the input and the multi-airport flag shape
        // the result.
        DataMap globalPreferencesDM = new DataMap();
        DataMap passengerDM = new DataMap();
        DataMap passenger = new DataMap();
        passengerDM.add( "LIST_TRAVELLER", passenger );
        DataMap inputDM = new DataMap();
        inputDM.put( "B_DATE", new Date() );
        inputDM.put( "E_DATE", new Date() );
        inputDM.put( "GDS_CODE", "1G" );
        inputDM.put( "B_TIME_WINDOW", Integer.valueOf( 4 ) );

        DataMap airportDM = new DataMap();
        // Origin and destination share the city code and differ only in FACILITY_CODE: C for the
        // origin, A for the destination.
        airportDM.put( "CITY_CODE", "OSL" );
        airportDM.put( "FACILITY_CODE", "A" );

        DataMap cityDM = new DataMap();
        cityDM.put( "CITY_CODE", "OSL" );
        cityDM.put( "FACILITY_CODE", "C" );

        DataList departureDL = new DataList();
        DataList arrivalDL = new DataList();

        inputDM.put( "LIST_B_LOCATION", departureDL );
        inputDM.put( "LIST_E_LOCATION", arrivalDL );

        departureDL.add( cityDM );
        arrivalDL.add( airportDM );

        // Each location is given both as a list and as a single value, using the same map
        // instances.
        inputDM.put( "B_LOCATION", cityDM );
        inputDM.put( "E_LOCATION", airportDM );

        String preferencesPath = "AirAvailabilityRQ/OriginDestination/Preferences";

        // Multi airport set: a single MultiAirport attribute is expected
        request = new PassAirRequest();
        // With the flag set, one combined MultiAirport attribute of Y replaces the separate origin
        // and destination attributes.
        request.setMultiAirport(true);
        DataMap result1 = request.buildPassRequestDataMap(inputDM, globalPreferencesDM, passengerDM);
        DataMap preferences1 = result1.getDataMap("/" + preferencesPath);
        assertTrue(preferences1.getAttributes().isThere(MULTI_AIRPORT));
        assertFalse(preferences1.getAttributes().isThere(MULTI_AIRPORT_ORIG));
        assertFalse(preferences1.getAttributes().isThere(MULTI_AIRPORT_DEST));
        assertEquals(preferences1.getAttribute(MULTI_AIRPORT), "Y");

        // Multi airport not set: separate origin and destination attributes are expected
        request = new PassAirRequest();
        // A fresh request keeps the flag from the first build from carrying over. With it off,
        // each end gets its own attribute, Y for the C origin and N for the A destination.
        request.setMultiAirport( false );
        DataMap result2 = request.buildPassRequestDataMap( inputDM, globalPreferencesDM, passengerDM );
        DataMap preferences2 = result2.getDataMap( "/" + preferencesPath );
        assertFalse( preferences2.getAttributes().isThere( MULTI_AIRPORT ) );
        assertTrue( preferences2.getAttributes().isThere( MULTI_AIRPORT_ORIG ) );
        assertTrue( preferences2.getAttributes().isThere( MULTI_AIRPORT_DEST ) );
        assertEquals( preferences2.getAttribute( MULTI_AIRPORT_ORIG ), "Y" );
        // The destination is an airport, not a city
        assertEquals( preferences2.getAttribute( MULTI_AIRPORT_DEST ), "N" );
    }

    /**
     * Test <code>buildPassRequestDataMap</code> method.
     */
    @Test
    public void testBuildPassRequestDataMap()
    {
        // The date from the XML is swapped for a runtime Date object before building.
        dmInput.remove( "B_DATE" );
        dmInput.put( "B_DATE", new Date() );

        DataMap dmRequest = request.buildPassRequestDataMap( dmInput, dmGlobalPreferences, dmPassenger );

        assertFalse( dmRequest.isEmpty() );

        assertTrue( dmRequest.getDataMap( "AirAvailabilityRQ" ).isThere( "OriginDestination" ) );

        DataMap dmPreference = dmRequest.getDataMap( "AirAvailabilityRQ" ).getDataMap( "OriginDestination" )
                .getDataMap( "Preferences" );
        // Under this builder the preferences carry Time and no TimeWindow.
        assertTrue( dmPreference.isThere( "Time" ) );

        // 'Time' element is used with PASS connector instead of
        // 'TimeWindow'
        assertFalse( dmPreference.isThere( "TimeWindow" ) );
    }

}
