package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.postprocessor;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementAction;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementActionGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.EmptyCell;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import org.junit.Assert;
import org.junit.Test;

public class TestTicketChangerFictitiousFlightsFilterPostProcessor {

	/**
	 * Filter FlightGroup containing fictitious Flights test.
	 */

	// filter :

	@Test
	public void testFilterWithCalendarPanel() {

		// The shared shopper holds a type 1 panel and a type 2 calendar panel with one empty cell,
		// which the filter accepts.
		FareShopper fareShopper = initializeFareShopper();

		TicketChangerFictitiousFlightsFilterPostProcessor postProcess =
				new TicketChangerFictitiousFlightsFilterPostProcessor();
		// Check that the filter accepts a shopper with a CALENDAR type panel containing empty cells
		Assert.assertTrue(postProcess.filter(fareShopper, new MockFlexPricerContext("SKAASKAA", "SV")));

	}

	@Test
	public void testFilterWithoutCalendarPanel() {

		FareShopper fareShopper = new FareShopper();
		fareShopper.createListPanel();

		Panel panel1 = new Panel();
		panel1.setType(1);
		fareShopper.addPanel(panel1);

		TicketChangerFictitiousFlightsFilterPostProcessor postProcess =
				new TicketChangerFictitiousFlightsFilterPostProcessor();
		// Check if the process return errors because of the absence of the CALENDAR type panel in the
		// shopper panels
		Assert.assertFalse(postProcess.filter(fareShopper, new MockFlexPricerContext("SKAASKAA", "SV")));

	}

	@Test
	public void testFilterWithCalendarPanelButNoEmptyCell() {

		FareShopper fareShopper = new FareShopper();
		fareShopper.createListPanel();

		Panel panel1 = new Panel();
		// Type 2 without createEmptyCells leaves the panel with no empty cell, so the filter
		// rejects it even though the type matches.
		panel1.setType(2);
		fareShopper.addPanel(panel1);

		TicketChangerFictitiousFlightsFilterPostProcessor postProcess =
				new TicketChangerFictitiousFlightsFilterPostProcessor();
		// Check if the process return errors because of the absence of empty cells in the CALENDAR
		// type panel
		Assert.assertFalse(postProcess.filter(fareShopper, new MockFlexPricerContext("SKAASKAA", "SV")));

	}

	@Test
	public void testFilterNoPanel() {

		// No createListPanel call, so the shopper has no panels at all; the filter returns false
		// here.
		FareShopper fareShopper = new FareShopper();

		TicketChangerFictitiousFlightsFilterPostProcessor postProcess =
				new TicketChangerFictitiousFlightsFilterPostProcessor();
		// Check if the process return errors because of the absence of the CALENDAR type panel in the
		// shopper panels
		Assert.assertFalse(postProcess.filter(fareShopper, new MockFlexPricerContext("SKAASKAA", "SV")));

	}

	// postProcessFareShopper :

	@Test
	public void testPostProcessFareShopperNoBookedTrip() throws FareBaseException {

		FareShopper fareShopper = initializeFareShopper();
		TicketChangerFictitiousFlightsFilterPostProcessor postProcess =
				new TicketChangerFictitiousFlightsFilterPostProcessor();

		// Without booked trip, the process removes no fictitious flight
		postProcess.postProcessFareShopper(fareShopper, new MockFlexPricerContext("SKAASKAA", "SV"));

		// Check that no fictitious flight has been removed
		Assert.assertEquals(3, fareShopper.getPanelAt(1).getFlightGroupAt(0).getNumberOfFlights());
		Assert.assertEquals(3, fareShopper.getPanelAt(1).getFlightGroupAt(1).getNumberOfFlights());
	}

