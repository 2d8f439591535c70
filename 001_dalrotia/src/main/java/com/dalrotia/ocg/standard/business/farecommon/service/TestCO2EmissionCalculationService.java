/*
 * Tests CO2EmissionCalculationService.postProcess through the mock subclass whose service lookup
 * yields 2500. Before each test, setUp builds a fare context with a fresh DecodeCache,
 * FlowSignature and Settings. It also builds a TripList of two trips, each with one ticket, one
 * non-infant traveller and one MEL to SYD segment whose cabin "E" stores a CO2 value of 2000.
 * Segments built the same way form the requested itinerary. The tests show that a trip takes the
 * stored value when there is one, and the service's 2500 when its segment's stored value is null.
 */
package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CO2CabinInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.test.entity.SegmentBuilder;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Calendar;

import org.junit.Test;

public class TestCO2EmissionCalculationService extends ExtendedTestCase {

	private TripList m_tripList;
	private MockFareContext m_fareContext;

	@Override
	protected void setUp() throws Exception {
		m_fareContext = new MockFareContext();
		m_tripList = buildTripList();

		m_fareContext.setDecodeCache(new DecodeCache());
		m_fareContext.setFlowSignature(new FlowSignature());
		m_fareContext.setSettings(new Settings());
		Itinerary itinerary = buildItinerary();
		// The trip list must exist before the itinerary is attached, which is why buildTripList
		// runs first in setUp.
		m_tripList.setRequestedItinerary(itinerary);
	}

	/**
	 * utility method to build simple segment WITH CO2CabinInfo
	 */
	protected Segment buildSegment(int segmentId) {
		Calendar cal = Calendar.getInstance();
		Segment segment = SegmentBuilder.buildSegment("MEL", "SYD", cal
				.getTime(), cal.getTime());
		// Keyed by "E", the same code as the Cabin given to each ticket segment in buildTripList,
		// so each trip's segment carries 2000 for its cabin.
		CO2CabinInfo co2CabinInfo = new CO2CabinInfo(new Integer(2000), true);
		segment.putCO2CabinMap("E", co2CabinInfo);
		segment.setId(segmentId);
		return segment;
	}

	/**
	 * utility method to create an itinerary WITH 2 segments
	 * 
	 * @return itinerary
	 */
	protected Itinerary buildItinerary() {
		Itinerary itinerary = new Itinerary();
		for (int i = 0; i < 2; i++) {
			Element element = new Element();
			element.addSegment(buildSegment(i));
			itinerary.addElement(element);
		}
		return itinerary;
	}

	/**
	 * utility method to build a tripList WITH 2 trips
	 */
	protected TripList buildTripList() {
		TripList tripList = new TripList();

		// Each pass builds its own segment with id i, so trips 0 and 1 share no segment objects
		// and changing one leaves the other alone.
		for (int i = 0; i < 2; i++) {
			TicketSegmentData ticketSegmentData = new TicketSegmentData(
					buildSegment(i));
			ticketSegmentData.setCabin(new Cabin("E"));
			Ticket ticket = new Ticket();
			ticket.createTicketSegmentDatas();
			ticket.addTicketSegmentData(ticketSegmentData);
			ticket.addTraveler(new NonInfant());
			PnrTickets pnrTickets = new PnrTickets();
			pnrTickets.addTicket(ticket);
			Trip trip = new Trip();
			trip.addPnrTickets(pnrTickets);
			tripList.addTrip(trip);
		}
		return tripList;
	}

	@Test
	public void testPostProcessStandard() throws Exception {
		MockCO2EmissionCalculationService mockCO2EmissionCalculationService = new MockCO2EmissionCalculationService();
		mockCO2EmissionCalculationService.postProcess(m_fareContext,
				m_tripList);
		// Getting 2000 rather than the mock's 2500 shows the stored segment value was used.
		assertEquals(m_tripList.getTripAt(0).getCO2Value(), new Integer(2000));
		assertEquals(m_tripList.getTripAt(1).getCO2Value(), new Integer(2000));
	}

	public void testPostProcessRecallCO2Service() throws Exception {
		// remove co2 value in the segment
		Segment segment = m_tripList.getTripAt(0).getPnrTicketsAt(0)
				.getTicketAt(0).getTicketSegmentDataAt(0).getSegment();
		// A null value under "E" replaces the stored 2000 on trip 0's only segment.
		CO2CabinInfo co2CabinInfo = new CO2CabinInfo(null, true);
		segment.putCO2CabinMap("E", co2CabinInfo);

		MockCO2EmissionCalculationService mockCO2EmissionCalculationService = new MockCO2EmissionCalculationService();
		mockCO2EmissionCalculationService.postProcess(m_fareContext,
				m_tripList);

		// carbon value is recalculated to catch the value from carbon web
		// service
		assertEquals(m_tripList.getTripAt(0).getCO2Value(), new Integer(2500));
		// Trip 1's segment still holds 2000, so only the trip whose value was cleared picks up the
		// 2500 from the mocked service.
		assertEquals(m_tripList.getTripAt(1).getCO2Value(), new Integer(2000));
	}

}
