/*
 * A JUnit 3-style test on JCPTestCase for the TPC system command path. A static block names the
 * configuration initialization class before the class is used. setUp then creates fresh fare mocks
 * for each test. testSendRequest builds connection info from an endpoint URL and wraps it in a
 * TPCVerbHandler. It then runs a TPCSystemCommand with a mocked faring request through that
 * handler. Private helpers build itinerary, element and segment fixtures.
 */
package com.dalrotia.ocg.standard.access.webservices.tpcsystem;

import com.dalrotia.jcp.util.unittesting.JCPTestCase;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.implementation.tpcsystem.TPCSystemCommand;
import com.dalrotia.ocg.standard.access.implementation.tpcsystem.TPTPCFaringResponse;
import com.dalrotia.ocg.standard.access.interfaces.travelpass.TravelPassFaringRequest;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.travelpass.request.access.impl.TravelPassFaringRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.travelpass.TravelPassOption;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.mockito.Mockito;

public class TestTPCSystemVerbHandler extends JCPTestCase {

	static {
	  // Set in a static initializer so the property is in place when the class loads, before setUp
	  // or any test method runs.
	  System.setProperty("com.dalrotia.jcp.util.configuration.InitializationClass", 
	  "com.dalrotia.ocg.util.properties.mock.UnitTestingConfigurationInit");
	}
	
	/**
	 * Reassigned by setUp before every test method, so mocks are never shared between tests.
	 */
	FareContext fareContext;
	Itinerary itinerary;
	TravellerGroup travellerGroup;
	TravelPassOption tptpcOptions;

	protected void setUp() throws Exception {
		super.setUp();
		fareContext = Mockito.mock(FareContext.class);
		itinerary = Mockito.mock(Itinerary.class);
		travellerGroup = Mockito.mock(TravellerGroup.class);
	}

	public void testSendRequest() throws CommandException, BadClassInitException, FareFunctionalException
	{
		// The connection info is built from a single endpoint URL string.
		TPCSystemConnectionInfo tpcConnectionInfo = new TPCSystemConnectionInfo("http://203.0.113.67:25025/1ASRBRAU");
		TPCVerbHandler tpcVerbHandler = new TPCVerbHandler(tpcConnectionInfo);
		// Mocked from the implementation class, so its getters return Mockito defaults (null,
		// zero, false) because none are stubbed.
		TravelPassFaringRequest tpcSystemRequest 		  = Mockito.mock(TravelPassFaringRequestImpl.class);
		TPCSystemCommand tpcSystemCommand = new TPCSystemCommand();
		// Any exception from execute propagates through the throws clause and fails the test; a
		// result of another type would throw ClassCastException at this cast.
		TPTPCFaringResponse tpcSystemResponse = (TPTPCFaringResponse) tpcSystemCommand.execute(tpcSystemRequest, tpcVerbHandler);
		// The test passes as long as execute returns a castable result without throwing.
		assertTrue(true);
	}
	
	private Itinerary createItinerary(){
		return new Itinerary();
	}
	
	
	/**
	 * Builds four elements; only the first gets a segment, and the other three stay empty.
	 */
	private List<Element> createListElements()
	{
		Element element1 = new Element();
		element1.addSegment(createSegment("SK","450",new Date(),new Date(),"STO","ARN"));
		Element element2 = new Element();
		Element element3 = new Element();
		Element element4 = new Element();
		
		List<Element> listElements = new ArrayList<Element>();
		listElements.add(element1);
		listElements.add(element2);
		listElements.add(element3);
		listElements.add(element4);

		
		return listElements;
		
	}
	
	/**
	 * The arrival date comes before the departure date in the parameters, while the cities come
	 * departure first, so callers must watch the order.
	 */
	private Segment createSegment(String airline,String flightNumber,Date arrivalDate,Date departureDate, String departureCity, String arrivalCity)
	{
		Segment segment = new Segment();
		segment.setAirline(airline);
		segment.setFlightNumber(flightNumber);
		segment.setArrivalDate(arrivalDate);
		segment.setDepartureDate(departureDate);
		Departure departure = new Departure();
		departure.setCity(departureCity);
		segment.setDeparture(departure);
		Arrival arrival	  = new Arrival();
		arrival.setCity(arrivalCity);
		segment.setArrival(arrival);
		return segment;
	}
	
	
}