	@Test
	public void testPostProcessFareShopperBookedTripChangeFirstBound() throws FareBaseException {

		FareShopper fareShopper = initializeFareShopper();

		// Add bookedTrip with('C' : 'K') changed elements
		addBookedTripToFareShopper(fareShopper, true, false);

		TicketChangerFictitiousFlightsFilterPostProcessor postProcess =
				new TicketChangerFictitiousFlightsFilterPostProcessor();

		postProcess.postProcessFareShopper(fareShopper, new MockFlexPricerContext("SKAASKAA", "SV"));

		// Check removed fictitiousFlights
		Assert.assertEquals(3, fareShopper.getPanelAt(1).getFlightGroupAt(0).getNumberOfFlights());
		// Changing only bound 0 strips the fictitious flights from line 1, the other bound: 3
		// flights drop to 1, while line 0 keeps all 3.
		Assert.assertEquals(1, fareShopper.getPanelAt(1).getFlightGroupAt(1).getNumberOfFlights());

		// Check if the realflight is copied in location of removed fictitious flights
		Assert.assertEquals("SK", fareShopper.getPanelAt(1).getFlightGroupAt(1).getFlightAt(0).getSegment(0)
				.getAirline());
		// Together with the SK check above, this shows the survivor is the real element, its
		// segments still in the order they were added.
		Assert.assertEquals("AF", fareShopper.getPanelAt(1).getFlightGroupAt(1).getFlightAt(0).getSegment(1)
				.getAirline());

	}

	@Test
	public void testPostProcessFareShopperBookedTripChangeSecondBound() throws FareBaseException {

		FareShopper fareShopper = initializeFareShopper();

		// Add bookedTrip with('C' : 'K') changed elements
		addBookedTripToFareShopper(fareShopper, false, true);

		TicketChangerFictitiousFlightsFilterPostProcessor postProcess =
				new TicketChangerFictitiousFlightsFilterPostProcessor();

		postProcess.postProcessFareShopper(fareShopper, new MockFlexPricerContext("SKAASKAA", "SV"));

		// Check removed fictitiousFlights
		Assert.assertEquals(1, fareShopper.getPanelAt(1).getFlightGroupAt(0).getNumberOfFlights());
		// Changing only bound 1 strips line 0 instead, so in both single-change tests the removal
		// hits the line of the unchanged bound.
		Assert.assertEquals(3, fareShopper.getPanelAt(1).getFlightGroupAt(1).getNumberOfFlights());

		// Check if the realflight is copied in location of removed fictitious flights
		Assert.assertEquals("SK", fareShopper.getPanelAt(1).getFlightGroupAt(0).getFlightAt(0).getSegment(0)
				.getAirline());
		Assert.assertEquals("AF", fareShopper.getPanelAt(1).getFlightGroupAt(0).getFlightAt(0).getSegment(1)
				.getAirline());

	}

	@Test
	public void testPostProcessFareShopperBookedTripChangeBothBounds() throws FareBaseException {

		FareShopper fareShopper = initializeFareShopper();

		// Add bookedTrip with('C' : 'K') changed elements
		addBookedTripToFareShopper(fareShopper, true, true);

		TicketChangerFictitiousFlightsFilterPostProcessor postProcess =
				new TicketChangerFictitiousFlightsFilterPostProcessor();

		// With both bounds changed nothing is removed, as with no booked trip; in these tests
		// removal happens only when exactly one bound has a 'C' action.
		postProcess.postProcessFareShopper(fareShopper, new MockFlexPricerContext("SKAASKAA", "SV"));

		// Check that no fictitious flight has been removed
		Assert.assertEquals(3, fareShopper.getPanelAt(1).getFlightGroupAt(0).getNumberOfFlights());
		Assert.assertEquals(3, fareShopper.getPanelAt(1).getFlightGroupAt(1).getNumberOfFlights());

	}

	// postProcessOnError :

