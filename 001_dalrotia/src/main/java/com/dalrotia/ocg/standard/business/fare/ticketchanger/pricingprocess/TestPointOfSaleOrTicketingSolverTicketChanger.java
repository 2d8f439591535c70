/*
 * Unit tests for the static point-of-sale, point-of-ticketing and pickup-city logic of
 * PointOfSaleOrTicketingSolverTicketChanger. Inputs are nested DataMaps: LIST_ITINERARY holds
 * itineraries, each with an ELEMENT whose LIST_SEGMENT holds segments carrying B_LOCATION and
 * E_LOCATION. The two solve tests build this tree by hand and pass a MockSiteContext whose
 * parameters decide the outcome. The pickup-city tests build it through DataMapMockUtils from the
 * four location maps that setUp creates and tearDown clears. Each of those itineraries is checked
 * under the ticket types PT, ET and ALL.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.unittesting.DataMapMockUtils;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Unit tests for the class PointOfSaleOrTicketingSolverTicketChanger.
 */
public class TestPointOfSaleOrTicketingSolverTicketChanger extends ExtendedTestCase {

	// DataMaps which contains airport locations of HEL, CDG, NYC and LHR.
	private DataMap locationHEL_DM, locationCDG_DM, locationNYC_DM, locationLHR_DM;

	public TestPointOfSaleOrTicketingSolverTicketChanger(final String name) {
		super(name);
	}

	/*
	 * @see TestCase#setUp()
	 */
	@Override
	public void setUp() {
		// Each location map passes the same airport code for all four arguments, so the tests do
		// not depend on which of the four values ends up as the returned city.
		locationHEL_DM = DataMapMockUtils.createLocationDataMap("HEL", "HEL", "HEL", "HEL");
		locationCDG_DM = DataMapMockUtils.createLocationDataMap("CDG", "CDG", "CDG", "CDG");
		locationNYC_DM = DataMapMockUtils.createLocationDataMap("NYC", "NYC", "NYC", "NYC");
		locationLHR_DM = DataMapMockUtils.createLocationDataMap("LHR", "LHR", "LHR", "LHR");
	}

	/*
	 * @see TestCase#tearDown()
	 */
	@Override
	public void tearDown() {
		// Clearing the fields keeps one test's location maps from carrying over into the state of
		// the next.
		locationHEL_DM = null;
		locationCDG_DM = null;
		locationNYC_DM = null;
		locationLHR_DM = null;
	}

	/**
	 * With one segment that has no FLOWN_INDICATOR and a MockSiteContext with no parameters, both
	 * solvers are expected to return the input's POINT_OF_SALE and POINT_OF_TICKETING unchanged:
	 * HEL and OUL.
	 */
	public void testSolvePointOfSaleOrTicketingNoFlownSegment() {
		final DataMap dmIn = new DataMap();
		final DataList listItinerary = new DataList();
		final DataMap itinerary = new DataMap();
		final DataMap element = new DataMap();
		final DataList listSegment = new DataList();
		final DataMap segment = new DataMap();

		listItinerary.add(itinerary);
		itinerary.put("ELEMENT", element);
		listSegment.add(segment);
		element.put("LIST_SEGMENT", listSegment);
		dmIn.put("LIST_ITINERARY", listItinerary);
		dmIn.put("POINT_OF_SALE", "HEL");
		dmIn.put("POINT_OF_TICKETING", "OUL");

		final SiteContext sc = new MockSiteContext();

		assertEquals("HEL", PointOfSaleOrTicketingSolverTicketChanger.solvePointOfSale(dmIn, sc));
		assertEquals("OUL", PointOfSaleOrTicketingSolverTicketChanger.solvePointOfTicketing(dmIn, sc));
	}

