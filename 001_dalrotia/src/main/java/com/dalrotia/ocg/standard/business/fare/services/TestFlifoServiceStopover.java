package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Leg;
import com.dalrotia.ocg.standard.business.farecommon.entity.LegInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TechnicalStop;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Flight schedule Unit Test
 */
public class TestFlifoServiceStopover extends ExtendedTestCase 
{
	/**
	 * setUp casts its site context to MockSiteContext to register the equipment lookup.
	 */
	private MockFareContext m_mockFareCxt;
	// Object under Test
	private FlifoService  m_flifoService;
	// Data needed for flifo service initialization
	private Trip m_trip;
	// Mock flifo response
	private DataMap m_response;
	// Mock flifo request
	private DataMap m_request;
	// Util object
	private SimpleDateFormat m_sdf;
	
	@Override
	public void setUp() throws Exception 
	{
		super.setUp();
		// Link mock object
		m_mockFareCxt = new MockFareContext();
		// The cast holds only while MockFareContext hands out a MockSiteContext; otherwise setUp
		// throws ClassCastException.
		MockSiteContext mockSiteContext = (MockSiteContext) m_mockFareCxt.getSiteContext();
		DataList dlEquipmentName = new DataList();
		buildEquipmentDL(dlEquipmentName);
		// Rows of this stored procedure give the equipment names the tests assert: 738 as Boeing
		// 737-800 and 735 as Boeing 737-500.
		mockSiteContext.putStoreProc("NO_SL_AIRCRAFT_DESCRIPTION", dlEquipmentName);
		
		// The service is initialized inside each test, after the response and request maps are
		// filled.
		m_flifoService = new FlifoService();
		// Allocate data for flifo service initialization
		m_response = new DataMap();
		m_request = new DataMap(); 
		m_trip = new Trip();
		// A fresh trip for every test, since fillLegInfo writes leg data into its segments.
		generateTrip(m_trip);
		// Allocate misceletous obj
		m_sdf = new SimpleDateFormat("yyyyMMdd");
	}

	/**
	 * Build test equipment DL
	 * @param dlEquipmentName
	 */
	private static void buildEquipmentDL(DataList dlEquipmentName) {
		// Each row is a DataList with the equipment code at index 0 and its name at index 1.
		DataList dl = new DataList();
		dl.add(0, "738");
		dl.add(1, "Boeing 737-800");
		dlEquipmentName.add(dl);
		
		DataList dl2 = new DataList();
		dl2.add(0, "735");
		dl2.add(1, "Boeing 737-500");
		dlEquipmentName.add(dl2);
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		m_mockFareCxt = null;
		m_flifoService = null;
		m_trip = null;
		m_response = null;
		m_request  = null;
		m_sdf = null;
	}
	
	// Test a simple non-stop flight
	@Test
	public void testUpdateStopoverDetailsWithoutStop() {
		// The planned list runs LAX then MIA, so the segment gets one leg and no technical stop,
		// even though generateTrip gives it one stop.
		generateFlifoResponseWithoutStop(m_response);
		generateFlifoRequest(m_request);
		
		// Test flifo service initialization
		m_flifoService.initialize(m_trip, m_mockFareCxt);
		m_flifoService.setResponse(m_response);
		m_flifoService.setRequest(m_request);
		
		// Go thru all segments and call fillLegInfo() for each recognized segment
		fillLegInfo();
		
		// Check whether data are filled in
		Segment[] segmentsRes = m_trip.getItinerary().getElement(0).getSegments();
		// We are interested only about the second segment -- sg "B"
		assertNotNull(segmentsRes);
		assertEquals(2, segmentsRes.length);
		// Make sure there is no technical stops associated with the first segment -- sg "A"
		assertEquals(0, segmentsRes[0].getNumberOfTechnicalStop());
		// Make sure criteria is satisfied for the second segment -- sg "B"
		assertEquals(0, segmentsRes[1].getNumberOfTechnicalStop());
		LegInformation legs = segmentsRes[1].getLegInformation();
		assertNotNull(legs);
		// With no intermediate planned entry there are no next legs.
		assertEquals(0, legs.getNextLegs().size());
		Leg leg = legs.getFirstLeg();
		assertNotNull(leg);
		verifyLocationLAX(leg.getBoardPoint());
		verifyLocationMIA(leg.getOffPoint());
		assertEquals("20120825", m_sdf.format(leg.getArrivalDate()));
		assertEquals("20120825", m_sdf.format(leg.getDepartureDate()));
		// The only ARRIVAL_TERMINAL in this response is leg1's "C"; the MIA entry has no
		// terminals.
		assertEquals("C", leg.getArrivalTerminal());
		assertEquals("6", leg.getDepartureTerminal());
		// ELAPSED is put as the int 11280000 but is read back as the string "11280000".
		assertEquals("11280000", leg.getDuration());
		assertNotNull(leg.getEquipmentDescriptor());
		assertEquals("738", leg.getEquipmentDescriptor().getCode());
		assertEquals("Boeing 737-800", leg.getEquipmentDescriptor().getName());
	}
	
