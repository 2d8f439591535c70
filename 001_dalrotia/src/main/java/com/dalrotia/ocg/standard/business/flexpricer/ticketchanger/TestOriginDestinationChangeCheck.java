package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger;

import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.flexpricer.util.FlexPricerUtils;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Tests FlexPricerUtils.checkOriginDestinationRequested. It must return false only when every
 * bound's requested from and to cities equal the booked departure and arrival cities. A single
 * differing city in any bound must give true. Cases cover one-way with one bound, round trip with
 * two bounds where the return mirrors the outbound, and open jaw with two bounds where the return
 * ends elsewhere.
 */
public class TestOriginDestinationChangeCheck extends ExtendedTestCase {

	/**
	 * Each test sets the fields below and then calls createFakeFareShopper, which fills this
	 * object from them.
	 */
	private FareShopper m_fareShopper = new FareShopper();

	/**
	 * All four city arrays must have at least this many entries. Otherwise createFakeFareShopper
	 * fails indexing them, and with the null defaults any value above zero fails at once.
	 */
	private int m_numberOfBounds = 0;
	/**
	 * Booked cities, indexed by bound: entry 0 is the outbound, entry 1 the inbound.
	 */
	private String[] m_originalDepartureCities = null;
	private String[] m_originalArrivalCities = null;

	/**
	 * Requested cities for the new search, indexed by bound like the booked arrays.
	 */
	private String[] m_newDepartureCities = null;
	private String[] m_newArrivalCities = null;

	/**
	 * Builds only what the check reads. On the booked side there is one trip list with one trip
	 * and one itinerary holding one element per bound, each with a departure and arrival city. On
	 * the search side there is one destination per bound, each with a from and to city.
	 */
	private void createFakeFareShopper() {
		// Make booked trip list.
		TripList bookedTripList = new TripList();
		m_fareShopper.setBookedTrip(bookedTripList);

		// Make trip.
		Trip bookedTrip = new Trip();
		bookedTripList.addTrip(bookedTrip);

		// Create itinerary
		Itinerary bookedItinerary = new Itinerary();
		bookedTrip.setItinerary(bookedItinerary);

		// Let's make data object to hold all new departure and arrival data.
		// Make new itinerary object.
		Search newItinerary = new Search();
		// Destinations are created for all bounds before the loop, which then adds one at each
		// index from 0 to m_numberOfBounds - 1.
		m_fareShopper.setItinerarySearchData(newItinerary);
		// Handle destination and bound data contained in new itinerary.
		newItinerary.createDestination(m_numberOfBounds);

		// Do loop trough bounds and insert data to element, destination and
		// location objects.
		for (int boundIndex = 0; boundIndex < m_numberOfBounds; boundIndex++) {
			// Make element.
			Element element = new Element();
			// Elements are added in bound order, so element i pairs with destination i.
			bookedItinerary.addElement(element);

			// DEPARTURE data===================================================
			// Make departure.
			Departure departure = new Departure();
			element.setDeparture(departure);

			// Make full location.
			departure.setFullLocation(new Location());

			// Set departure city code.
			departure.setCity(m_originalDepartureCities[boundIndex]);

			// ARRIVAL data=====================================================
			// Create arrival object.
			Arrival arrival = new Arrival();
			element.setArrival(arrival);

			// Make full location.
			arrival.setFullLocation(new Location());

			// Set arrival city code.
			arrival.setCity(m_originalArrivalCities[boundIndex]);

			// DESTINATION data=================================================
			// Create the bound's destination object.
			Destination destination = new Destination();
			// The destination goes at the same index as the booked element, which is how booked
			// and requested cities line up per bound.
			newItinerary.addDestination(boundIndex, destination);

			// Create from location.
			Location fromLocation = new Location();
			destination.setFrom(fromLocation);

			// Set from value.
			fromLocation.setCity(m_newDepartureCities[boundIndex]);

			// Create to location.
			Location toLocation = new Location();
			destination.setTo(toLocation);

			// Set to value.
			toLocation.setCity(m_newArrivalCities[boundIndex]);
		}
	}

