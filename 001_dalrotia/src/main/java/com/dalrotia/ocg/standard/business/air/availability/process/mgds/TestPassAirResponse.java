package com.dalrotia.ocg.standard.business.air.availability.process.mgds;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Checks the getters against the stored AirAvailabilityRS.xml. The second index is zero-based, as
 * the Fifth flight notes for index 4 show.
 */
public class TestPassAirResponse extends ExtendedTestCase
{

    private DataMap dmAvailabilityRs;
    private PassAirResponse response;

    /**
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected final void setUp() throws Exception
    {
        super.setUp();
        dmAvailabilityRs = readDataMapFromXmlPackageFile( "AirAvailabilityRS.xml" );
        // Built for 1W, the same code the request tests put in GDS_CODE.
        response = new PassAirResponse( "1W" );
        response.setResponse( dmAvailabilityRs );
    }

    /**
     * Test method for {@link PassAirResponse#getFlightDL()}.
     * 
     */
    public void testGetFlightDL()
    {
        DataList dlFlights = response.getFlightDL();

        assertFalse( dlFlights.isEmpty() );
        // The file holds 12 flights, and getNoOfFlights(0) must agree with this size.
        assertEquals( 12, dlFlights.size() );
    }

    /**
     * Test method for {@link PassAirResponse#getNoOfFlights(int)}.
     * 
     */
    public void testGetNoOfFlights()
    {
        // There are 12 nodes for flights in the response XML.
        assertEquals( 12, response.getNoOfFlights( 0 ) );
    }

    /**
     * Test method for {@link PassAirResponse#getJourneyTime(int, int)}.
     * 
     */
    public void testGetJourneyTime()
    {
        String time = response.getJourneyTime( 1, 1 );

        // Hours are the first two characters and minutes follow one separator character. Here that
        // is 01 and 20.
        assertEquals( "01", time.substring( 0, 2 ) );
        assertEquals( "20", time.substring( 3 ) );
    }

    /**
     * Test method for {@link PassAirResponse#getChangeOfAirportIndicator(int, int, int)}.
     * 
     */
    public void testGetChangeOfAirportIndicator()
    {
        assertEquals( "N", response.getChangeOfAirportIndicator( 1, 1, 0 ) );
    }

    /**
     * Test method for {@link PassAirResponse#getCancelledIndicator(int, int, int)}.
     * 
     */
    public void testGetCancelledIndicator()
    {
        // Fields without data come back as null, not as an empty string or a default indicator.
        // The null checks here and below rely on this.
        assertNull( response.getCancelledIndicator( 1, 1, 0 ) );
    }

    /**
     * Tests the departure data getters of {@link PassAirResponse}.
     * 
     */
    public void testGetDepartureData()
    {
        assertEquals( "CDG", response.getDepartureAirportCode( 1, 1, 0 ) );
        assertEquals( "Paris-Charles de Gaulle, FR", response.getDepartureAirportName( 1, 1, 0 ) );

        assertNotNull( response.getDepartureDate( 1, 1, 0 ) );
        assertNotNull( response.getDepartureTime( 1, 1, 0 ) );

        assertNull( response.getDepartureTerminal( 1, 1, 0 ) );
    }

    /**
     * Tests the arrival data getters of {@link PassAirResponse}.
     * 
     */
    public void testGetArrivalData()
    {
        assertEquals( "LHR", response.getArrivalAirportCode( 1, 1, 0 ) );
        assertEquals( "London-Heathrow, GB", response.getArrivalAirportName( 1, 1, 0 ) );

        assertNotNull( response.getArrivalDate( 1, 1, 0 ) );
        assertNotNull( response.getArrivalTime( 1, 1, 0 ) );

        assertNull( response.getArrivalTerminal( 1, 1, 0 ) );

        assertNull(response.getArrivalChangeOfDay( 1, 1, 0 ) );
    }

    /**
     * Tests the carrier data getters of {@link PassAirResponse}.
     * 
     */
    public void testGetCarrierData()
    {
        assertEquals( "AF", response.getCarrierAirlineCode( 1, 1, 0 ) );
        assertEquals( "1680", response.getCarrierFlightNumber( 1, 1, 0 ) );

        assertNull( response.getCarrierAirlineName( 1, 1, 0 ) );
        assertNull( response.getCarrierSuffix( 1, 1, 0 ) );
    }

    /**
     * Tests the operating carrier data getters of {@link PassAirResponse}.
     * 
     */
    public void testGetOperatingCarrierData()
    {
        // Checked on index (0, 0, 0), unlike most getters here, which use (1, 1, 0).
        assertEquals( "WX", response.getOperatingCarrierAirlineCode( 0, 0, 0 ) );
        assertEquals( "OPERATED BY CITYJET", response.getOperatingCarrierFreeText( 0, 0, 0 ) );

        assertNull( response.getOperatingCarrierAirlineName( 0, 0, 0 ) );
        assertNull( response.getOperatingCarrierFlightNumber( 0, 0, 0 ) );
        assertNull( response.getOperatingCarrierSuffix( 0, 0, 0 ) );        
    }

    /**
     * Tests the equipment data getters of {@link PassAirResponse}.
     * 
     */
    public void testEquipmentData()
    {
        assertEquals( "320", response.getEquipmentCode( 1, 1, 0 ) );
        assertEquals( "Airbus Industrie A320-100/200", response.getEquipmentName( 1, 1, 0 ) );
    }

    /**
     * Test method for {@link PassAirResponse#getNoOfStops(int, int, int)}.
     * 
     */
    public void testGetNoOfStops()
    {
        // The stop count is returned as the string "0", not as a number.
        assertEquals( "0", response.getNoOfStops( 0, 1, 0 ) );
    }

    /**
     * Test method for {@link PassAirResponse#getMealsServed(int, int, int)}.
     * 
     */
    public void testGetMealsServed()
    {
        assertEquals( "B", response.getMealsServed( 0, 1, 0 ) );
    }

    /**
     * Tests {@link PassAirResponse#getFlightDuration(int, int, int)} and
     * {@link PassAirResponse#getOnTimeInfo(int, int, int)}.
     * 
     */
    public void testGetFlightDuration()
    {
        assertNull( response.getFlightDuration( 0, 0, 0 ) );
        assertNull( response.getOnTimeInfo( 0, 1, 0 ) );
    }

    /**
     * Test method for {@link PassAirResponse#getElectronicTicketingIndicator(int, int, int)}.
     * 
     */
    public void testGetElectronicTicketingIndicator()
    {
        assertEquals( "Y", response.getElectronicTicketingIndicator( 0, 1, 0 ) );
    }

    /**
     * Test method for {@link PassAirResponse#getTrafficRestrictions(int, int, int)}.
     * 
     */
    public void testGetTrafficRestrictions()
    {
        // Fifth flight
        assertEquals( "Q", response.getTrafficRestrictions( 0, 4, 0 ) );
    }

    /**
     * Tests the class of service getters of {@link PassAirResponse}.
     * 
     */
    public void testGetClassOfServicesData()
    {
        // Fifth flight
        assertEquals( 15, response.getNoOfClassOfServices( 0, 4, 0 ) );

        // Class index 5 is the sixth of the 15 classes of service.
        assertEquals( "B", response.getClassOfService( 0, 4, 0, 5 ) );
        
        // The class status is a string, here "9".
        assertEquals( "9", response.getClassStatus( 0, 4, 0, 5 ) );
    }
}
