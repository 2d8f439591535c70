/*
 * Unit tests that drive a TravelPass post-processor over a hand-built fare shopper and check that
 * the trip type is still the same after processing. setUp builds a mock flex-pricer context. That
 * context holds settings initialised from a site context whose SITE_FP_ENABLE_TPTPC parameter is
 * TRUE, plus a shared flow signature. Each test builds a request map with an element-update list
 * and a preferred flown flight, then constructs the post-processor from the context and that
 * request. It then builds a fare shopper and calls postProcessFareShopper on it. The builders
 * below set the booked destinations by trip type and fill the panel's single day proposal with
 * recommendations chosen by pricing type.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.tptpc;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.BookedItinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Tests of the TravelPass post process.
 */
public class TestTravelPassPostProcess extends ExtendedTestCase
{
	// Constants -------------------------------------------------------------

	/**
	 * The PRICING_TYPE_ITINERARY
	 */
	private static String PRICING_TYPE_ITINERARY = "R";

	/**
	 * The PRICING_TYPE_OWD
	 */
	private static String PRICING_TYPE_OWD = "O";

	/**
	 * The TRIP_TYPE_ROUND_TRIP
	 */
	private static String TRIP_TYPE_ROUND_TRIP = "R";

	/**
	 * The TRIP_TYPE_OPEN_JAW
	 */
	private static String TRIP_TYPE_OPEN_JAW = "M";

	// Variables -------------------------------------------------------------
	public static final String CHANGE = "C";

	public static final String KEEP = "K";

	/**
	 * Sent as the TYPE of the first element-update entry in both tests; CHANGE is the TYPE of the
	 * second.
	 */
	public static final String INTEGRATE = "INT";

	/**
	 * The TravelPassPostProcess object in test.
	 */
	private TravelPassPostProcess m_travelPassPostProcess = null;

	/**
	 * The FareShopper object in test.
	 */
	private FareShopper m_fareShopper = null;

	/**
	 * Created in setUp and handed to the mock context, so the context and the test hold the same
	 * instance; tearDown clears it.
	 */
	private FlowSignature m_flowSignature = null;

	/**
	 * The mocked FlexPricerContext.
	 */
	MockFlexPricerContext m_mockFlexPricerContext = null;

	// Method ----------------------------------------------------------------