	public void testSolvePointOfSaleOrTicketingFlownSegment() {
		final DataMap dmIn = new DataMap();
		final DataList listItinerary = new DataList();
		final DataMap itineraryOne = new DataMap();
		final DataMap elementOne = new DataMap();
		final DataMap itineraryTwo = new DataMap();
		final DataMap elementTwo = new DataMap();
		final DataList listSegmentOne = new DataList();
		final DataMap segmentOne = new DataMap();
		final DataList listSegmentTwo = new DataList();
		final DataMap segmentTwo = new DataMap();

		listItinerary.add(itineraryOne);
		listItinerary.add(itineraryTwo);
		itineraryOne.put("ELEMENT", elementOne);
		itineraryTwo.put("ELEMENT", elementTwo);
		listSegmentOne.add(segmentOne);
		listSegmentTwo.add(segmentTwo);

		// Segment one runs STO to LON and is marked flown and e-ticketed. Segment two runs LON
		// back to STO and is e-ticketed but has no FLOWN_INDICATOR.
		final DataMap bLocationOne = new DataMap();
		final DataMap bLocationTwo = new DataMap();
		bLocationOne.put("LOCATION_CODE", "STO");
		bLocationTwo.put("LOCATION_CODE", "LON");

		final DataMap eLocationOne = new DataMap();
		final DataMap eLocationTwo = new DataMap();
		eLocationOne.put("LOCATION_CODE", "LON");
		eLocationTwo.put("LOCATION_CODE", "STO");

		segmentOne.put("B_LOCATION", bLocationOne);
		segmentOne.put("E_LOCATION", eLocationOne);

		segmentOne.put("FLOWN_INDICATOR", Boolean.valueOf(true));
		segmentOne.put("E_TICKETING", Boolean.valueOf(true));

		segmentTwo.put("B_LOCATION", bLocationTwo);
		segmentTwo.put("E_LOCATION", eLocationTwo);
		segmentTwo.put("E_LOCATION", "STO");
		segmentTwo.put("E_TICKETING", Boolean.valueOf(true));

		elementOne.put("LIST_SEGMENT", listSegmentOne);
		elementTwo.put("LIST_SEGMENT", listSegmentTwo);

		dmIn.put("LIST_ITINERARY", listItinerary);
		dmIn.put("POINT_OF_SALE", "HEL");
		dmIn.put("POINT_OF_TICKETING", "OUL");

		final MockSiteContext sc = new MockSiteContext();
		// These two parameters are what separate this context from the empty one in the previous
		// test. With them, both solvers are expected to return LON, where the flown segment ends
		// and the unflown one begins, instead of HEL and OUL from the input.
		sc.putParameter("SITE_ATC_POS_POT_FLOWN", true);
		sc.putParameter("SITE_ATC_POS_POT_TKT_TYPE", "ET");

		assertEquals("LON", PointOfSaleOrTicketingSolverTicketChanger.solvePointOfSale(dmIn, sc));
		assertEquals("LON", PointOfSaleOrTicketingSolverTicketChanger.solvePointOfTicketing(dmIn, sc));
	}

	/**
	 * Checks the pickup city determined for the given itinerary and ticket type.
	 * 
	 * @param listItinerary
	 *            , list of itinerary elements
	 * @param ticketTypeConsidered
	 *            , ticket type considered
	 * @param expectedResult
	 *            , expected result for pickup city determination
	 */
	private void checkPickupCityDetermination(final DataList listItinerary, final String ticketTypeConsidered,
			final String expectedResult) {
		final String pickupCity = PointOfSaleOrTicketingSolverTicketChanger.determinePickUpCity(listItinerary,
				ticketTypeConsidered);

		// A null expectation is asserted directly: assertEquals(null, x) passes only when no
		// pickup city was determined.
		assertEquals(expectedResult, pickupCity);
	}