	// Test a flight with a stop
	@Test
	public void testUpdateStopoverDetailsWithStop() {
		// The planned list runs LAX, IAH, MIA, so IAH splits the segment into a first leg and one
		// next leg, with a technical stop there.
		generateFlifoResponseWithStop(m_response);
		generateFlifoRequest(m_request);
		
		// Test flifo service initialization
		m_flifoService.initialize(m_trip, m_mockFareCxt);
		m_flifoService.setResponse(m_response);
		m_flifoService.setRequest(m_request);
		
		// Go thru all segments and call fillLegInfo() for each recognized segment
		fillLegInfo();
		
		// Check whether data are filled in
		Segment[] segmentsRes = m_trip.getItinerary().getElement(0).getSegments();
		// We are interested only about the second segment -- sg "B"
		assertNotNull(segmentsRes);
		assertEquals(2, segmentsRes.length);
		// Make sure there is no technical stops associated with the first segment -- sg "A"
		assertEquals(0, segmentsRes[0].getNumberOfTechnicalStop());
		// Make sure criteria is satisfied for the second segment -- sg "B"
		assertEquals(1, segmentsRes[1].getNumberOfStops());
		LegInformation legs = segmentsRes[1].getLegInformation();
		assertNotNull(legs);
		assertEquals(1, legs.getNextLegs().size());
		
		TechnicalStop techStop = legs.getTechnicalStopAt(0);
		assertNotNull(techStop);
		// 6420000 matches the gap between the IAH entry's E_DATE 05:38 and B_DATE 07:25, which is
		// 107 minutes, counted in milliseconds.
		assertEquals(6420000, techStop.getDuration());
		// Only the IAH entry sets CHANGE_OF_GAUGE to true.
		assertTrue(techStop.getGaugeChange().booleanValue());
		verifyLocationIAH(techStop.getLocation());
		
		Leg leg1 = legs.getFirstLeg();
		assertNotNull(leg1);
		verifyLocationLAX(leg1.getBoardPoint());
		verifyLocationIAH(leg1.getOffPoint());
		assertEquals("20120825", m_sdf.format(leg1.getArrivalDate()));
		assertEquals("20120825", m_sdf.format(leg1.getDepartureDate()));
		assertEquals("C", leg1.getArrivalTerminal());
		assertEquals("6", leg1.getDepartureTerminal());
		assertEquals("11280000", leg1.getDuration());
		assertNotNull(leg1.getEquipmentDescriptor());
		assertEquals("738", leg1.getEquipmentDescriptor().getCode());
		assertEquals("Boeing 737-800", leg1.getEquipmentDescriptor().getName());
		// Next legs are indexed from 0, separately from the first leg, so index 0 is IAH to MIA.
		Leg leg2 = legs.getLegAt(0);
		assertNotNull(leg2);
		verifyLocationIAH(leg2.getBoardPoint());
		verifyLocationMIA(leg2.getOffPoint());
		assertEquals("20120825", m_sdf.format(leg2.getArrivalDate()));
		assertEquals("20120825", m_sdf.format(leg2.getDepartureDate()));
		// The IAH entry has no ARRIVAL_TERMINAL, so the second leg's arrival terminal is expected
		// to stay null; its departure terminal "C" is IAH's DEPARTURE_TERMINAL.
		assertNull(leg2.getArrivalTerminal());
		assertEquals("C", leg2.getDepartureTerminal());
		// 9300000 is the IAH entry's ELAPSED value.
		assertEquals("9300000", leg2.getDuration());
		assertNotNull(leg2.getEquipmentDescriptor());
		assertEquals("735", leg2.getEquipmentDescriptor().getCode());
		assertEquals("Boeing 737-500", leg2.getEquipmentDescriptor().getName());
	}
	
