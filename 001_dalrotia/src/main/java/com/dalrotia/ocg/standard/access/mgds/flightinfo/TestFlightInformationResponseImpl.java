/*
 * Loads three XML fixtures from the package data folder into data maps before each test, wraps
 * each in a FlightInformationResponseImpl, and asserts what its accessors return. The plain
 * fixture backs the airline, route, date, leg and flag checks, while the code-share fixture backs
 * the operating-airline, suffix and one error-flag check. decodeResponse is also called directly
 * with three strings and must return 0 for no error, 10307 for an error and -1 for a warning.
 */
package com.dalrotia.ocg.standard.access.mgds.flightinfo;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Test;

/**
 * 
 * Unit Testing on FlightInformationResponseImpl.
 * 
 */
public class TestFlightInformationResponseImpl extends ExtendedTestCase {

    // See file(s) in data package folder
    private DataMap dmFlightInfoCodeShare;
    private DataMap dmFlightInfo;
    private FlightInformationResponseImpl flightInfo;
    private FlightInformationResponseImpl flightInfoCodeShare;
    private FlightInformationResponseImpl flightInfoOtherTest;
    private DataMap dmFlightInfoOtherTests;

    @Override
    protected final void setUp() throws Exception {
        super.setUp();

        // setUp runs before every test, so each test gets newly parsed maps and responses and
        // cannot see changes another test made to them.
        this.dmFlightInfo = readDataMapFromXmlPackageFile("FlightInformationRS.xml");
        this.dmFlightInfoCodeShare = readDataMapFromXmlPackageFile("FlightInformationRSCodeShare.xml");
        this.dmFlightInfoOtherTests = readDataMapFromXmlPackageFile("FlightInformationRSMoreTest.xml");
        // Each expected value below comes from these fixtures, so editing an XML file changes what
        // the assertions must match.
        this.flightInfo = new FlightInformationResponseImpl(this.dmFlightInfo);
        this.flightInfoCodeShare = new FlightInformationResponseImpl(this.dmFlightInfoCodeShare);
        this.flightInfoOtherTest = new FlightInformationResponseImpl(this.dmFlightInfoOtherTests);
    }
    
    @Test
    public void testGetAirlineData() {
    	assertEquals("BA", this.flightInfo.getAirlineCode());
    	assertEquals("BRITISH AIRWAYS P.L.C.", this.flightInfo.getAirlineName());
    }

    /**
     * The body is empty, so this passes whenever setUp succeeds, which means the constructor
     * accepted all three fixtures without an exception.
     */
    @Test
    public void testFlightInformationResponseImpl() throws FunctionalException {
    }

    
    @Test
    public void testGetArrivalData() {
    	assertEquals("Berlin-Tegel, DE", this.flightInfo.getArrivalPoint());
    	// Only the presence of the arrival date is asserted; its value is not compared.
    	assertNotNull(this.flightInfo.getArrivalDate());
    }

    @Test
    public void testGetDepartureData() {
    	assertEquals("London-Heathrow, GB", this.flightInfo.getDeparturePoint());
    	assertNotNull(this.flightInfo.getDepartureDate());
    }
    
    @Test
    public void testOperatingAirlineCodeShare() {
    	// In the code-share fixture the operating carrier is given by name only: the name is set
    	// while the code stays null.
    	assertEquals("DELTA AIR LINES", this.flightInfoCodeShare.getOperatingAirlineName());
    	assertNull(this.flightInfoCodeShare.getOperatingAirlineCode());
    }

    @Test
    public void testOperatingAirlineNoCodeShare() {
    	// Without code share both operating fields are null, unlike the code-share case where only
    	// the code is null.
    	assertNull(this.flightInfo.getOperatingAirlineCode());
    	assertNull(this.flightInfo.getOperatingAirlineName());
    }

    @Test
    public void testFlightData() {
    	assertEquals("990", this.flightInfo.getFlightNumber());
    	// The suffix is checked on the code-share response, where none is present.
    	assertNull(this.flightInfoCodeShare.getFlightNumberSuffix());
    }
    
    /**
     * Hard to test, low visibility, but important for compliance :
     * {@link FlightInformationResponseImpl#decodeResponse} should be able to recognize error
     * messages. Since they are not normalized and related to each open GDS, we can only test
     * partially by combining public method.
     */
    @Test
    public void testDecodeResponse() {
        // no error
    	assertEquals(0, this.flightInfo.decodeResponse(null, "", ""));
        // error
    	assertEquals(10307, this.flightInfo.decodeResponse("test", "test", "PROCESSING ERROR"));
        // warning
    	assertEquals(-1, this.flightInfo.decodeResponse("Flifo", "code", "text"));
        // warning with something to drop
    	assertEquals(-1, this.flightInfo.decodeResponse("test", "test", "OPERATED BY"));
        // test extreme #2
    	assertEquals(10307, this.flightInfo.decodeResponse("", "", null));
    }
    
    @Test
    public void testLegInformation(){
    	// The plain fixture holds two legs, so adding or removing a leg in its XML changes this
    	// count.
    	assertEquals(2, this.flightInfo.getLegInformation().length);
    	// @TODO : test more things
    }
    
    @Test
    public void testIsOperated(){
    	assertFalse(this.flightInfo.isOperated());
    }
    
    @Test
    public void testHasCheckFlightNumberError(){
    	assertFalse(this.flightInfo.hasCheckFlightNumberError());
    }
    
    @Test
    public void testHasInvalidCityPairError(){
    	assertFalse(this.flightInfo.hasInvalidCityPairError());
    }
    
    @Test
    public void testIsETicketEligible(){
    	assertTrue(this.flightInfo.isETicketEligible());
    }
    
    @Test
    public void testGetNumberOfStops(){
    	// getNumberOfStops returns an Integer, so the expected value is boxed and compared with
    	// equals.
    	assertEquals(Integer.valueOf(0), this.flightInfo.getNumberOfStops());
    }
    
    @Test
    public void testHasFlightNotOperationalError(){
    	assertFalse(this.flightInfo.hasFlightNotOperationalError());
    	// Neither fixture carries the flight-not-operational error.
    	assertFalse(this.flightInfoCodeShare.hasFlightNotOperationalError());
    }
    
    // TODO better code coverage
}