	// OW NO CHANGE
	public void testODChangeOWnoChange() {

		// Number of bounds
		m_numberOfBounds = 1;

		// Booked trip departure and arrival cities.
		m_originalDepartureCities = new String[] { "HEL" };
		m_originalArrivalCities = new String[] { "LHR" };

		// New itinerary departure and arrival cities.
		m_newDepartureCities = new String[] { "HEL" };
		// The requested cities match the booked ones exactly, so no change is expected.
		m_newArrivalCities = new String[] { "LHR" };

		// Make fake fare shopper with data above.
		createFakeFareShopper();

		// Run method under test with fake data.
		boolean odChangerequested = FlexPricerUtils.checkOriginDestinationRequested(m_fareShopper);

		// Check that od change NOT requested.
		assertFalse(odChangerequested);
	}

	// OW ORIGIN CHANGE
	public void testODChangeOWoriginChange() {

		// Number of bounds
		m_numberOfBounds = 1;

		// Booked trip departure and arrival cities.
		m_originalDepartureCities = new String[] { "HEL" };
		m_originalArrivalCities = new String[] { "LHR" };

		// New itinerary departure and arrival cities.
		m_newDepartureCities = new String[] { "OUL" };
		// Only the origin differs: HEL becomes OUL.
		m_newArrivalCities = new String[] { "LHR" };

		// Make fake fare shopper with data above.
		createFakeFareShopper();

		// Run method under test with fake data.
		boolean odChangerequested = FlexPricerUtils.checkOriginDestinationRequested(m_fareShopper);

		// Check that od change IS requested.
		assertTrue(odChangerequested);
	}

	// OW DESTINATION CHANGE
	public void testODChangeOWdestinationChange() {

		// Number of bounds
		m_numberOfBounds = 1;

		// Booked trip departure and arrival cities.
		m_originalDepartureCities = new String[] { "HEL" };
		m_originalArrivalCities = new String[] { "LHR" };

		// New itinerary departure and arrival cities.
		m_newDepartureCities = new String[] { "HEL" };
		// Only the destination differs: LHR becomes OUL.
		m_newArrivalCities = new String[] { "OUL" };

		// Make fake fare shopper with data above.
		createFakeFareShopper();

		// Run method under test with fake data.
		boolean odChangerequested = FlexPricerUtils.checkOriginDestinationRequested(m_fareShopper);

		// Check that od change IS requested.
		assertTrue(odChangerequested);
	}

	// OW BOTH CHANGE
	public void testODChangeOWbothChange() {

		// Number of bounds
		m_numberOfBounds = 1;

		// Booked trip departure and arrival cities.
		m_originalDepartureCities = new String[] { "HEL" };
		m_originalArrivalCities = new String[] { "LHR" };

		// New itinerary departure and arrival cities.
		m_newDepartureCities = new String[] { "OUL" };
		m_newArrivalCities = new String[] { "PAR" };

		// Make fake fare shopper with data above.
		createFakeFareShopper();

		// Run method under test with fake data.
		boolean odChangerequested = FlexPricerUtils.checkOriginDestinationRequested(m_fareShopper);

		// Check that od change IS requested.
		assertTrue(odChangerequested);
	}

	// RT NO CHANGE
	public void testODChangeRTnoChange() {

		// Number of bounds
		m_numberOfBounds = 2;

		// Booked trip departure and arrival cities.
		m_originalDepartureCities = new String[] { "HEL", "LHR" };
		m_originalArrivalCities = new String[] { "LHR", "HEL" };

		// New itinerary departure and arrival cities.
		m_newDepartureCities = new String[] { "HEL", "LHR" };
		m_newArrivalCities = new String[] { "LHR", "HEL" };

		// Make fake fare shopper with data above.
		createFakeFareShopper();

		// Run method under test with fake data.
		boolean odChangerequested = FlexPricerUtils.checkOriginDestinationRequested(m_fareShopper);

		// Check that od change NOT requested.
		assertFalse(odChangerequested);
	}