	/**
	 * Constructor of the test case.
	 * 
	 * @param testname
	 *            The name of the test.
	 */
	public TestTravelPassPostProcess ( String testname )
	{
		super ( testname );
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
	 */
	@Override
	protected void setUp ( ) throws Exception
	{
		super.setUp ( );

		// setUp runs before each test, so every test starts from a new flow signature, site
		// context and mock context.
		m_flowSignature = new FlowSignature ( );

		MockSiteContext p_siteContext = new MockSiteContext ( );
		// The parameter is put into the site context before Settings reads it on the next lines,
		// so the settings are initialised with it present and set to TRUE.
		p_siteContext.putParameter (
										"SITE_FP_ENABLE_TPTPC",
										"TRUE" );

		Settings setting = new Settings ( );
		// Initialised with a null first argument and the mock site context; the resulting settings
		// object is then attached to the mock context that every test passes to the
		// post-processor.
		setting.standardInitWithFlowSignature ( null, p_siteContext );

		m_mockFlexPricerContext = new MockFlexPricerContext ( "SKTPSKTP", "XX" );
		m_mockFlexPricerContext.setSettings ( setting );
		// Settings and flow signature are attached here because each test passes this same context
		// both to the post-processor constructor and to postProcessFareShopper.
		m_mockFlexPricerContext.setFlowSignature ( m_flowSignature );
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#tearDown()
	 */
	@Override
	protected void tearDown ( ) throws Exception
	{
		// Clearing the fields after the superclass tear-down means no fare shopper, post-processor
		// or context from one test stays reachable through this instance.
		super.tearDown ( );
		m_fareShopper = null;
		m_travelPassPostProcess = null;
		m_mockFlexPricerContext = null;
		m_flowSignature = null;
	}

	/**
	 * Test the post process of TravelPass for a round trip.
	 */
	public void testPostProcessFlownForRoundTrip ( )
	{
		try
		{
			// ACT
			DataMap p_dmRequest = new DataMap ( );

			// The element-update list built here holds two entries: ITEM_ID 1 with TYPE "INT" and
			// ITEM_ID 2 with TYPE "C".
			p_dmRequest.put (
								"LIST_ELEMENT_UPDATE",
								buildElemenToUpdate ( INTEGRATE, CHANGE ) );

			// The preferred flight is a one-entry list describing a flown STO to OSL journey with
			// one segment. Its cities match the search destination built in createFareShopper,
			// while the booked bounds run through LON.
			p_dmRequest.put ( "PREFERRED_FLIGHT", buildPreferredFlight ( "STO",
																			"OSL" ) );
			// The request map is fully filled before it is passed to the constructor and is not
			// modified afterwards.
			m_travelPassPostProcess = new TravelPassPostProcess (
															m_mockFlexPricerContext,
															p_dmRequest );
			// Pricing type "O" selects the four-recommendation branch of createFareShopper, and
			// trip type "R" selects the STO-LON-STO booked itinerary.
			m_fareShopper = createFareShopper ( PRICING_TYPE_OWD,
								TRIP_TYPE_ROUND_TRIP, true );

			// The assertion reads the trip type back from m_fareShopper, the object passed in
			// here, not from a return value.
			m_travelPassPostProcess.postProcessFareShopper ( m_fareShopper,
										 m_mockFlexPricerContext );

			// ASSERT
			assertTrue ( m_fareShopper.getTripType ( ).equals (
				TRIP_TYPE_ROUND_TRIP ) );
		}
		catch ( FareBaseException p_exception )
		{
			// Any FareBaseException thrown while constructing or running the post-processor fails
			// the test through this assertion.
			assertFalse ( true );
			p_exception.printStackTrace ( );
		}
	}

	/**
	 * Test the post process of TravelPass for an open-jaw trip.
	 */
	public void testPostProcessFlownForOpenJaw ( )
	{
		// Identical to the round-trip test except that the booked itinerary is open-jaw, so only
		// the inbound bound's departure city differs in the fare shopper's booked destinations.
		try
		{
			// PRICING_TYPE_OWD

			DataMap p_dmRequest = new DataMap ( );

			p_dmRequest.put (
								"LIST_ELEMENT_UPDATE",
								buildElemenToUpdate ( INTEGRATE, CHANGE ) );

			p_dmRequest.put ( "PREFERRED_FLIGHT", buildPreferredFlight ( "STO",
																			"OSL" ) );
			m_travelPassPostProcess = new TravelPassPostProcess (
															m_mockFlexPricerContext,
															p_dmRequest );
			// Trip type "M" makes buildBookedDestinations return STO to LON outbound and PAR to
			// STO inbound.
			m_fareShopper = createFareShopper ( PRICING_TYPE_OWD,
								TRIP_TYPE_OPEN_JAW, true );

			m_travelPassPostProcess.postProcessFareShopper ( m_fareShopper,
										 m_mockFlexPricerContext );

			// ASSERT
			assertTrue ( m_fareShopper.getTripType ( ).equals (
				TRIP_TYPE_OPEN_JAW ) );
		}
		catch ( FareBaseException p_exception )
		{
			assertFalse ( true );
			p_exception.printStackTrace ( );
		}
	}

	/**
	 * Build Element to update from first element type and second element type.
	 * 
	 * @param p_statusOfFirstElementToUpdate
	 *            The status of the first element to update.
	 * @param p_statusOfSecondElementToUpdate
	 *            The status of the second element to update.
	 * @return The list of elements to update.
	 */
	private DataList buildElemenToUpdate (
											String p_statusOfFirstElementToUpdate,
											String p_statusOfSecondElementToUpdate )
	{
		// Returned empty when either status is null; otherwise it always holds exactly two
		// entries.
		DataList listElementToUpdate = new DataList ( );
		if ( p_statusOfFirstElementToUpdate != null
				&& p_statusOfSecondElementToUpdate != null )
		{
			// Item ids and statuses are paired by position. Index 0 yields ITEM_ID 1 with the
			// first status, and index 1 yields ITEM_ID 2 with the second.
			int itemId[] = { 1, 2 };
			String typeId[] = { p_statusOfFirstElementToUpdate,
					p_statusOfSecondElementToUpdate };

			for ( int itemIdIndex = 0; itemIdIndex < itemId.length; itemIdIndex++ )
			{
				DataMap elementUpdate = new DataMap ( );
				elementUpdate.put ( "ITEM_ID", new Integer ( itemId[itemIdIndex] ) );
				// The TYPE value is a new String equal in content to the status argument.
				elementUpdate.put ( "TYPE", new String ( typeId[itemIdIndex] ) );
				listElementToUpdate.add ( elementUpdate );
			}
		}
		return listElementToUpdate;
	}

	/**
	 * Builds a one-entry list holding a single preferred flight marked BOOL_FLOWN. It stores the
	 * begin and end cities under CITY_CODE and adds one segment from buildSegment with the fixed
	 * flight number, airline code and RBD given below.
	 */
	private DataList buildPreferredFlight (
											String p_departureCity,
											String p_arrivalCity )
	{
		DataList listElementToUpdate = new DataList ( );

		DataMap preferredFlight = new DataMap ( );
		// The flag is stored as an autoboxed Boolean.
		preferredFlight.put ( "BOOL_FLOWN", true );

		DataMap b_location = new DataMap ( );
		// These location maps are filled with add and keyed by CITY_CODE, whereas the segment
		// locations in buildSegment are filled with put and keyed by LOCATION_CODE.
		b_location.add ( "CITY_CODE", p_departureCity );
		preferredFlight.put ( "B_LOCATION", b_location );

		DataMap e_location = new DataMap ( );
		e_location.add ( "CITY_CODE", p_arrivalCity );
		preferredFlight.put ( "E_LOCATION", e_location );

		DataList listSegment = new DataList ( );
		// The departure and arrival cities are reused as the segment's location codes, so the
		// segment spans the same city pair as the preferred flight.
		listSegment.add ( buildSegment ( p_departureCity, p_arrivalCity, "230",
						"CX", "A", "1" ) );

		preferredFlight.put ( "LIST_SEGMENT", listSegment );

		listElementToUpdate.add ( preferredFlight );
		return listElementToUpdate;
	}

	/**
	 * Builds one segment map holding begin and end dates, begin and end LOCATION_CODE maps, the
	 * flight number, an AIRLINE map keyed by CODE, the RBD and a one-cabin list.
	 */
	private DataMap buildSegment (
									String p_departureLocation,
									String p_arrivalLocation,
									String p_flightNumber,
									String p_airline,
									String p_rbd,
									String p_segId )
	{
		// The pattern expects twelve digits for year, month, day, hour and minute, then a space
		// and a time-zone name. Because the zone is parsed from the text, the resulting Date does
		// not depend on the JVM's default zone.
		SimpleDateFormat inputDateFormat = new SimpleDateFormat (
						"yyyyMMddHHmm zzz" );
		// Both date strings are constant, so every segment built here carries the same departure
		// and arrival instants whatever arguments are passed.
		String pDepartureDate = "201112210000 GMT";
		String pArrivalDate = "201112280000 GMT";

		DataMap segDM = new DataMap ( );

		try
		{
			segDM.put ( "B_DATE", inputDateFormat.parse ( pDepartureDate ) );
			segDM.put ( "E_DATE", inputDateFormat.parse ( pArrivalDate ) );
		}
		catch ( ParseException p_exception )
		{
			// A parse failure is only printed, and the map then lacks E_DATE, or both dates if the
			// first parse fails, since the second parse is skipped.
			p_exception.printStackTrace ( );
		}
		DataMap bLocation = new DataMap ( );
		bLocation.put ( "LOCATION_CODE", p_departureLocation );
		segDM.put ( "B_LOCATION", bLocation );
		DataMap eLocation = new DataMap ( );
		eLocation.put ( "LOCATION_CODE", p_arrivalLocation );
		segDM.put ( "E_LOCATION", eLocation );

		segDM.put ( "FLIGHT_NUMBER", p_flightNumber );

		DataMap airline = new DataMap ( );
		airline.put ( "CODE", p_airline );
		segDM.put ( "AIRLINE", airline );

		segDM.put ( "RBD", p_rbd );

		// The cabin list has one cabin coded "B", and its LIST_RBD entry is a map holding the same
		// RBD as the segment.
		DataList listCabin = new DataList ( );
		DataMap cabin = new DataMap ( );
		cabin.put ( "CABIN", "B" );
		DataMap rbdMap = new DataMap ( );
		rbdMap.put ( "RBD", p_rbd );
		cabin.put ( "LIST_RBD", rbdMap );
		listCabin.add ( cabin );
		segDM.put ( "LIST_CABIN", listCabin );

		return segDM;
	}

	/**
	 * Create a sample FareShopper object which is used for testing.
	 * 
	 * @param p_pricingType
	 *            the type of pricing ("I" creates 12 recommendations, "O"
	 *            creates 4 recommendations)
	 * @param p_tripType
	 *            the type of trip
	 * @param p_isOutboundFlown
	 *            either the outbound flown or inbound flown
	 * 
	 * @return The sample fare shopper.
	 */
	FareShopper createFareShopper ( String p_pricingType, String p_tripType,
									boolean p_isOutboundFlown )
	{

		// Steps run in this order. First the booked destinations are set from the trip type. Next
		// a search with the pricing type, trip type and one STO to OSL destination is set on the
		// panel and as itinerary search data. Last come the recommendations chosen by pricing
		// type.
		FareShopper fareShopper = new FareShopper ( );
		// The panel list is created here; the single panel is only added at the end.
		fareShopper.createListPanel ( );

		fareShopper.setBookedDestinations ( buildBookedDestinations ( p_tripType ) );

		Panel panel = new Panel ( );
		panel.createDayProposals ( );
		panel.setType ( 1 );

		Search search = new Search ( );
		search.setPricingType ( p_pricingType );
		// The trip type that the tests later assert on is set here, on the search that is also
		// passed to setItinerarySearchData.
		search.setTripType ( p_tripType );
		search.createDestination ( );

		// Set Outbound destination
		Destination dest = new Destination ( );
		Location l = new Location ( );
		l.setLocation ( "OSL" );
		// Both locations of this destination use location type 1.
		l.setLocationType ( 1 );
		dest.setTo ( l );

		l = new Location ( );
		l.setLocation ( "STO" );
		l.setLocationType ( 1 );
		dest.setFrom ( l );
		// Only this outbound destination is added, at index 0; the search holds no inbound
		// destination even for round-trip and open-jaw cases.
		search.addDestination ( 0, dest );
		// END : Set Outbound destination

		panel.setSearchInfo ( search );

		// Set Itinerary level for Tab
		fareShopper.setItinerarySearchData ( search );

		panel.createFlightGroups ( );

		panel.createDayProposals ( );

		// Set Tab information
		DayProposal tab = new DayProposal ( );
		// The tab is a DayProposal whose date and recommendation lists are created before any
		// recommendation is added.
		tab.createDatesList ( );
		tab.createRecommendationsList ( );

		// These locals are reassigned for every recommendation below. Each call to
		// getListRecommendationFlightGroup makes a new list, so no two recommendations share a
		// flight-group list.
		String strOutBountFlightID = null, strInBountFlightID = null;
		List listRecommendationFlighGroup = null;
		String delimitor = ",";
		Recommendation ref = null;

		final String FF1 = "FF1";
		final String FF2 = "FF2";
		final String FF3 = "FF3";
		final String FF4 = "FF4";
		// Pricing type is compared ignoring case. "I" or "i" yields 12 recommendations and "O"
		// yields 4. Any other value, including null, leaves the tab with no recommendations.
		if ( "I".equalsIgnoreCase ( p_pricingType ) )
		{
			// All recommendations of the panel for 'tab' (12 recommendations)
			// are added to this tab
			// with amount and picture

			strOutBountFlightID = "5,1";
			// In this branch each recommendation gets its own FareFamilyCS and a null bound
			// fare-family list, so createRecommendation adds no bound fare families. The ids run 1
			// to 12 but are added in the order 1, 3, 5, 2, 4, 6, then 7 to 12.
			strInBountFlightID = "0,2";
			listRecommendationFlighGroup = getListRecommendationFlightGroup (
				strOutBountFlightID, strInBountFlightID, delimitor );
			// Example: id 1 has outbound flights 5 and 1, inbound flights 0 and 2, amount 500.0
			// with taxes 100.0 and swap false, and fare family FF3 with hierarchical order 12.
			ref = createRecommendation ( 1, 500.0, 100.0, false,
				listRecommendationFlighGroup, createFareFamilyCS ( 12, FF3 ), null );

			tab.addRecommendation ( ref );

			strOutBountFlightID = "0,1";
			strInBountFlightID = "2,4";
			listRecommendationFlighGroup = getListRecommendationFlightGroup (
				strOutBountFlightID, strInBountFlightID, delimitor );
			ref = createRecommendation ( 3, 500.0, 0.0, false,
				listRecommendationFlighGroup, createFareFamilyCS ( 12, FF3 ), null );
			tab.addRecommendation ( ref );

			strOutBountFlightID = "0,5,6";
			strInBountFlightID = "0,2,4";
			listRecommendationFlighGroup = getListRecommendationFlightGroup (
				strOutBountFlightID, strInBountFlightID, delimitor );
			ref = createRecommendation ( 5, 350.0, 50.0, true,
				listRecommendationFlighGroup, createFareFamilyCS ( 12, FF3 ), null );
			tab.addRecommendation ( ref );

			// Recommendations are grouped by fare family. Ids 1, 3 and 5 use FF3 (order 12); 2, 4
			// and 6 use FF4 (order 10); 7, 8 and 9 use FF1 (order 15); 10, 11 and 12 use FF2
			// (order 13).
			strOutBountFlightID = "2,5";
			strInBountFlightID = "1";
			listRecommendationFlighGroup = getListRecommendationFlightGroup (
				strOutBountFlightID, strInBountFlightID, delimitor );
			ref = createRecommendation ( 2, 470.0, 100.0, true,
				listRecommendationFlighGroup, createFareFamilyCS ( 10, FF4 ), null );
			tab.addRecommendation ( ref );

			strOutBountFlightID = "0,6";
			strInBountFlightID = "1";
			listRecommendationFlighGroup = getListRecommendationFlightGroup (
				strOutBountFlightID, strInBountFlightID, delimitor );
			ref = createRecommendation ( 4, 500.0, 60.0, false,
				listRecommendationFlighGroup, createFareFamilyCS ( 10, FF4 ), null );
			tab.addRecommendation ( ref );

			strOutBountFlightID = "7,4";
			strInBountFlightID = "4";
			listRecommendationFlighGroup = getListRecommendationFlightGroup (
				strOutBountFlightID, strInBountFlightID, delimitor );
			ref = createRecommendation ( 6, 500.0, 50.0, false,
				listRecommendationFlighGroup, createFareFamilyCS ( 10, FF4 ), null );
			tab.addRecommendation ( ref );

			strOutBountFlightID = "1,2,3";
			strInBountFlightID = "2,3";
			listRecommendationFlighGroup = getListRecommendationFlightGroup (
				strOutBountFlightID, strInBountFlightID, delimitor );
			ref = createRecommendation ( 7, 0.0, 100.0, false,
				listRecommendationFlighGroup, createFareFamilyCS ( 15, FF1 ), null );
			tab.addRecommendation ( ref );

			strOutBountFlightID = "1,3";
			strInBountFlightID = "2";
			listRecommendationFlighGroup = getListRecommendationFlightGroup (
				strOutBountFlightID, strInBountFlightID, delimitor );
			// Integer literals such as 100 are widened to double for the taxes parameter, giving
			// the same value as 100.0.
			ref = createRecommendation ( 8, 600.0, 100, false,
				listRecommendationFlighGroup, createFareFamilyCS ( 15, FF1 ), null );
			tab.addRecommendation ( ref );

			strOutBountFlightID = "4,5";
			strInBountFlightID = "3";
			listRecommendationFlighGroup = getListRecommendationFlightGroup (
				strOutBountFlightID, strInBountFlightID, delimitor );
			ref = createRecommendation ( 9, 200.0, 0.0, true,
				listRecommendationFlighGroup, createFareFamilyCS ( 15, FF1 ), null );
			tab.addRecommendation ( ref );

			strOutBountFlightID = "4,5,6";
			strInBountFlightID = "4";
			listRecommendationFlighGroup = getListRecommendationFlightGroup (
				strOutBountFlightID, strInBountFlightID, delimitor );
			ref = createRecommendation ( 10, 500.0, 100, true,
				listRecommendationFlighGroup, createFareFamilyCS ( 13, FF2 ), null );
			tab.addRecommendation ( ref );

			strOutBountFlightID = "4,6";
			strInBountFlightID = "1,2";
			listRecommendationFlighGroup = getListRecommendationFlightGroup (
				strOutBountFlightID, strInBountFlightID, delimitor );
			ref = createRecommendation ( 11, 600.0, 100, true,
				listRecommendationFlighGroup, createFareFamilyCS ( 13, FF2 ), null );
			tab.addRecommendation ( ref );

			strOutBountFlightID = "7,1";
			strInBountFlightID = "0,1";
			listRecommendationFlighGroup = getListRecommendationFlightGroup (
				strOutBountFlightID, strInBountFlightID, delimitor );
			ref = createRecommendation ( 12, 500.0, 10, false,
				listRecommendationFlighGroup, createFareFamilyCS ( 13, FF2 ), null );
			tab.addRecommendation ( ref );

			// END:All recommendations are merged into this tab (12
			// recommendations)
		}
		else if ( PRICING_TYPE_OWD.equalsIgnoreCase ( p_pricingType ) )
		{
			// All recommendations of the panel for 'tab' (4 recommendations)
			// are
			// added to this tab with amount and picture

			List listFareFamily;
			// The three FareFamilyCS instances are created once and shared. Every recommendation
			// in this branch uses fareFamilyCS1 (FF1, order 15) as its fare family and as the
			// first of its two bound fare families.
			FareFamilyCS fareFamilyCS1 = null, fareFamilyCS2 = null, fareFamilyCS3 = null;
			final String FF1_CS1 = "FF1";
			final String FF2_CS2 = "FF2";
			final String FF3_CS3 = "FF3";
			fareFamilyCS1 = createFareFamilyCS ( 15, FF1_CS1 );
			fareFamilyCS2 = createFareFamilyCS ( 12, FF2_CS2 );
			fareFamilyCS3 = createFareFamilyCS ( 10, FF3_CS3 );

			// Outbound "0,1,4" becomes flight group 0 with elements 0, 1 and 4, and inbound "2,4"
			// becomes group 1 with elements 2 and 4.
			strOutBountFlightID = "0,1,4";
			strInBountFlightID = "2,4";
			listRecommendationFlighGroup = getListRecommendationFlightGroup (
				strOutBountFlightID, strInBountFlightID, delimitor );

			// Recommendation 1 lists the same instance twice as its bound fare families, so both
			// bounds carry FF1.
			listFareFamily = new ArrayList ( );
			listFareFamily.add ( fareFamilyCS1 );
			listFareFamily.add ( fareFamilyCS1 );

			ref = createRecommendation ( 1, 500.0, 100.0, false,
				listRecommendationFlighGroup, fareFamilyCS1, listFareFamily );
			tab.addRecommendation ( ref );

			strOutBountFlightID = "0,1,4";
			strInBountFlightID = "1,2,4";
			listRecommendationFlighGroup = getListRecommendationFlightGroup (
				strOutBountFlightID, strInBountFlightID, delimitor );

			listFareFamily = new ArrayList ( );
			listFareFamily.add ( fareFamilyCS1 );
			// Recommendation 2 pairs FF1 with FF2 (order 12); recommendations 3 and 4 pair FF1
			// with FF3 (order 10).
			listFareFamily.add ( fareFamilyCS2 );

			// Amounts and taxes in this branch: id 1 has 500.0 and 100.0, id 2 has 400.0 and
			// 100.0, id 3 has 510.0 and 100.0, and id 4 has 400.0 and 300.0. Swap is false for all
			// four.
			ref = createRecommendation ( 2, 400.0, 100.0, false,
				listRecommendationFlighGroup, fareFamilyCS1, listFareFamily );
			tab.addRecommendation ( ref );

			strOutBountFlightID = "0,1";
			strInBountFlightID = "1,3,4";
			listRecommendationFlighGroup = getListRecommendationFlightGroup (
				strOutBountFlightID, strInBountFlightID, delimitor );
			listFareFamily = new ArrayList ( );
			listFareFamily.add ( fareFamilyCS1 );
			listFareFamily.add ( fareFamilyCS3 );

			ref = createRecommendation ( 3, 510.0, 100.0, false,
				listRecommendationFlighGroup, fareFamilyCS1, listFareFamily );
			tab.addRecommendation ( ref );

			strOutBountFlightID = "1,3,4";
			strInBountFlightID = "1,2,3";
			listRecommendationFlighGroup = getListRecommendationFlightGroup (
				strOutBountFlightID, strInBountFlightID, delimitor );
			listFareFamily = new ArrayList ( );
			listFareFamily.add ( fareFamilyCS1 );
			listFareFamily.add ( fareFamilyCS3 );

			ref = createRecommendation ( 4, 400.0, 300.0, false,
				listRecommendationFlighGroup, fareFamilyCS1, listFareFamily );
			tab.addRecommendation ( ref );
			// END:All recommendations are merged into this tab (4
			// recommendations)
		}

		// The tab is added to the panel only after it is filled, and the panel is added to the
		// shopper last, so the shopper holds one panel with one day proposal.
		panel.addDayProposal ( tab );

		fareShopper.addPanel ( panel );

		return fareShopper;
	}

	/**
	 * Always adds two booked destinations, outbound then inbound. For "R" the cities are STO to
	 * LON and LON to STO; for "M" they are STO to LON and PAR to STO. Any other trip type adds two
	 * destinations whose from and to are never set. A null trip type throws NullPointerException
	 * at the first equals.
	 */
	private BookedItinerary buildBookedDestinations ( String p_tripType )
	{

		BookedItinerary oldItinerary = new BookedItinerary ( );
		Destination outbound = new Destination ( );
		Destination inbound = new Destination ( );

		Location departureCityCodeFirstBound = new Location ( );
		Location arrivalCityCodeFirstBound = new Location ( );

		Location departureCityCodeSecondBound = new Location ( );
		Location arrivalCityCodeSecondBound = new Location ( );

		// Round trip booking
		if ( p_tripType.equals ( TRIP_TYPE_ROUND_TRIP ) )
		{
			departureCityCodeFirstBound.setCity ( "STO" );
			arrivalCityCodeFirstBound.setCity ( "LON" );

			departureCityCodeSecondBound.setCity ( "LON" );
			arrivalCityCodeSecondBound.setCity ( "STO" );

			outbound.setFrom ( departureCityCodeFirstBound );
			outbound.setTo ( arrivalCityCodeFirstBound );

			inbound.setFrom ( departureCityCodeSecondBound );
			inbound.setTo ( arrivalCityCodeSecondBound );
		}
		// Open-jaw booking
		if ( p_tripType.equals ( TRIP_TYPE_OPEN_JAW ) )
		{
			departureCityCodeFirstBound.setCity ( "STO" );
			arrivalCityCodeFirstBound.setCity ( "LON" );

			departureCityCodeSecondBound.setCity ( "PAR" );
			arrivalCityCodeSecondBound.setCity ( "STO" );

			outbound.setFrom ( departureCityCodeFirstBound );
			outbound.setTo ( arrivalCityCodeFirstBound );

			inbound.setFrom ( departureCityCodeSecondBound );
			inbound.setTo ( arrivalCityCodeSecondBound );
		}
		oldItinerary.addBookedDestination ( outbound );
		oldItinerary.addBookedDestination ( inbound );
		return oldItinerary;

	}

	// Description: Builds a list of Recommendation Flight Groups using the
	// flight IDs and the delimiter
	// Parameters:
	// Parameter 1:p_strFlightIdOutBound:flight ids specified for outbound
	// separated by p_delimitor
	// Parameter 2:p_strFlightIdInBound:flight ids specified for inbound
	// separated by p_delimitor
	// Parameter 3:p_delimitor:delimiter character

	List getListRecommendationFlightGroup ( String p_strFlightIdOutBound,
											String p_strFlightIdInBound,
											String p_delimitor )
	{

		// The returned list always has two groups, outbound at index 0 and inbound at index 1,
		// each built separately by buildRecommendatonFlighGroup.
		List listRecommendationFlighGroup = new ArrayList ( );
		RecommendationFlightGroup recommendationFlightGroupBound = buildRecommendatonFlighGroup (
			p_strFlightIdOutBound, p_delimitor );
		listRecommendationFlighGroup.add ( recommendationFlightGroupBound );
		recommendationFlightGroupBound = buildRecommendatonFlighGroup (
			p_strFlightIdInBound, p_delimitor );
		listRecommendationFlighGroup.add ( recommendationFlightGroupBound );
		return listRecommendationFlighGroup;
	}

	// Description: Builds a Recommendation Flight Group using the flight IDs
	// and the delimiter
	// Parameters:
	// Parameter 1:p_strFlightID:flight ids separated by p_delimitor
	// Parameter 2:p_delimitor:delimiter character like , . ;

	private RecommendationFlightGroup buildRecommendatonFlighGroup (
																	String p_strFlightID,
																	String p_delimitor )
	{
		RecommendationFlightGroup recommendationFlightGroupOutBound;
		Element flight;
		List listFGroudBound = new ArrayList ( );
		// String.split treats the delimiter as a regular expression and drops trailing empty
		// strings. Each remaining piece must parse as an int, so a blank or non-numeric id, as in
		// an empty input string, throws NumberFormatException. Example: "0,5,6" with "," gives
		// elements with ids 0, 5 and 6, in that order.
		String flightIDs[] = p_strFlightID.split ( p_delimitor );
		for ( int i = 0; i < flightIDs.length; i++ )
		{
			flight = new Element ( );
			flight.setId ( Integer.parseInt ( flightIDs[i] ) );
			listFGroudBound.add ( flight );
		}
		recommendationFlightGroupOutBound = createRecommendationFlightGroup ( listFGroudBound );
		return recommendationFlightGroupOutBound;
	}

	/**
	 * Create Recommendation.
	 * 
	 * @param ID
	 * @param p_amount
	 * @param p_taxes
	 * @param p_swap
	 * @param p_listRecommendationFlightGroup
	 * @param p_fareFamilyCS
	 * @param p_boundFarefamily
	 * 
	 * @return The created Recommendation.
	 */
	Recommendation createRecommendation ( int ID, double p_amount,
											double p_taxes, boolean p_swap,
											List p_listRecommendationFlightGroup,
											FareFamilyCS p_fareFamilyCS,
											List p_boundFarefamily )
	{
		// Builds a recommendation with the given id, an Amount made from amount, taxes and swap,
		// the given fare family, the flight groups in list order and any bound fare families. It
		// also adds one PnrTickets holding one ticket with one default TicketSegmentData.
		PnrTickets fg;
		Ticket ticket;
		Recommendation recommendation = new Recommendation ( );

		recommendation.setAmount ( new Amount ( p_amount, p_taxes, p_swap ) );
		recommendation.setFareFamily ( p_fareFamilyCS );
		recommendation.setId ( ID );
		recommendation.createFlightGroups ( );

		// A null list is allowed: the null check in the loop condition skips the loop, and the
		// recommendation keeps an empty flight-group list.
		for ( int i = 0; p_listRecommendationFlightGroup != null
				&& i < p_listRecommendationFlightGroup.size ( ); i++ )
		{
			recommendation
							.addFlightGroup ( (RecommendationFlightGroup) p_listRecommendationFlightGroup
											.get ( i ) );
		}
		// The same null handling applies to bound fare families; the 12-recommendation branch
		// passes null here.
		for ( int i = 0; p_boundFarefamily != null
				&& i < p_boundFarefamily.size ( ); i++ )
		{
			FareFamilyCS fareFamilyCS = (FareFamilyCS) p_boundFarefamily.get ( i );
			recommendation.addBoundFareFamily ( fareFamilyCS );
		}
		// The PNR ticket structure is identical for every recommendation and carries nothing
		// beyond one default segment entry.
		recommendation.createPnrTickets ( );
		fg = new PnrTickets ( );
		fg.createListTickets ( );
		ticket = new Ticket ( );
		ticket.createTicketSegmentDatas ( );
		ticket.addTicketSegmentData ( new TicketSegmentData ( ) );
		fg.addTicket ( ticket );
		recommendation.addPnrTickets ( fg );
		return recommendation;
	}

	/**
	 * Create RecommendationFlightGroup.
	 * 
	 * @param p_listElement
	 *            The list of Elements to use to create the
	 *            RecommendationFlightGroup.
	 * @return The created RecommendationFlightGroup.
	 */
	RecommendationFlightGroup createRecommendationFlightGroup ( List p_listElement )
	{
		// A null list yields a group with an empty flight list. Elements are added in list order,
		// so flight order follows the order of the ids in the string.
		RecommendationFlightGroup recommendationFlightGroup = new RecommendationFlightGroup ( );
		recommendationFlightGroup.createFlightList ( );

		for ( int i = 0; p_listElement != null && i < p_listElement.size ( ); i++ )
		{
			recommendationFlightGroup
							.addFlight ( (Element) p_listElement.get ( i ) );
		}
		return recommendationFlightGroup;
	}

	/**
	 * Create FareFamilyCS.
	 * 
	 * @param p_hierarchy
	 * @param p_shortName
	 * @return The created FareFamilyCS.
	 */
	FareFamilyCS createFareFamilyCS ( int p_hierarchy, String p_shortName )
	{
		// The hierarchical order values used in this file are 10, 12, 13 and 15.
		FareFamilyCS fareFamilyCS = new FareFamilyCS ( );
		fareFamilyCS.setHierarchicalOrder ( p_hierarchy );
		fareFamilyCS.setShortName ( p_shortName );
		return fareFamilyCS;
	}

	/**
	 * Get Pricing Type.
	 * 
	 * @param panel
	 * @return The Pricing Type.
	 */
	String getPricingType ( Panel panel )
	{
		// Returns null when the panel or its search info is null; otherwise returns the pricing
		// type stored on the search.
		String pricingType = null;
		if ( panel != null && panel.getSearchInfo ( ) != null )
		{
			pricingType = panel.getSearchInfo ( ).getPricingType ( );
		}
		return pricingType;
	}

	/**
	 * Get Trip Type.
	 * 
	 * @param panel
	 * @return The Trip Type.
	 */
	String getTripType ( Panel panel )
	{
		// Same null handling as getPricingType, but reads the trip type from the panel's search
		// info.
		String tripType = null;
		if ( panel != null && panel.getSearchInfo ( ) != null )
		{
			tripType = panel.getSearchInfo ( ).getTripType ( );
		}
		return tripType;
	}
}