	/**
	 * Test pickup city determination for Multi-Destination, first use case
	 */
	public void testMultiDestUseCase1() {
		// Route HEL-CDG then CDG-NYC in element one, NYC-LHR in element two and LHR-HEL in element
		// three. The two Boolean arguments vary per segment and drive the result: LHR for PT, NYC
		// for ET and for ALL.
		DataMap segment11 = DataMapMockUtils.createAirSegmentDataMap(locationHEL_DM, locationCDG_DM, Boolean.FALSE,
				Boolean.TRUE);
		DataMap segment12 = DataMapMockUtils.createAirSegmentDataMap(locationCDG_DM, locationNYC_DM, Boolean.FALSE,
				null);
		DataMap element1 = DataMapMockUtils.createAirElementDataMap(new DataMap[] { segment11, segment12 });
		DataMap segment21 = DataMapMockUtils.createAirSegmentDataMap(locationNYC_DM, locationLHR_DM, Boolean.TRUE, null);
		DataMap element2 = DataMapMockUtils.createAirElementDataMap(new DataMap[] { segment21 });
		DataMap segment31 = DataMapMockUtils.createAirSegmentDataMap(locationLHR_DM, locationHEL_DM, Boolean.FALSE,
				null);
		DataMap element3 = DataMapMockUtils.createAirElementDataMap(new DataMap[] { segment31 });
		DataList itineraryDL = DataMapMockUtils.createItineraryDataList(new DataMap[] { element1, element2, element3 });
		// The same itinerary yields a different city per ticket type, so each call checks one type
		// on its own.
		checkPickupCityDetermination(itineraryDL, "PT", "LHR");
		checkPickupCityDetermination(itineraryDL, "ET", "NYC");
		checkPickupCityDetermination(itineraryDL, "ALL", "NYC");
	}

	/**
	 * Test pickup city determination for Round-Trip, first use case
	 */
	public void testRoundTripUseCase1() {
		// Outbound HEL-CDG-NYC in one element, return NYC-HEL in another, and both outbound
		// segments carry identical flags. PT finds no pickup city (null), while ET and ALL give
		// NYC.
		DataMap segment11 = DataMapMockUtils.createAirSegmentDataMap(locationHEL_DM, locationCDG_DM, Boolean.FALSE,
				Boolean.TRUE);
		DataMap segment12 = DataMapMockUtils.createAirSegmentDataMap(locationCDG_DM, locationNYC_DM, Boolean.FALSE,
				Boolean.TRUE);
		DataMap element1 = DataMapMockUtils.createAirElementDataMap(new DataMap[] { segment11, segment12 });
		DataMap segment21 = DataMapMockUtils.createAirSegmentDataMap(locationNYC_DM, locationHEL_DM, Boolean.TRUE, null);
		DataMap element2 = DataMapMockUtils.createAirElementDataMap(new DataMap[] { segment21 });
		DataList itineraryDL = DataMapMockUtils.createItineraryDataList(new DataMap[] { element1, element2 });
		checkPickupCityDetermination(itineraryDL, "PT", null);
		checkPickupCityDetermination(itineraryDL, "ET", "NYC");
		checkPickupCityDetermination(itineraryDL, "ALL", "NYC");
	}

	/**
	 * Test pickup city determination for Round-Trip, second use case
	 */
	public void testRoundTripUseCase2() {
		// Same route as the first round trip, but every segment has Boolean.FALSE as its last
		// argument and CDG-NYC has null as its third. Here ALL gives HEL, matching PT rather than
		// ET's NYC.
		DataMap segment11 = DataMapMockUtils.createAirSegmentDataMap(locationHEL_DM, locationCDG_DM, Boolean.FALSE,
				Boolean.FALSE);
		DataMap segment12 = DataMapMockUtils.createAirSegmentDataMap(locationCDG_DM, locationNYC_DM, null,
				Boolean.FALSE);
		DataMap element1 = DataMapMockUtils.createAirElementDataMap(new DataMap[] { segment11, segment12 });
		DataMap segment21 = DataMapMockUtils.createAirSegmentDataMap(locationNYC_DM, locationHEL_DM, Boolean.TRUE,
				Boolean.FALSE);
		DataMap element2 = DataMapMockUtils.createAirElementDataMap(new DataMap[] { segment21 });
		DataList itineraryDL = DataMapMockUtils.createItineraryDataList(new DataMap[] { element1, element2 });
		checkPickupCityDetermination(itineraryDL, "PT", "HEL");
		checkPickupCityDetermination(itineraryDL, "ET", "NYC");
		checkPickupCityDetermination(itineraryDL, "ALL", "HEL");
	}