	/**
	 * Only segments whose id is a key of the request reach the service; generateFlifoRequest
	 * registers segment 2 alone, so segment 1 stays without legs.
	 */
	private void fillLegInfo() {
		Itinerary iti = m_trip.getItinerary();
		for (int k = 0; k < iti.size(); k++){
			Element elem = iti.getElement(k);
			for(int j = 0; j < elem.getNumberOfSegments(); j++){
				Segment segment = elem.getSegment(j);
				// Make sure that flifo service is recognized segment in the request
				if (m_request.containsKey(String.valueOf(segment.getId()))) {
					// segment recognized - so we should continue
					// settings data for leg information
					m_flifoService.fillLegInfo(segment);
				}
			}
		}
	}

	/**
	 * Segment 1 is non-stop and segment 2 has one stop in both tests; only segment 2 appears in
	 * the request and the response.
	 */
	private static void generateTrip(Trip trip){
		List<Element> elements = new ArrayList<Element>();
	
		// First Element - Segment
		{
			Element element = new Element();
			Segment s1 = new Segment();
			s1.setId(1);
			s1.setNumberOfStops(0);
			element.addSegment(s1);
			
			// Same Element - second Segment
			Segment s2 = new Segment();
			s2.setId(2);
			s2.setNumberOfStops(1);			
			element.addSegment(s2);
			
			elements.add(element);
		}
		
		Itinerary iti = new Itinerary();
		iti.setElements(elements);
		trip.setItinerary(iti);
	}
	
	/**
	 * Generates flifo response with test data for one segment witn non-stop flight
	 * @param dmResponse -- [OnOut] response DM
	 */
	private static void generateFlifoResponseWithoutStop(DataMap dmResponse) {
		// Leg2 is left out, so the planned list goes straight from LAX to MIA; the legs are added
		// empty and filled afterwards through the same references.
		DataMap dmSegment = new DataMap();
		DataList dlLegs = new DataList();
		DataMap dmLeg1 = new DataMap();
		DataMap dmLeg3 = new DataMap();
		dmResponse.put(Integer.valueOf(2), dmSegment);
		dmSegment.put("LIST_PLANNED", dlLegs);
		
		dlLegs.add(dmLeg1);
		dlLegs.add(dmLeg3);
		
		generateLeg1(dmLeg1);
		generateLeg3(dmLeg3);
	}	

	/**
	 * Generates flifo response with test data for one segment witn one stop flight
	 * @param dmResponse -- [OnOut] response DM
	 */
	private static void generateFlifoResponseWithStop(DataMap dmResponse) {
		DataMap dmSegment = new DataMap();
		DataList dlLegs = new DataList();
		DataMap dmLeg1 = new DataMap();
		DataMap dmLeg2 = new DataMap();
		DataMap dmLeg3 = new DataMap();
		dmResponse.put(Integer.valueOf(2), dmSegment);
		dmSegment.put("LIST_PLANNED", dlLegs);
		
		dlLegs.add(dmLeg1);
		dlLegs.add(dmLeg2);
		dlLegs.add(dmLeg3);
		
		generateLeg1(dmLeg1);
		generateLeg2(dmLeg2);
		generateLeg3(dmLeg3);
	}	

	/**
	 * Generate flifo request with test data related to one segment
	 * @param dmRequest
	 */
	private static void generateFlifoRequest(DataMap dmRequest) {
		// The entry is empty; the tests rely only on its key, segment id 2.
		DataMap dmOneRequest = new DataMap();
		dmRequest.put(Integer.valueOf(2), dmOneRequest);
	}	
	
	/**
	 * Generates test data for leg1
	 * @param dmLeg
	 */
	private static void generateLeg1(DataMap dmLeg) {
		// The origin entry has a B_DATE but no E_DATE, plus the ELAPSED, terminals and equipment
		// that the first leg reports.
		DataMap dmLocation = new DataMap();
		dmLeg.put("LOCATION", dmLocation);
		
		dmLocation.put("LOCATION_CODE", "LAX");
		dmLocation.put("CITY_CODE", "LAX");
		dmLocation.put("LOCATION_NAME", "Los Angeles International");
		dmLocation.put("CITY_NAME", "Los Angeles");
		dmLocation.put("STATE_CODE", "CA");
		dmLocation.put("STATE_NAME", "California");
		dmLocation.put("COUNTRY_CODE", "US");
		dmLocation.put("COUNTRY_NAME", "USA");

		dmLeg.put("B_DATE", "201208250030");
		dmLeg.put("ELAPSED", 11280000);
		dmLeg.put("ARRIVAL_TERMINAL", "C");
		dmLeg.put("DEPARTURE_TERMINAL", "6");
		dmLeg.put("CHANGE_OF_GAUGE", false);

		DataMap dmEquipment = new DataMap();
		dmLeg.put("EQUIPMENT", dmEquipment);
		dmEquipment.put("CODE", "738");
	}
	
