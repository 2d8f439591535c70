/*
 * Unit tests for ProcessFlexPricer that check its trip-type conversion, configuration checks,
 * local date-span computation and search-data adjustment. Most tests build a Mockito mock of
 * ProcessFlexPricer and switch only the method under test to its real code with doCallRealMethod.
 * Its helper calls, such as decodeLocation, getService or getCurrentDate, then return stubbed
 * values or Mockito defaults. The search-adjustment tests build FareShopper, Panel, Search and
 * Element graphs through the private factories at the bottom of the class. They then assert that
 * the original destinations stay unchanged while the adjusted destinations hold the expected
 * airport or city data. A fresh request DataMap is parsed from inline XML before every test, so
 * tests that mutate it do not affect each other.
 */
package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.jcp.business.datetime.DateTimeConverterService;
import com.dalrotia.jcp.business.datetime.DateTimeRequest;
import com.dalrotia.jcp.business.datetime.MockDateTimeConverterService;
import com.dalrotia.jcp.business.datetime.data.DateTimeItem;
import com.dalrotia.jcp.business.datetime.data.DateTimeType;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.MinMaxRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.FileToDataMapUtil;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.rmi.RemoteException;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestProcessFlexPricer
{
	/**
	 * Request map rebuilt by setUp before every test, so testConvertTripType_R_to_R_2_Destination
	 * can add a destination and overwrite TRIP_TYPE without leaking into other tests.
	 */
	private DataMap         request    = null ;
	/**
	 * Scratch buffer holding the XML text; it is replaced with a new instance each time a request
	 * or destination block is built, so earlier content never carries over.
	 */
	private StringBuffer    sb         = null ;
	/**
	 * Parser shared by buildRequestDataMap and the two-destination test; it is created in setUp
	 * and must exist before any XML is parsed.
	 */
	private XML2DMParser    xml2DataMap = null ;
	
	/**
	 * Pricing-type codes set on Search objects in the adjustSearchData tests; each test sets the
	 * panel and itinerary searches independently, so they can differ, as in
	 * testDontAdjustSearchData_MultiAirports.
	 */
	private final String PRICING_BY_CITY_PAIR = "C" ;
	private final String PRICING_BY_ITINERARY = "I" ;

	/**
	 * Runs before each test: the parser is created first because buildRequestDataMap depends on
	 * it.
	 */
	@Before
	public void setUp() throws TransformationException
	{
		this.xml2DataMap = new XmlToDataMapParser( true, false, false, false, true, true, false) ;
		this.request = buildRequestDataMap() ;
	}
    private DataMap buildRequestDataMap() throws TransformationException, ClassCastException 
	{
		DataMap ret = null ;
		sb          = new StringBuffer() ;
		sb.append( "<RESPONSE>") ;
		sb.append( "  <LIST_DESTINATION>") ;
		sb.append( "    <B_DATE>200707141017</B_DATE>") ;
		sb.append( "    <DATE_RANGE>") ;
		sb.append( "      <QUALIFIER>C</QUALIFIER>") ;
		sb.append( "      <VALUE>3</VALUE>") ;
		sb.append( "    </DATE_RANGE>") ;
		sb.append( "    <E_LOCATION>CDG</E_LOCATION>") ;
		sb.append( "    <B_LOCATION>SYD</B_LOCATION>") ;
		sb.append( "    <B_ANY_TIME>true</B_ANY_TIME>") ;
		sb.append( "  </LIST_DESTINATION>") ;
		sb.append( "  <PRICE_IN_EURO>false</PRICE_IN_EURO>") ;
		sb.append( "  <LIST_TRAVELLER>") ;
		sb.append( "    <TRAVELLER_TYPE>") ;
		sb.append( "      <CODE>ADT</CODE>") ;
		sb.append( "    </TRAVELLER_TYPE>") ;
		sb.append( "    <TITLE>MR</TITLE>") ;
		sb.append( "    <LAST_NAME>Phil</LAST_NAME>") ;
		sb.append( "    <IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>") ;
		sb.append( "    <FIRST_NAME>Tester</FIRST_NAME>") ;
		sb.append( "    <AWARD_ACCOUNT>") ;
		sb.append( "    </AWARD_ACCOUNT>") ;
		sb.append( "    <HAS_INFANT>false</HAS_INFANT>") ;
		sb.append( "  </LIST_TRAVELLER>") ;
		sb.append( "  <TRIP_TYPE>M</TRIP_TYPE>") ;
		sb.append( "  <DISPLAY_TYPE>1</DISPLAY_TYPE>") ;
		sb.append( "  <SITE>QFD</SITE>") ;
		sb.append( "  <PRICING_TYPE>I</PRICING_TYPE>") ;
		sb.append( "  <FLOW_SIGNATURE>") ;
		sb.append( "    <BOOKING_TYPE>0</BOOKING_TYPE>") ;
		sb.append( "    <INITIAL_PRODUCT>1</INITIAL_PRODUCT>") ;
		sb.append( "    <TRANSACTION>0</TRANSACTION>") ;
		sb.append( "  </FLOW_SIGNATURE>") ;
		sb.append( "  <LANGUAGE>GB</LANGUAGE>") ;
		sb.append( "  <LIST_CFF_SET>") ;
		sb.append( "    <PANEL_TYPE>A</PANEL_TYPE>") ;
		sb.append( "    <LIST_COMMERCIAL_FARE_FAMILY>") ;
		sb.append( "      <CODE>-ALL-</CODE>") ;
		sb.append( "    </LIST_COMMERCIAL_FARE_FAMILY>") ;
		sb.append( "  </LIST_CFF_SET>") ;
		sb.append( "</RESPONSE>") ;
		// The parser result is unwrapped at RESPONSE; a missing root would make getDataMap fail
		// before any test runs.
		ret = xml2DataMap.parser( sb.toString()).getDataMap( "RESPONSE") ;
		return ret ;
	}
	/**
	 * With the single destination from setUp, convertTripType is expected to rewrite trip type M
	 * to O in place on the request map.
	 */
	@Test
	public void testConvertTripType_M_to_O() throws TransformationException
	{
		ProcessFlexPricer.convertTripType( request) ;
		// The result is read back from the same map, because convertTripType mutates its argument.
		final String tripType = request.getString( "TRIP_TYPE") ;
		assertEquals( "Trip Type should be changed to O", tripType, "O") ;
	}
    /**
     * Counterpart to the M-to-O test: with a second destination added, CDG to SYD, and trip type
     * forced to R, the conversion must leave R untouched.
     */
    @Test
	public void testConvertTripType_R_to_R_2_Destination() throws TransformationException
	{
		sb = new StringBuffer() ;
		sb.append( "<RESPONSE>") ;
		sb.append( "  <LIST_DESTINATION>") ;
		sb.append( "    <B_DATE>200707201017</B_DATE>") ;
		sb.append( "    <DATE_RANGE>") ;
		sb.append( "      <QUALIFIER>C</QUALIFIER>") ;
		sb.append( "      <VALUE>3</VALUE>") ;
		sb.append( "    </DATE_RANGE>") ;
		sb.append( "    <E_LOCATION>SYD</E_LOCATION>") ;
		sb.append( "    <B_LOCATION>CDG</B_LOCATION>") ;
		sb.append( "    <B_ANY_TIME>true</B_ANY_TIME>") ;
		sb.append( "  </LIST_DESTINATION>") ;
		sb.append( "</RESPONSE>") ;
		// The block is parsed with the same parser and unwrapped at RESPONSE, and the resulting
		// map is added as a further LIST_DESTINATION entry.
		DataMap destinationReturn = xml2DataMap.parser( sb.toString()).getDataMap( "RESPONSE") ;
		// add is used instead of put so the existing SYD to CDG destination remains and the
		// request carries two destination entries.
		request.add( "LIST_DESTINATION",destinationReturn) ;
		// TRIP_TYPE is overwritten only after the destinations are in place, and convertTripType
		// runs after both changes.
		this.request.put( "TRIP_TYPE", "R") ;
		ProcessFlexPricer.convertTripType( request) ;
		final String tripType = request.getString( "TRIP_TYPE") ;
		assertEquals( "Trip Type should stay R", tripType, "R") ;
	}
	/**
	 * Miles pricing on, with both site tax flags SITE_FP_REQUEST_YQR and SITE_FP_REQUEST_UST read
	 * as false: checkConfig must pass without a FareFunctionalException.
	 */
	@Test
	public void testCheckConfigNoExceptionThrownWithMilesActivated() throws KeyNotFoundException, RemoteException
	{
		// Only checkConfig runs real code on this mock; all other ProcessFlexPricer methods return
		// Mockito defaults.
		ProcessFlexPricer process = Mockito.mock( ProcessFlexPricer.class) ;
		Settings settings = Mockito.mock( Settings.class) ;
		SiteContext siteContext = Mockito.mock( SiteContext.class) ;
		
		Mockito.when( settings.isPricingWithPublishedMiles()).thenReturn( new Boolean( true)) ;
		Mockito.when( siteContext.getBooleanParameter( "SITE_FP_REQUEST_YQR")).thenReturn( new Boolean( false)) ;
		Mockito.when( siteContext.getBooleanParameter( "SITE_FP_REQUEST_UST")).thenReturn( new Boolean( false)) ;

		try
		{
			// doCallRealMethod must be set before the call; otherwise the mock returns immediately
			// and the test would pass without testing anything.
			Mockito.doCallRealMethod().when( process).checkConfig( settings, siteContext) ;
			process.checkConfig( settings, siteContext) ;
		} 
		catch( FareFunctionalException xApplication)
		{
			fail( "No exception should have been thrown") ;
		}
	}
	/**
	 * Miles pricing off: no site parameter is stubbed, so the test expects checkConfig to throw
	 * nothing whatever the unstubbed siteContext returns.
	 */
	@Test
	public void testCheckConfigNoExceptionThrown()
	{
		ProcessFlexPricer process = Mockito.mock( ProcessFlexPricer.class) ;
		Settings settings = Mockito.mock( Settings.class) ;
		SiteContext siteContext = Mockito.mock( SiteContext.class) ;
		
		Mockito.when( settings.isPricingWithPublishedMiles()).thenReturn( new Boolean( false)) ;

		try
		{
			Mockito.doCallRealMethod().when( process).checkConfig( settings, siteContext) ;
			process.checkConfig( settings, siteContext) ;
		} 
		catch( FareFunctionalException xApplication)
		{
			fail( "No exception should have been thrown") ;
		}
	}
	/**
	 * Miles pricing on with the YQR flag true and UST false: checkConfig must throw a
	 * FareFunctionalException whose error id equals ERROR_AWARD_PRICER_YQR_TAX_NOT_SUPPORTED.
	 */
	@Test
	public void testCheckConfigWithMilesActivatedException9914() throws KeyNotFoundException, RemoteException
	{
		ProcessFlexPricer process = Mockito.mock( ProcessFlexPricer.class) ;
		Settings settings = Mockito.mock( Settings.class) ;
		SiteContext siteContext = Mockito.mock( SiteContext.class) ;
		
		Mockito.when( settings.isPricingWithPublishedMiles()).thenReturn( Boolean.valueOf( true)) ;
		Mockito.when( FareDatabaseHandler.getBooleanParameter( siteContext, "SITE_FP_REQUEST_YQR")).thenReturn( new Boolean( true)) ;
		Mockito.when( FareDatabaseHandler.getBooleanParameter( siteContext, "SITE_FP_REQUEST_UST")).thenReturn( new Boolean( false)) ;
		try
		{
			Mockito.doCallRealMethod().when( process).checkConfig( settings, siteContext) ;
			process.checkConfig( settings, siteContext) ;
			// Reached only if checkConfig returns normally, which turns a missing exception into a
			// failure.
			fail( "A 4004-9914 exception should have been thrown") ;
		} 
		catch( FareFunctionalException xApplication)
		{
			// Only the error id is compared, so any other FareFunctionalException raised by
			// checkConfig fails this assertion.
			assertTrue( xApplication.getErrorId().equals( FlexPricerMessages.ERROR_AWARD_PRICER_YQR_TAX_NOT_SUPPORTED)) ;
		}
	}
	/**
	 * Mirror of the YQR case: the UST flag is true and YQR false, and the expected error id is
	 * ERROR_AWARD_PRICER_UST_TAX_NOT_SUPPORTED.
	 */
	@Test
	public void testCheckConfigWithMilesActivatedException9915() throws KeyNotFoundException, RemoteException
	{
		ProcessFlexPricer process = Mockito.mock( ProcessFlexPricer.class) ;
		Settings settings = Mockito.mock( Settings.class) ;
		SiteContext siteContext = Mockito.mock( SiteContext.class) ;
		
		Mockito.when( settings.isPricingWithPublishedMiles()).thenReturn( Boolean.valueOf( true)) ;
		Mockito.when( FareDatabaseHandler.getBooleanParameter( siteContext, "SITE_FP_REQUEST_YQR")).thenReturn( new Boolean( false)) ;
		Mockito.when( FareDatabaseHandler.getBooleanParameter( siteContext, "SITE_FP_REQUEST_UST")).thenReturn( new Boolean( true)) ;
		try
		{
			Mockito.doCallRealMethod().when( process).checkConfig( settings, siteContext) ;
			process.checkConfig( settings, siteContext) ;
			fail( "A 4004-9915 exception should have been thrown") ;
		} 
		catch( FareFunctionalException xApplication)
		{
			assertTrue( xApplication.getErrorId().equals( FlexPricerMessages.ERROR_AWARD_PRICER_UST_TAX_NOT_SUPPORTED)) ;
		}
	}
	/**
	 * The four checkInvertedPricingInComplex tests walk the three settings flags. Only the case
	 * where ADC rebooking, international mode and inverted pricing are all true is expected to
	 * throw.
	 */
	@Test
	public void testCheckInvertedPricingInComplexNonADCRebooking()
	{
		Settings settings = Mockito.mock( Settings.class) ;
		ProcessFlexPricer process = Mockito.mock( ProcessFlexPricer.class) ;
		// Only the rebooking flag is stubbed; the international and inverted-pricing getters on
		// the Settings mock return Mockito's default false.
		Mockito.when( settings.isADCFlexPricerRebookingFlow()).thenReturn( Boolean.valueOf( false)) ;
		try
		{
			Mockito.doCallRealMethod().when( process).checkInvertedPricingInComplex( settings) ;
			process.checkInvertedPricingInComplex( settings) ;
		} 
		catch( FareFunctionalException xApplication)
		{
			fail( "No exception should have been thrown") ;
		}
	}
	/**
	 * ADC rebooking is on but international mode is off, and inverted pricing is left at the mock
	 * default, so no exception is expected.
	 */
	@Test
	public void testCheckInvertedPricingInComplexADCRebookingNonInternationalMode()
	{
		Settings settings = Mockito.mock( Settings.class) ;
		ProcessFlexPricer process = Mockito.mock( ProcessFlexPricer.class) ;
		Mockito.when( settings.isADCFlexPricerRebookingFlow()).thenReturn( Boolean.valueOf( true)) ;
		Mockito.when( settings.isUseInternationalMode()).thenReturn( Boolean.valueOf( false)) ;
		try
		{
			Mockito.doCallRealMethod().when( process).checkInvertedPricingInComplex( settings) ;
			process.checkInvertedPricingInComplex( settings) ;
		} 
		catch( FareFunctionalException xApplication)
		{
			fail( "No exception should have been thrown") ;
		}
	}
	/**
	 * Rebooking and international mode are on, but inverted pricing is explicitly false; this is
	 * one flag short of the failing combination.
	 */
	@Test
	public void testCheckInvertedPricingInComplexADCRebookingInternationalNonInvertedPricing()
	{
		Settings settings = Mockito.mock( Settings.class) ;
		ProcessFlexPricer process = Mockito.mock( ProcessFlexPricer.class) ;
		Mockito.when( settings.isADCFlexPricerRebookingFlow()).thenReturn( Boolean.valueOf( true)) ;
		Mockito.when( settings.isUseInvertedPricing()).thenReturn( Boolean.valueOf( false)) ;
		Mockito.when( settings.isUseInternationalMode()).thenReturn( Boolean.valueOf( true)) ;
		try
		{
			Mockito.doCallRealMethod().when( process).checkInvertedPricingInComplex( settings) ;
			process.checkInvertedPricingInComplex( settings) ;
		} 
		catch( FareFunctionalException xApplication)
		{
			fail( "No exception should have been thrown") ;
		}
	}
	/**
	 * All three flags are true, which is the combination that must raise the configuration error.
	 */
	@Test
	public void testCheckInvertedPricingInComplexADCRebookingInternationalInvertedPricing()
	{
		Settings settings = Mockito.mock( Settings.class) ;
		ProcessFlexPricer process = Mockito.mock( ProcessFlexPricer.class) ;
		Mockito.when( settings.isADCFlexPricerRebookingFlow()).thenReturn( Boolean.valueOf( true)) ;
		Mockito.when( settings.isUseInternationalMode()).thenReturn( Boolean.valueOf( true)) ;
		Mockito.when( settings.isUseInvertedPricing()).thenReturn( Boolean.valueOf( true)) ;
		try
		{
			Mockito.doCallRealMethod().when( process).checkInvertedPricingInComplex( settings) ;
			process.checkInvertedPricingInComplex( settings) ;
			fail( "A 4004-3 exception should have been thrown") ;
		} 
		catch( FareFunctionalException xApplication)
		{
			// The error is identified by its event log case text rather than an error id, so this
			// assertion depends on getEventLogItem being filled in on the thrown exception.
			assertEquals( "INVALID CONFIG", xApplication.getEventLogItem().getEventCase()) ;
		}
	}
	/**
	 * Checks that computeLocalDateTimeForDepartureCity stores the first departure location and a
	 * min/max date span converted to GMT from the site's span parameters. With now at 12:00, the
	 * city clock reads 07:00, which converts to 11:00 GMT. H0 then gives a minimum of 11:00 and H6
	 * a maximum of 17:00.
	 */
	@Test
    public void testComputeLocalDateTimeForDepartureCity() throws Exception
    {
		// One hour in milliseconds, used to offset every date below.
		final int ONE_HOUR = 60*60*1000;
		Date dateToUse = new Date() ;
		// Local time in the departure city, five hours behind the fixed current date.
		Date dateInLocation = new Date( dateToUse.getTime() - 5*ONE_HOUR) ;
		// GMT equivalent of that local time, one hour behind the current date; this is the value
		// the span must start from.
		Date dateInLocationInGMT = new Date( dateToUse.getTime() - 1*ONE_HOUR) ;
		final String INPUT_MIN_DATE = "H0";
		final String INPUT_MAX_DATE = "H6";
		
		//Equivalent to H0 in GMT.
		final long EXPECTED_MIN = dateInLocationInGMT.getTime();
		// The maximum is six hours after the minimum, matching the six in the H6 parameter.
		final long EXPECTED_MAX = EXPECTED_MIN  + 6L*ONE_HOUR;

    	FareShopper entity = new FareShopper() ;
    	// The request is read from an XML file in this test's package; its first destination's
    	// B_LOCATION is the location used for the stubs below.
    	DataMap dmRequest = FileToDataMapUtil.readDataMapFromXmlPackageFile( this, "DATAMAP_IN_RT.xml") ;
    	// The stubs are keyed on this exact code, so they only match if the method under test
    	// looks up the same first destination.
    	String location = dmRequest.getStringByXPath( "/LIST_DESTINATION[0]/B_LOCATION") ;
    	
    	MockSiteContext siteContext = new MockSiteContext() ;
    	// The site span parameters are set on a concrete MockSiteContext rather than a Mockito
    	// mock, so the real lookup code reads them.
    	siteContext.putParameter("SITE_MIN_AVAIL_DATE_SPAN", INPUT_MIN_DATE);
    	siteContext.putParameter("SITE_MAX_AIR_DATE_SPAN", INPUT_MAX_DATE);
    	
    	LocalToGMTDateService localToGMTDateService = Mockito.mock( LocalToGMTDateService.class) ;
    	// The converter is built over the site context and the mocked GMT service, so conversions
    	// inside the method use the stubbed dates.
    	DateTimeConverterService dateTimeConverterService = new MockDateTimeConverterService( siteContext, localToGMTDateService) ;
    	
    	ProcessFlexPricer process = Mockito.mock( ProcessFlexPricer.class) ;
    	Mockito.when( localToGMTDateService.getNowInCity( location)).thenReturn( dateInLocation) ;
    	Mockito.when( localToGMTDateService.getLocalDateInGMT( dateInLocation, location)).thenReturn( dateInLocationInGMT) ;
    	// getService and getCurrentDate are stubbed on the same mock, so the real method under
    	// test gets the converter above and a fixed now instead of the system clock.
    	Mockito.when( process.getService()).thenReturn( dateTimeConverterService) ;
    	Mockito.when( process.getCurrentDate()).thenReturn( dateToUse) ;
    	
    	
    	// Only computeLocalDateTimeForDepartureCity runs real code; it writes its results into
    	// entity rather than returning them.
    	Mockito.doCallRealMethod().when( process).computeLocalDateTimeForDepartureCity( entity, dmRequest) ;
    	process.computeLocalDateTimeForDepartureCity( entity, dmRequest) ;
    	
    	// The location stored on the entity must match the first destination's code from the data
    	// file.
    	assertEquals( "DEN", entity.getLocalAvailabilityLocation());
    	MinMaxRange<Date> minMax = entity.getLocalAvailabilityDateSpan() ;
    	assertNotNull( minMax) ;
    	assertNotNull( minMax.min()) ;
    	assertNotNull( minMax.max()) ;
    	assertEquals( EXPECTED_MIN, minMax.min().getTime()) ;
    	assertEquals( EXPECTED_MAX, minMax.max().getTime()) ;
    }
	
	/**
	 * City-pair pricing on both the panel and the itinerary search: adjustSearchData must fill the
	 * adjusted destinations with names from decodeLocation while the original destinations keep
	 * their names.
	 */
	@Test
	public void testAdjustSearchData()
	{
		String pricingTypeForTest = PRICING_BY_CITY_PAIR ;
		
		FareShopper fs = new FareShopper() ;
		// The panel list is created before addPanel is called, and an itinerary flight solution is
		// added here; testDontAdjustSearchData_MultiAirports leaves that solution out.
		fs.createListPanel() ;
		fs.addFlightSolutionToItinerary( new Panel()) ;
		
		Panel panel = createPanel("HOU", "Hobby", "HOU", "Houston", "MEX", "Juarez International", "MEX", "Mexico") ;
		panel.getSearchInfo().setPricingType( pricingTypeForTest) ;
		fs.addPanel( panel) ;
		// A single flight HOU to MEX, so each end maps to one airport, which is looked up through
		// decodeLocation.
		panel.getFlightGroupAt( 0).addFlight( createFlight("HOU", "HOU", "MEX", "MEX")) ;
		
		Search itinerarySearch = createSearchData("HOU", "Hobby", "HOU", "Houston", "MEX", "Juarez International", "MEX", "Mexico") ;
		fs.setItinerarySearchData( itinerarySearch) ;
		fs.getItinerarySearchData().setPricingType( pricingTypeForTest) ;

		// The decoded names differ from those in the search, so the assertions can tell whether
		// the adjusted data came from decodeLocation or was copied from the search.
		Location locationHOU = createLocation( "HOU", "Obiwan", "HOU", "Houhou") ;
		Location locationMEX = createLocation( "MEX", "Pepito", "MEX", "Mexiiiiico") ;

		SiteContext context = Mockito.mock( SiteContext.class) ;
		
		ProcessFlexPricer process = Mockito.mock( ProcessFlexPricer.class) ;
		// decodeLocation is stubbed per airport code; any other code would return null from the
		// mock.
		Mockito.when( process.decodeLocation( context, "HOU")).thenReturn( locationHOU) ;
		Mockito.when( process.decodeLocation( context, "MEX")).thenReturn( locationMEX) ;
		Mockito.doCallRealMethod().when( process).adjustSearchData( fs, context) ;
    	
		process.adjustSearchData( fs, context) ;
		
		// The original destination keeps its codes and decoded names.
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getLocation(), "HOU") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getCity(), "HOU") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getLocationDecoded(), "Hobby") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		// The adjusted destination carries the stubbed decoded names for HOU and MEX.
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getFrom().getLocationDecoded(), "Obiwan") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getFrom().getCityDecoded(), "Houhou") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getLocation(), "MEX") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getCity(), "MEX") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getLocationDecoded(), "Juarez International") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getCityDecoded(), "Mexico") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getLocationDecoded(), "Pepito") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getCityDecoded(), "Mexiiiiico") ;

		// The same split between original and adjusted data is expected on the itinerary search as
		// on the panel.
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getLocation(), "HOU") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getCity(), "HOU") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getLocationDecoded(), "Hobby") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getFrom().getLocationDecoded(), "Obiwan") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getFrom().getCityDecoded(), "Houhou") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getLocation(), "MEX") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getCity(), "MEX") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getLocationDecoded(), "Juarez International") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getCityDecoded(), "Mexico") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getLocationDecoded(), "Pepito") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getCityDecoded(), "Mexiiiiico") ;
	}
	
	/**
	 * Itinerary pricing where the two flights in the group use different airports of the same
	 * cities, HOU or IAH to CDG or ORY. The adjusted destination is expected at city level: the
	 * arrival becomes PAR with Paris as its decoded name, and the departure is decoded as Houston.
	 */
	@Test
	public void testAdjustSearchData_MultiAirports()
	{
		String pricingTypeForTest = PRICING_BY_ITINERARY ;
		
		FareShopper fs = new FareShopper() ;
		fs.createListPanel() ;
		fs.addFlightSolutionToItinerary( new Panel()) ;
		
		Panel panel = createPanel("HOU", "Hobby", "HOU", "Houston", "CDG", "Charles de Gaulle", "PAR", "Paris") ;
		panel.getSearchInfo().setPricingType( pricingTypeForTest) ;
		fs.addPanel( panel) ;
		panel.getFlightGroupAt( 0).addFlight( createFlight("HOU", "HOU", "CDG", "PAR")) ;
		// The second flight shares the cities but not the airports with the first, which is the
		// multi-airport case this test covers.
		panel.getFlightGroupAt( 0).addFlight( createFlight( "IAH", "HOU", "ORY", "PAR")) ;
		
		Search itinerarySearch = createSearchData("HOU", "Hobby", "HOU", "Houston", "CDG", "Charles de Gaulle", "PAR", "Paris") ;
		fs.setItinerarySearchData( itinerarySearch) ;
		fs.getItinerarySearchData().setPricingType( pricingTypeForTest) ;

		SiteContext context = Mockito.mock( SiteContext.class) ;
		
		// A real instance is used here because nothing needs stubbing; the expected city-level
		// names come from the location data already in the search and flights.
		ProcessFlexPricer process = new ProcessFlexPricer() ;
    	
		process.adjustSearchData( fs, context) ;
		
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getLocation(), "HOU") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getCity(), "HOU") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getLocationDecoded(), "Hobby") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getFrom().getLocationDecoded(), "Houston") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getLocation(), "CDG") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getCity(), "PAR") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getLocationDecoded(), "Charles de Gaulle") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getCityDecoded(), "Paris") ;
		// The arrival location code is replaced by the city code, so the adjusted data no longer
		// names a single airport.
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getLocation(), "PAR") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getCity(), "PAR") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getLocationDecoded(), "Paris") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getCityDecoded(), "Paris") ;

		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getLocation(), "HOU") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getCity(), "HOU") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getLocationDecoded(), "Hobby") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getLocation(), "CDG") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getCity(), "PAR") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getLocationDecoded(), "Charles de Gaulle") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getCityDecoded(), "Paris") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getFrom().getLocationDecoded(), "Houston") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getLocation(), "PAR") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getCity(), "PAR") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getLocationDecoded(), "Paris") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getCityDecoded(), "Paris") ;
	}
	
	/**
	 * Same flights as the multi-airport test, but the panel uses city-pair pricing and no
	 * itinerary flight solution is added. The adjusted destinations are expected to equal the
	 * originals, with airports CDG and Hobby kept.
	 */
	@Test
	public void testDontAdjustSearchData_MultiAirports()
	{
		String panelPricingTypeForTest = PRICING_BY_CITY_PAIR ;
		String itineraryPricingTypeForTest = PRICING_BY_ITINERARY ;
		
		FareShopper fs = new FareShopper() ;
		// Unlike the previous test, addFlightSolutionToItinerary is not called here.
		fs.createListPanel() ;
		
		Panel panel = createPanel("HOU", "Hobby", "HOU", "Houston", "CDG", "Charles de Gaulle", "PAR", "Paris") ;
		panel.getSearchInfo().setPricingType( panelPricingTypeForTest) ;
		fs.addPanel( panel) ;
		panel.getFlightGroupAt( 0).addFlight( createFlight("HOU", "HOU", "CDG", "PAR")) ;
		panel.getFlightGroupAt( 0).addFlight( createFlight( "IAH", "HOU", "ORY", "PAR")) ;
		
		Search itinerarySearch = createSearchData("HOU", "Hobby", "HOU", "Houston", "CDG", "Charles de Gaulle", "PAR", "Paris") ;
		fs.setItinerarySearchData( itinerarySearch) ;
		fs.getItinerarySearchData().setPricingType( itineraryPricingTypeForTest) ;

		SiteContext context = Mockito.mock( SiteContext.class) ;
		
		ProcessFlexPricer process = new ProcessFlexPricer() ;
    	
		process.adjustSearchData( fs, context) ;
		
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getLocation(), "HOU") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getCity(), "HOU") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getLocationDecoded(), "Hobby") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getFrom().getLocationDecoded(), "Hobby") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getLocation(), "CDG") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getCity(), "PAR") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getLocationDecoded(), "Charles de Gaulle") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getCityDecoded(), "Paris") ;
		// The arrival keeps the airport code CDG instead of being widened to PAR.
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getLocation(), "CDG") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getCity(), "PAR") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getLocationDecoded(), "Charles de Gaulle") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getCityDecoded(), "Paris") ;

		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getLocation(), "HOU") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getCity(), "HOU") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getLocationDecoded(), "Hobby") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getLocation(), "CDG") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getCity(), "PAR") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getLocationDecoded(), "Charles de Gaulle") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getCityDecoded(), "Paris") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getFrom().getLocationDecoded(), "Hobby") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getLocation(), "CDG") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getCity(), "PAR") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getLocationDecoded(), "Charles de Gaulle") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getCityDecoded(), "Paris") ;
	}
	
	/**
	 * The search is made at city level, HOU to PAR, but the only flight lands at CDG. Under
	 * city-pair pricing the adjusted arrival is expected to become CDG, decoded as Charles de
	 * Gaulle. The departure stays HOU but takes the decoded name Hobby from the stubbed lookup.
	 */
	@Test
	public void testAdjustSearchData_CitySearch() throws Exception
	{
		String pricingTypeForTest = PRICING_BY_CITY_PAIR ;
		
		FareShopper fs = new FareShopper() ;
		fs.createListPanel() ;
		
		Panel panel = createPanel("HOU", "Houston", "HOU", "Houston", "PAR", "Paris", "PAR", "Paris") ;
		// The literal C equals PRICING_BY_CITY_PAIR, the value set on the itinerary search below.
		panel.getSearchInfo().setPricingType( "C") ;
		fs.addPanel( panel) ;
		// The flight's arrival airport CDG is what the adjusted search narrows to.
		panel.getFlightGroupAt( 0).addFlight( createFlight("HOU", "HOU", "CDG", "PAR")) ;
		
		Search itinerarySearch = createSearchData("HOU", "Houston", "HOU", "Houston", "PAR", "Paris", "PAR", "Paris") ;
		fs.setItinerarySearchData( itinerarySearch) ;
		fs.getItinerarySearchData().setPricingType( pricingTypeForTest) ;

		Location locationHOU = createLocation( "HOU", "Hobby", "HOU", "Houston") ;
		Location locationCDG = createLocation( "CDG", "Charles de Gaulle", "PAR", "Paris") ;

		SiteContext context = Mockito.mock( SiteContext.class) ;
		
		ProcessFlexPricer process = Mockito.mock( ProcessFlexPricer.class) ;
		// decodeLocation is stubbed for the flight's airports, HOU and CDG, not for the searched
		// city PAR.
		Mockito.when( process.decodeLocation( context, "HOU")).thenReturn( locationHOU) ;
		Mockito.when( process.decodeLocation( context, "CDG")).thenReturn( locationCDG) ;
		Mockito.doCallRealMethod().when( process).adjustSearchData( fs, context) ;
    	
		process.adjustSearchData( fs, context) ;
		
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getLocation(), "HOU") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getCity(), "HOU") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getLocationDecoded(), "Houston") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getFrom().getLocation(), "HOU") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getFrom().getCity(), "HOU") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getFrom().getLocationDecoded(), "Hobby") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getLocation(), "PAR") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getCity(), "PAR") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getLocationDecoded(), "Paris") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getCityDecoded(), "Paris") ;
		// The adjusted arrival changes from the city PAR to the airport CDG, while the original
		// destination stays PAR.
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getLocation(), "CDG") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getCity(), "PAR") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getLocationDecoded(), "Charles de Gaulle") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getCityDecoded(), "Paris") ;

		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getLocation(), "HOU") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getCity(), "HOU") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getLocationDecoded(), "Houston") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getLocation(), "PAR") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getCity(), "PAR") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getLocationDecoded(), "Paris") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getCityDecoded(), "Paris") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getFrom().getLocation(), "HOU") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getFrom().getCity(), "HOU") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getFrom().getLocationDecoded(), "Hobby") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getLocation(), "CDG") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getCity(), "PAR") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getLocationDecoded(), "Charles de Gaulle") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getCityDecoded(), "Paris") ;
	}
	
	/**
	 * Same setup as testAdjustSearchData_CitySearch, except that the site parameter
	 * SITE_AVOID_SEARCH_ADJUST is read as true. The adjusted destinations are then expected to
	 * equal the originals, PAR and Houston rather than CDG and Hobby.
	 */
	@Test
	public void testDontAdjustSearchData_CitySearch() throws Exception
	{
		String pricingTypeForTest = PRICING_BY_CITY_PAIR ;
		
		FareShopper fs = new FareShopper() ;
		fs.createListPanel() ;
		
		Panel panel = createPanel("HOU", "Houston", "HOU", "Houston", "PAR", "Paris", "PAR", "Paris") ;
		panel.getSearchInfo().setPricingType( "C") ;
		fs.addPanel( panel) ;
		panel.getFlightGroupAt( 0).addFlight( createFlight("HOU", "HOU", "CDG", "PAR")) ;
		
		Search itinerarySearch = createSearchData("HOU", "Houston", "HOU", "Houston", "PAR", "Paris", "PAR", "Paris") ;
		fs.setItinerarySearchData( itinerarySearch) ;
		fs.getItinerarySearchData().setPricingType( pricingTypeForTest) ;

		Location locationHOU = createLocation( "HOU", "Hobby", "HOU", "Houston") ;
		Location locationCDG = createLocation( "CDG", "Charles de Gaulle", "PAR", "Paris") ;

		SiteContext context = Mockito.mock( SiteContext.class) ;
		
		ProcessFlexPricer process = Mockito.mock( ProcessFlexPricer.class) ;
		Mockito.when( process.decodeLocation( context, "HOU")).thenReturn( locationHOU) ;
		Mockito.when( process.decodeLocation( context, "CDG")).thenReturn( locationCDG) ;
		Mockito.doCallRealMethod().when( process).adjustSearchData( fs, context) ;
    	// The stub matches only a call with this key and the default argument true; it is
    	// registered before adjustSearchData runs, which is all that matters for it to take
    	// effect.
    	Mockito.when( context.getBooleanParameter( "SITE_AVOID_SEARCH_ADJUST", true)).thenReturn( Boolean.valueOf( true)) ;
		process.adjustSearchData( fs, context) ;
		
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getLocation(), "HOU") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getCity(), "HOU") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getLocationDecoded(), "Houston") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getFrom().getLocation(), "HOU") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getFrom().getCity(), "HOU") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getFrom().getLocationDecoded(), "Houston") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getLocation(), "PAR") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getCity(), "PAR") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getLocationDecoded(), "Paris") ;
		assertEquals( panel.getSearchInfo().getDestinationAt( 0).getTo().getCityDecoded(), "Paris") ;
		// The arrival remains PAR, confirming that the flight's CDG airport was not applied.
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getLocation(), "PAR") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getCity(), "PAR") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getLocationDecoded(), "Paris") ;
		assertEquals( panel.getSearchInfo().getAdjustedDestinationAt( 0).getTo().getCityDecoded(), "Paris") ;

		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getLocation(), "HOU") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getCity(), "HOU") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getLocationDecoded(), "Houston") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getLocation(), "PAR") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getCity(), "PAR") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getLocationDecoded(), "Paris") ;
		assertEquals( fs.getItinerarySearchData().getDestinationAt( 0).getTo().getCityDecoded(), "Paris") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getFrom().getLocation(), "HOU") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getFrom().getCity(), "HOU") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getFrom().getLocationDecoded(), "Houston") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getFrom().getCityDecoded(), "Houston") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getLocation(), "PAR") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getCity(), "PAR") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getLocationDecoded(), "Paris") ;
		assertEquals( fs.getItinerarySearchData().getAdjustedDestinationAt( 0).getTo().getCityDecoded(), "Paris") ;
	}
	
	/**
	 * Builds a Location from an airport code and name plus a city code and name; null names are
	 * accepted and are used for flight endpoints.
	 */
	private Location createLocation( String locationCode, String locationName, String cityCode, String cityName)
	{
		Location location = new Location() ;
		location.setLocation( locationCode) ;
		location.setLocationDecoded( locationName) ;
		location.setCity( cityCode) ;
		location.setCityDecoded( cityName) ;
		return location ;
	}
	
	/**
	 * Builds a flight whose departure and arrival hold only location and city codes with null
	 * decoded names. Any names in adjusted results must therefore come from the search or from
	 * decodeLocation, never from the flight.
	 */
	private Element createFlight( String depLocation, String depCity, String arrLocation, String arrCity)
	{
		Element flight = new Element() ;
		Departure departure = new Departure() ;
		departure.setFullLocation( createLocation( depLocation, null, depCity, null)) ;
		flight.setDeparture( departure) ;
		Arrival arrival = new Arrival() ;
		arrival.setFullLocation( createLocation( arrLocation, null, arrCity, null)) ;
		flight.setArrival( arrival) ;
		return flight;
	}
	
	/**
	 * Builds a panel with exactly one flight group and an empty flight list, so tests can reach it
	 * with getFlightGroupAt(0) and add flights afterwards. Its search info holds the one
	 * destination given.
	 */
	private Panel createPanel(String depLocationCode, String depLocationName, String depCityCode, String depCityName, String arrLocationCode, String arrLocationName, String arrCityCode, String arrCityName)
	{
		Panel panel = new Panel() ;
		// The group list and flight list are created before use, because the add methods are
		// called on them right after.
		panel.createFlightGroups() ;
		FlightGroup flightGroup = new FlightGroup() ;
		flightGroup.createFlightList() ;
		panel.addFlightGroup( flightGroup) ;
		Search search = createSearchData(depLocationCode, depLocationName, depCityCode, depCityName, arrLocationCode, arrLocationName, arrCityCode, arrCityName) ;
		panel.setSearchInfo( search) ;
		return panel ;
	}
	
	/**
	 * Builds a Search whose only destination, at index 0, runs from the given departure to the
	 * given arrival. It is used for both panel search info and itinerary search data, so the two
	 * begin equal but as separate objects.
	 */
	private Search createSearchData(String depLocationCode, String depLocationName, String depCityCode, String depCityName, String arrLocationCode, String arrLocationName, String arrCityCode, String arrCityName)
	{
		Search search = new Search() ;
		// The destination list must exist before addDestination is called at index 0.
		search.createDestination() ;
		Destination destination = new Destination() ;
		Location from = createLocation( depLocationCode, depLocationName, depCityCode, depCityName) ;
		destination.setFrom( from) ;
		Location to = createLocation( arrLocationCode, arrLocationName, arrCityCode, arrCityName) ;
		destination.setTo( to) ;
		search.addDestination( 0, destination) ;
		return search ;
	}
	
	/**
	 * Builds a date-time request for now in city DAL. It expects exactly one item with location
	 * DAL and type LOCAL, and a date to convert equal to a Date taken just before the request.
	 */
	public void testGetRequest()
	{
		String location = "DAL" ;
		Date dateToUse = new Date() ;
		DateTimeRequest dateTimeRequest = DateTimeRequest.getDateTimeRequestForNowInCity( "DAL");
		assertEquals( 1L, dateTimeRequest.getNumberOfDate()) ;
		DateTimeItem dateTimeItem = dateTimeRequest.getDateTimeAt( 0) ;
		assertEquals( dateToUse, dateTimeItem.getDateTimeToConvert()) ;
		assertEquals( "DAL", dateTimeItem.getLocation()) ;
		assertEquals( DateTimeType.LOCAL, dateTimeItem.getType()) ;
	}
}