	/**
	 * Test pickup city determination for Round-Trip, third use case
	 */
	public void testRoundTripUseCase3() {
		// Outbound HEL-NYC, return NYC-CDG-HEL split over two segments. ET finds nothing, while PT
		// and ALL give NYC.
		DataMap segment11 = DataMapMockUtils.createAirSegmentDataMap(locationHEL_DM, locationNYC_DM, Boolean.FALSE,
				Boolean.TRUE);
		DataMap element1 = DataMapMockUtils.createAirElementDataMap(new DataMap[] { segment11 });
		DataMap segment21 = DataMapMockUtils.createAirSegmentDataMap(locationNYC_DM, locationCDG_DM, Boolean.FALSE,
				null);
		DataMap segment22 = DataMapMockUtils.createAirSegmentDataMap(locationCDG_DM, locationHEL_DM, Boolean.TRUE, null);
		DataMap element2 = DataMapMockUtils.createAirElementDataMap(new DataMap[] { segment21, segment22 });
		DataList itineraryDL = DataMapMockUtils.createItineraryDataList(new DataMap[] { element1, element2 });
		checkPickupCityDetermination(itineraryDL, "PT", "NYC");
		checkPickupCityDetermination(itineraryDL, "ET", null);
		checkPickupCityDetermination(itineraryDL, "ALL", "NYC");
	}

	/**
	 * Test pickup city determination for Round-Trip, fourth use case: no pickup city
	 */
	public void testRoundTripUseCase4() {
		// Differs from the third case only in that NYC-CDG gets Boolean.TRUE instead of null as
		// its last argument. That one change removes the pickup city for every ticket type.
		DataMap segment11 = DataMapMockUtils.createAirSegmentDataMap(locationHEL_DM, locationNYC_DM, Boolean.FALSE,
				Boolean.TRUE);
		DataMap element1 = DataMapMockUtils.createAirElementDataMap(new DataMap[] { segment11 });
		DataMap segment21 = DataMapMockUtils.createAirSegmentDataMap(locationNYC_DM, locationCDG_DM, Boolean.FALSE,
				Boolean.TRUE);
		DataMap segment22 = DataMapMockUtils.createAirSegmentDataMap(locationCDG_DM, locationHEL_DM, Boolean.TRUE, null);
		DataMap element2 = DataMapMockUtils.createAirElementDataMap(new DataMap[] { segment21, segment22 });
		DataList itineraryDL = DataMapMockUtils.createItineraryDataList(new DataMap[] { element1, element2 });
		checkPickupCityDetermination(itineraryDL, "PT", null);
		checkPickupCityDetermination(itineraryDL, "ET", null);
		// Across these cases ALL is null only when PT and ET are both null, and otherwise equals
		// one of their results.
		checkPickupCityDetermination(itineraryDL, "ALL", null);
	}

	/**
	 * Test pickup city determination for Round-Trip, fifth use case
	 */
	public void testRoundTripUseCase5() {
		// Compared with the third case, the two return segments swap their third argument: NYC-CDG
		// now has Boolean.TRUE and CDG-HEL has Boolean.FALSE. That moves the result from PT to ET:
		// PT gives null, while ET and ALL give NYC.
		DataMap segment11 = DataMapMockUtils.createAirSegmentDataMap(locationHEL_DM, locationNYC_DM, Boolean.FALSE,
				Boolean.TRUE);
		DataMap element1 = DataMapMockUtils.createAirElementDataMap(new DataMap[] { segment11 });
		DataMap segment21 = DataMapMockUtils.createAirSegmentDataMap(locationNYC_DM, locationCDG_DM, Boolean.TRUE, null);
		DataMap segment22 = DataMapMockUtils.createAirSegmentDataMap(locationCDG_DM, locationHEL_DM, Boolean.FALSE,
				null);
		DataMap element2 = DataMapMockUtils.createAirElementDataMap(new DataMap[] { segment21, segment22 });
		DataList itineraryDL = DataMapMockUtils.createItineraryDataList(new DataMap[] { element1, element2 });
		checkPickupCityDetermination(itineraryDL, "PT", null);
		checkPickupCityDetermination(itineraryDL, "ET", "NYC");
		checkPickupCityDetermination(itineraryDL, "ALL", "NYC");
	}
}