	/**
	 * Generates test data for leg2
	 * @param dmLeg
	 */
	private static void generateLeg2(DataMap dmLeg) {
		// The intermediate entry has both dates, with E_DATE 0538 before B_DATE 0725, and carries
		// the ground time and gauge change for the stop.
		DataMap dmLocation = new DataMap();
		dmLeg.put("LOCATION", dmLocation);
		
		dmLocation.put("LOCATION_CODE", "IAH");
		dmLocation.put("CITY_CODE", "HOU");
		dmLocation.put("LOCATION_NAME", "G.Bush Intercont");
		dmLocation.put("CITY_NAME", "Houston");
		dmLocation.put("STATE_CODE", "TX");
		dmLocation.put("STATE_NAME", "Texas");
		dmLocation.put("COUNTRY_CODE", "US");
		dmLocation.put("COUNTRY_NAME", "USA");

		dmLeg.put("B_DATE", "201208250725");
		dmLeg.put("E_DATE", "201208250538");
		dmLeg.put("ELAPSED", 9300000);
		dmLeg.put("ELAPSED_GROUND_TIME", 6420000);
		dmLeg.put("DEPARTURE_TERMINAL", "C");
		dmLeg.put("CHANGE_OF_GAUGE", true);

		DataMap dmEquipment = new DataMap();
		dmLeg.put("EQUIPMENT", dmEquipment);
		dmEquipment.put("CODE", "735");
	}
	
	/**
	 * Generates test data for leg3
	 * @param dmLeg
	 */
	private static void generateLeg3(DataMap dmLeg) {
		// The destination entry has only an E_DATE, with no equipment or terminals.
		DataMap dmLocation = new DataMap();
		dmLeg.put("LOCATION", dmLocation);
		
		dmLocation.put("LOCATION_CODE", "MIA");
		dmLocation.put("CITY_CODE", "MIA");
		dmLocation.put("LOCATION_NAME", "Miami International");
		dmLocation.put("CITY_NAME", "Miami");
		dmLocation.put("STATE_CODE", "FL");
		dmLocation.put("STATE_NAME", "Florida");
		dmLocation.put("COUNTRY_CODE", "US");
		dmLocation.put("COUNTRY_NAME", "USA");

		dmLeg.put("E_DATE", "201208251100");
		dmLeg.put("CHANGE_OF_GAUGE", false);
	}
	
	/**
	 * Checks all fields of IATA Location LAX
	 * @param location
	 */
	private void verifyLocationLAX(Location location) {
		// LOCATION keys map onto Location getters: LOCATION_CODE to getLocation, LOCATION_NAME to
		// getLocationDecoded, and likewise for city, state and country.
		assertNotNull(location);

		assertEquals("LAX", location.getLocation());
		assertEquals("Los Angeles International", location.getLocationDecoded());
		assertEquals("LAX", location.getCity());
		assertEquals("Los Angeles", location.getCityDecoded());
		assertEquals("CA", location.getState());
		assertEquals("California", location.getStateDecoded());
		assertEquals("US", location.getCountry());
		assertEquals("USA", location.getCountryDecoded());
	}
	
	/**
	 * Checks all fields of IATA Location IAH
	 * @param location
	 */
	private void verifyLocationIAH(Location location) {
		assertNotNull(location);

		assertEquals("IAH", location.getLocation());
		assertEquals("G.Bush Intercont", location.getLocationDecoded());
		assertEquals("HOU", location.getCity());
		assertEquals("Houston", location.getCityDecoded());
		assertEquals("TX", location.getState());
		assertEquals("Texas", location.getStateDecoded());
		assertEquals("US", location.getCountry());
		assertEquals("USA", location.getCountryDecoded());
	}
	
	/**
	 * Checks all fields of IATA Location MIA
	 * @param location
	 */
	private void verifyLocationMIA(Location location) {
		assertNotNull(location);

		assertEquals("MIA", location.getLocation());
		assertEquals("Miami International", location.getLocationDecoded());
		assertEquals("MIA", location.getCity());
		assertEquals("Miami", location.getCityDecoded());
		assertEquals("FL", location.getState());
		assertEquals("Florida", location.getStateDecoded());
		assertEquals("US", location.getCountry());
		assertEquals("USA", location.getCountryDecoded());
	}
}