	// RT OUTBOUND ORIGIN CHANGE
	public void testODChangeRToutboundOriginChange() {

		// Number of bounds
		m_numberOfBounds = 2;

		// Booked trip departure and arrival cities.
		m_originalDepartureCities = new String[] { "HEL", "LHR" };
		m_originalArrivalCities = new String[] { "LHR", "HEL" };

		// New itinerary departure and arrival cities.
		m_newDepartureCities = new String[] { "OUL", "LHR" };
		// Only the outbound origin differs; the inbound is unchanged.
		m_newArrivalCities = new String[] { "LHR", "HEL" };
		// Make fake fare shopper with data above.
		createFakeFareShopper();

		// Run method under test with fake data.
		boolean odChangerequested = FlexPricerUtils.checkOriginDestinationRequested(m_fareShopper);

		// Check that od change IS requested.
		assertTrue(odChangerequested);
	}

	// RT OUTBOUND DESTINATION CHANGE
	public void testODChangeRToutboundDestinationChange() {

		// Number of bounds
		m_numberOfBounds = 2;

		// Booked trip departure and arrival cities.
		m_originalDepartureCities = new String[] { "HEL", "LHR" };
		m_originalArrivalCities = new String[] { "LHR", "HEL" };

		// New itinerary departure and arrival cities.
		m_newDepartureCities = new String[] { "HEL", "LHR" };
		// Only the outbound destination differs; the inbound still departs from LHR as booked.
		m_newArrivalCities = new String[] { "MUC", "HEL" };
		// Make fake fare shopper with data above.
		createFakeFareShopper();

		// Run method under test with fake data.
		boolean odChangerequested = FlexPricerUtils.checkOriginDestinationRequested(m_fareShopper);

		// Check that od change IS requested.
		assertTrue(odChangerequested);
	}

	// RT OUTBOUND BOTH CHANGE
	public void testODChangeRToutboundBothChange() {

		// Number of bounds
		m_numberOfBounds = 2;

		// Booked trip departure and arrival cities.
		m_originalDepartureCities = new String[] { "HEL", "LHR" };
		m_originalArrivalCities = new String[] { "LHR", "HEL" };

		// New itinerary departure and arrival cities.
		m_newDepartureCities = new String[] { "OUL", "LHR" };
		m_newArrivalCities = new String[] { "MUC", "HEL" };
		// Make fake fare shopper with data above.
		createFakeFareShopper();

		// Run method under test with fake data.
		boolean odChangerequested = FlexPricerUtils.checkOriginDestinationRequested(m_fareShopper);

		// Check that od change IS requested.
		assertTrue(odChangerequested);
	}

	// RT INBOUND ORIGIN CHANGE
	public void testODChangeRTinboundOriginChange() {

		// Number of bounds
		m_numberOfBounds = 2;

		// Booked trip departure and arrival cities.
		m_originalDepartureCities = new String[] { "HEL", "LHR" };
		m_originalArrivalCities = new String[] { "LHR", "HEL" };

		// New itinerary departure and arrival cities.
		m_newDepartureCities = new String[] { "HEL", "PAR" };
		// Only the inbound origin differs, so the check must look past the first bound.
		m_newArrivalCities = new String[] { "LHR", "HEL" };
		// Make fake fare shopper with data above.
		createFakeFareShopper();

		// Run method under test with fake data.
		boolean odChangerequested = FlexPricerUtils.checkOriginDestinationRequested(m_fareShopper);

		// Check that od change IS requested.
		assertTrue(odChangerequested);
	}

	// RT INBOUND DESTINATION CHANGE
	public void testODChangeRTinboundDestinationChange() {

		// Number of bounds
		m_numberOfBounds = 2;

		// Booked trip departure and arrival cities.
		m_originalDepartureCities = new String[] { "HEL", "LHR" };
		m_originalArrivalCities = new String[] { "LHR", "HEL" };

		// New itinerary departure and arrival cities.
		m_newDepartureCities = new String[] { "HEL", "LHR" };
		// Only the final arrival differs, which tests the last city of the last bound.
		m_newArrivalCities = new String[] { "LHR", "OUL" };
		// Make fake fare shopper with data above.
		createFakeFareShopper();

		// Run method under test with fake data.
		boolean odChangerequested = FlexPricerUtils.checkOriginDestinationRequested(m_fareShopper);

		// Check that od change IS requested.
		assertTrue(odChangerequested);
	}