	@Test
	public void testPostProcessOnError() throws FareBaseException {

		FareShopper fareShopper = initializeFareShopper();

		// Add bookedTrip with('C' : 'K') changed elements
		addBookedTripToFareShopper(fareShopper, true, false);

		TicketChangerFictitiousFlightsFilterPostProcessor postProcess =
				new TicketChangerFictitiousFlightsFilterPostProcessor();

		// This booked trip makes postProcessFareShopper cut line 1 to one flight, but
		// postProcessOnError leaves both lines at 3.
		postProcess.postProcessOnError(fareShopper, new MockFlexPricerContext("SKAASKAA", "SV"));

		// Check that fictitiousFlights are not removed
		Assert.assertEquals(3, fareShopper.getPanelAt(1).getFlightGroupAt(0).getNumberOfFlights());
		Assert.assertEquals(3, fareShopper.getPanelAt(1).getFlightGroupAt(1).getNumberOfFlights());

	}

	private FareShopper initializeFareShopper() {

		FareShopper fareShopper = new FareShopper();
		fareShopper.createListPanel();

		Panel panel1 = new Panel();
		panel1.setType(1);

		Panel panel2 = new Panel();
		panel2.setType(2);
		// The empty cell is what makes the filter accept this shopper; compare the test with a
		// type 2 panel and no cell.
		panel2.createEmptyCells();
		panel2.addEmptyCell(new EmptyCell());
		panel2.createFlightGroups();
		// create First calendar line
		panel2.addFlightGroup(createFlightGroup());

		// create Second calendar line
		panel2.addFlightGroup(createFlightGroup());

		fareShopper.addPanel(panel1);
		// panel2 is added second, so getPanelAt(1) in the tests returns the calendar panel.
		fareShopper.addPanel(panel2);

		return fareShopper;

	}

	private void addBookedTripToFareShopper(FareShopper fareShopper, boolean changeBound1, boolean changeBound2) {

		TripList bookedTripList = new TripList();

		ElementActionGroup elemActionGroup = new ElementActionGroup();

		// Add ElementAction with or without 'C' type on bound 0
		ElementAction elemAction1 = new ElementAction();
		elemAction1.setItemId(0);
		elemAction1.setType(changeBound1 ? "C" : "K");

		// Add ElementAction with or without 'C' type on bound 1
		ElementAction elemAction2 = new ElementAction();
		elemAction2.setItemId(1);
		elemAction2.setType(changeBound2 ? "C" : "K");

		elemActionGroup.add(elemAction1);
		elemActionGroup.add(elemAction2);

		// Add elemActionGroup to bookedTripList
		bookedTripList.setElementActionGroup(elemActionGroup);

		fareShopper.setBookedTrip(bookedTripList);
	}

	private FlightGroup createFlightGroup() {

		// Creates FlightGroup containing 3 Elements (2 fictitious elements surrounding a real trip)
		FlightGroup flightGroup = new FlightGroup();
		flightGroup.createFlightList();

		// Each call builds new elements and segments, so the two calendar lines share no objects
		// and removal in one leaves the other intact.
		Element realFlight = new Element();
		Element fictiousFlight1 = new Element();
		Element fictiousFlight2 = new Element();

		Segment fictiousSegment1 = new Segment();
		Segment fictiousSegment2 = new Segment();
		Segment realSegment1 = new Segment();
		Segment realSegment2 = new Segment();

		// Fictitious segments carry airline YY; the assertions on SK and AF show which element
		// survives removal.
		fictiousSegment1.setAirline("YY");
		fictiousSegment2.setAirline("YY");

		realSegment1.setAirline("SK");
		realSegment2.setAirline("AF");

		realFlight.addSegment(realSegment1);
		realFlight.addSegment(realSegment2);
		realFlight.setId(1);

		fictiousFlight1.addSegment(fictiousSegment1);
		fictiousFlight1.setId(2);

		fictiousFlight2.addSegment(fictiousSegment2);
		fictiousFlight2.setId(3);

		// Insertion order is fictitious, real, fictitious, so the real flight sits at index 1
		// before processing and at index 0 after removal.
		flightGroup.addFlight(fictiousFlight1);
		flightGroup.addFlight(realFlight);
		flightGroup.addFlight(fictiousFlight2);

		return flightGroup;
	}

}
