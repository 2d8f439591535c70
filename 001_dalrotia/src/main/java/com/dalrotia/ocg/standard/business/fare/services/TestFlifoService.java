/*
 * Unit tests for FlifoService, which is given a two-segment trip, a mock fare context in
 * standard-fare mode and a canned response keyed by segment id. setUp rebuilds the trip and the
 * response before every test. The assertions read m_trip afterwards, so they rely on the service
 * updating the same Segment objects the test built. One test checks that code-share names from the
 * response end up on each segment. The other checks how a list of planned stops is cut down to a
 * segment's departure and arrival points.
 */
package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TestFlifoService extends ExtendedTestCase 
{ 
	private MockFareContext m_mockFareCxt;

	/**
	 * Static like m_dmRequest, but setUp rebuilds both and tearDown nulls both, so no test sees
	 * another test's trip or response.
	 */
	private static Trip m_trip;
	
	private FlifoService  m_flifoService;
	
	/**
	 * Despite its name, this holds the canned response given to setResponse, keyed by the Integer
	 * segment ids 1 and 2.
	 */
	private static DataMap m_dmRequest;

	@Override
	public void setUp() throws Exception 
	{
		super.setUp();
		// Both builders must run before initialize and setResponse below, because those calls
		// receive m_trip and m_dmRequest.
		generateFlifoResponse();
		generateMockTripList();
		FlowSignature flowSignature = new FlowSignature() ;
		flowSignature.setTransactionMode(FlowSignature.TRANSACTION_MODE_STANDARDFARE);
		FlowSignature flowSignatureDirect = new FlowSignature() ;
		flowSignatureDirect.setTransactionMode(FlowSignature.TRANSACTION_MODE_DIRECTFARE);
		
		m_mockFareCxt = new MockFareContext();
		m_mockFareCxt.setFlowSignature(flowSignature);
		m_flifoService = new FlifoService();
		m_flifoService.initialize(m_trip, m_mockFareCxt);
		m_flifoService.setResponse(m_dmRequest);
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		m_mockFareCxt = null;
		m_flifoService = null;
		m_trip = null;
		m_dmRequest  = null;
	}
	
	@Test
	public void testUpdateUnknownAirline() {
		DataMap dm1 = new DataMap();
		DataMap dm2 = new DataMap();
		// The request keys are the segment ids as strings and the entries are empty, so the names
		// asserted below can only come from the response built in setUp.
		DataMap request = new DataMap();
		
		request.put("1", dm1);
		request.put("2", dm2);
		
		m_flifoService.setRequest(request);
		m_flifoService.updateUnknownAirline();
		Itinerary itinerary = m_trip.getItinerary();
		for ( int i =0; i < itinerary.size(); i++ ) {
			Element element = itinerary.getElement(i);
			Segment segment_1 = element.getSegment(0);
			// Segment id 1 is expected to carry CODE_SHARE_NAME from response entry 1, and segment
			// id 2 the code-share name of entry 2.
			assertEquals("JETCONNECT FOR QANTAS", segment_1.getOtherAirlineAttribute().getName());
			Segment segment_2 = element.getSegment(1);
			assertEquals("", segment_2.getOtherAirlineAttribute().getName());
		}	
	}

	@Test
	public void testFilterStopsForItinerary() {
		// Five planned stops. Each case below gives a segment's stop count and endpoints, then
		// checks which entries remain.
		DataList listPlanned  = generateListPlanned(new String[] { "ATL","HOU","DAL","MCI","CHI" });
		Segment segment = generateSegment(1, "ATL", "DAL");
		DataList result = m_flifoService.filterStopsForItinerary(listPlanned, segment);
		// ATL to DAL with one stop keeps ATL, HOU and DAL: one intermediate stop plus both
		// endpoints, 1 + 2 = 3 entries.
		checkListPlanned(result, 3, new String[] { "ATL", "HOU", "DAL" });
		
		segment = generateSegment(2, "HOU", "CHI");
		result = m_flifoService.filterStopsForItinerary(listPlanned, segment);
		// HOU to CHI with two stops keeps DAL and MCI between the endpoints, 2 + 2 = 4 entries.
		checkListPlanned(result, 4, new String[] { "HOU", "DAL", "MCI", "CHI" });
	
		segment = generateSegment(1, "HOU", "MCI");
		result = m_flifoService.filterStopsForItinerary(listPlanned, segment);
		checkListPlanned(result, 3, new String[] { "HOU", "DAL", "MCI"});
	
		segment = generateSegment(0, "ATL", "DAL");
		result = m_flifoService.filterStopsForItinerary(listPlanned, segment);
		// With zero stops the list comes back whole, all five entries, even though ATL and DAL are
		// both in it.
		checkListPlanned(result, 5, new String[] { "ATL","HOU","DAL","MCI","CHI" });
		
		segment = generateSegment(2, "XXX", "XXX");
		result = m_flifoService.filterStopsForItinerary(listPlanned, segment);
		// Endpoints that are absent from the list also leave all five entries.
		checkListPlanned(result, 5, new String[] { "ATL","HOU","DAL","MCI","CHI" });
	}

	/**
	 * Checks the size first, then compares each expected code, in order, with the value under
	 * LOCATION then LOCATION_CODE.
	 */
	private void checkListPlanned(DataList listPlanned, int size, String[] listStops) {
		assertEquals(listPlanned.size(), size);
		for(int index = 0; index < listStops.length; index++) {
			assertEquals(listPlanned.getDataMapAt(index).getDataMap("LOCATION").getString("LOCATION_CODE"), listStops[index]);
		}
	}
	
	/**
	 * Each entry nests its code as LOCATION then LOCATION_CODE, the shape that checkListPlanned
	 * reads back.
	 */
	private DataList generateListPlanned(String[] listStops) {
		DataList listPlanned = new DataList();
		for(int index = 0; index < listStops.length; index++) {
			DataMap element = new DataMap();
			DataMap locationDM = new DataMap();
			element.put("LOCATION", locationDM);
			locationDM.put("LOCATION_CODE", listStops[index]);
			listPlanned.add(element);
		}
		return listPlanned;
	}

	/**
	 * Sets only the stop count and the departure and arrival codes, the fields the filtering cases
	 * vary.
	 */
	private Segment generateSegment(int numberOfStops, String departure, String arrival) {
		Segment result = new Segment();
		result.setNumberOfStops(numberOfStops);
		result.getDeparture().setFullLocation(new Location());
		result.setDeparturePoint(departure);
		result.getArrival().setFullLocation(new Location());
		result.setArrivalPoint(arrival);
		return result;
	}

	/**
	 * Builds a trip with one element holding two segments: QF 50 and AA 152.
	 */
	static void generateMockTripList()
	{
		m_trip = new Trip();
		List elements = new ArrayList();
	
		// First Element - Segment1
		{
			Element element = new Element();
			Segment s1 = new Segment();
			// Ids 1 and 2 tie the segments to the response entries keyed Integer 1 and 2 and to
			// the request keys "1" and "2".
			s1.setId(1);
			s1.setAirline("QF");
			s1.setFlightNumber("50");

			element.addSegment(s1);

			// Same Element - Segment2
			Segment s2 = new Segment();
			s2.setId(2);
			s2.setAirline("AA");
			s2.setFlightNumber("152");
			
			element.addSegment(s2);
			elements.add(element);
		}
		
		Itinerary iti = new Itinerary();
		iti.setElements(elements);
		m_trip.setItinerary(iti);
	}
	
	private void generateFlifoResponse()
	{
		m_dmRequest = new DataMap();
		{
			DataMap dmRequest = new DataMap();
			DataMap airline = new DataMap();
			airline.put("CODE", "QF");
			airline.put("NAME", "Qantas Airways");
			dmRequest.put("AIRLINE", airline);
			dmRequest.put("FLIGHT_NUMBER", "50");
			dmRequest.put("E_TICKETING", true);
			dmRequest.put("OPERATING_MODE", true);
			
			// testUpdateUnknownAirline expects segment 1's other-airline name to equal this value.
			dmRequest.put("CODE_SHARE_NAME", "JETCONNECT FOR QANTAS");
			DataMap listComment = new DataMap();
			listComment.put("COMMENT", "OPERATED BY JETCONNECT FOR QANTAS");
			dmRequest.put("LIST_COMMENT", listComment);
			
			m_dmRequest.put(Integer.valueOf(1), dmRequest);
		}
		{
			DataMap dmRequest = new DataMap();
			DataMap airline = new DataMap();
			airline.put("CODE", "AA");
			airline.put("NAME", "American Airlines");
			dmRequest.put("AIRLINE", airline);
			dmRequest.put("FLIGHT_NUMBER", "152");
			dmRequest.put("B_DATE", "Fri Apr 01 06:00:00 GMT 2011");
			dmRequest.put("E_TICKETING", true);
			dmRequest.put("OPERATING_MODE", false);

			// testUpdateUnknownAirline expects segment 2's other-airline name to equal this value.
			dmRequest.put("CODE_SHARE_NAME", "");
			DataMap listComment = new DataMap();
			listComment.put("COMMENT", "MEMBER OF ONEWORLD");
			dmRequest.put("LIST_COMMENT", listComment);

			m_dmRequest.put(Integer.valueOf(2), dmRequest);
		}
	}
	
}