	// RT INBOUND BOTH CHANGE
	public void testODChangeRTinboundBothChange() {

		// Number of bounds
		m_numberOfBounds = 2;

		// Booked trip departure and arrival cities.
		m_originalDepartureCities = new String[] { "HEL", "LHR" };
		m_originalArrivalCities = new String[] { "LHR", "HEL" };

		// New itinerary departure and arrival cities.
		m_newDepartureCities = new String[] { "HEL", "PAR" };
		m_newArrivalCities = new String[] { "LHR", "OUL" };
		// Make fake fare shopper with data above.
		createFakeFareShopper();

		// Run method under test with fake data.
		boolean odChangerequested = FlexPricerUtils.checkOriginDestinationRequested(m_fareShopper);

		// Check that od change IS requested.
		assertTrue(odChangerequested);
	}

	// RT ALL CHANGE
	public void testODChangeRTallChange() {

		// Number of bounds
		m_numberOfBounds = 2;

		// Booked trip departure and arrival cities.
		m_originalDepartureCities = new String[] { "HEL", "LHR" };
		m_originalArrivalCities = new String[] { "LHR", "HEL" };

		// New itinerary departure and arrival cities.
		m_newDepartureCities = new String[] { "OUL", "PAR" };
		// All four cities differ from the booked ones.
		m_newArrivalCities = new String[] { "MAN", "VAA" };
		// Make fake fare shopper with data above.
		createFakeFareShopper();

		// Run method under test with fake data.
		boolean odChangerequested = FlexPricerUtils.checkOriginDestinationRequested(m_fareShopper);

		// Check that od change IS requested.
		assertTrue(odChangerequested);
	}

	// OJ NO CHANGE
	public void testODChangeOJnoChange() {

		// Number of bounds
		m_numberOfBounds = 2;

		// Booked trip departure and arrival cities.
		m_originalDepartureCities = new String[] { "HEL", "LHR" };
		// Open jaw: the return ends at OUL rather than HEL. Since the request repeats it exactly,
		// no change is expected, so the check compares bound by bound rather than expecting a
		// return to the origin.
		m_originalArrivalCities = new String[] { "LHR", "OUL" };

		// New itinerary departure and arrival cities.
		m_newDepartureCities = new String[] { "HEL", "LHR" };
		m_newArrivalCities = new String[] { "LHR", "OUL" };
		// Make fake fare shopper with data above.
		createFakeFareShopper();

		// Run method under test.
		boolean odChangerequested = FlexPricerUtils.checkOriginDestinationRequested(m_fareShopper);

		// Check that od change NOT requested.
		assertFalse(odChangerequested);
	}

	// OJ OUTBOUND ORIGIN CHANGE
	public void testODChangeOJoutboundOriginChange() {

		// Number of bounds
		m_numberOfBounds = 2;

		// Booked trip departure and arrival cities.
		m_originalDepartureCities = new String[] { "HEL", "LHR" };
		m_originalArrivalCities = new String[] { "LHR", "OUL" };

		// New itinerary departure and arrival cities.
		m_newDepartureCities = new String[] { "OUL", "LHR" };
		// The outbound origin becomes OUL, which is also the booked final arrival; it still counts
		// as a change.
		m_newArrivalCities = new String[] { "LHR", "OUL" };
		// Make fake fare shopper with data above.
		createFakeFareShopper();

		// Run method under test.
		boolean odChangerequested = FlexPricerUtils.checkOriginDestinationRequested(m_fareShopper);

		// Check that od change IS requested.
		assertTrue(odChangerequested);
	}

	// OJ INBOUND DESTINATION CHANGE
	public void testODChangeOJinboundDestinationChange() {

		// Number of bounds
		m_numberOfBounds = 2;

		// Booked trip departure and arrival cities.
		m_originalDepartureCities = new String[] { "HEL", "LHR" };
		m_originalArrivalCities = new String[] { "LHR", "OUL" };

		// New itinerary departure and arrival cities.
		m_newDepartureCities = new String[] { "HEL", "LHR" };
		// Only the open-jaw return destination differs: OUL becomes VAA.
		m_newArrivalCities = new String[] { "LHR", "VAA" };
		// Make fake fare shopper with data above.
		createFakeFareShopper();

		// Run method under test.
		boolean odChangerequested = FlexPricerUtils.checkOriginDestinationRequested(m_fareShopper);

		// Check that od change IS requested.
		assertTrue(odChangerequested);
	}

}
