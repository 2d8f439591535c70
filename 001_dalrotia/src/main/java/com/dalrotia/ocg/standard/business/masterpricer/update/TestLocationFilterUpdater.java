/*
 * Checks that the location filter drops rail locations whose code type is not IATA and keeps every
 * other location in its original order. The test builds an availability input with two requested
 * transportation elements, each holding a from and a to location list that mix code types (IATA,
 * SNCF, UIC, RDP) and location types (C, R, H, A). It runs the updater and then checks the size
 * and the order of each of the four location lists.
 */
package com.dalrotia.ocg.standard.business.masterpricer.update;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;

import org.junit.Assert;
import org.junit.Test;

public class TestLocationFilterUpdater {

	@Test
	public void test() {
		AvailabilityInput availabilityInput = new AvailabilityInput();
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		// The updater's result is read back through getCommon, so the core input must be attached
		// here for the elements added below to be seen.
		availabilityInput.setCommon(coreAvailabilityInput);

		RequestedTransportationElement requestedTransportationElement = new RequestedTransportationElement();
		coreAvailabilityInput.addElement(requestedTransportationElement);
		RequestedLocation from = new RequestedLocation();
		requestedTransportationElement.setFrom(from);
		// First element, from side: a city, an IATA rail station and an SNCF rail station; only
		// the SNCF one is expected to go, leaving two.
		Location location = LocationHelper.create("X", "IATA", "C", "X", "X",
				"X", null);
		from.addLocation(location);
		location = LocationHelper
				.create("X", "IATA", "R", "X", "X", "X", null);
		from.addLocation(location);
		location = LocationHelper
				.create("X", "SNCF", "R", "X", "X", "X", null);
		from.addLocation(location);
		RequestedLocation to = new RequestedLocation();
		requestedTransportationElement.setTo(to);
		// First element, to side: an IATA heliport, a UIC rail station and an IATA airport; the
		// expected result is heliport then airport.
		location = LocationHelper
				.create("X", "IATA", "H", "X", "X", "X", null);
		to.addLocation(location);
		location = LocationHelper.create("X", "UIC", "R", "X", "X", "X", null);
		to.addLocation(location);
		location = LocationHelper
				.create("X", "IATA", "A", "X", "X", "X", null);
		to.addLocation(location);

		requestedTransportationElement = new RequestedTransportationElement();
		coreAvailabilityInput.addElement(requestedTransportationElement);
		from = new RequestedLocation();
		requestedTransportationElement.setFrom(from);
		// Second element, from side: an RDP rail station ahead of an IATA airport, so the airport
		// is expected to become the only entry.
		location = LocationHelper.create("X", "RDP", "R", "X", "X", "X", null);
		from.addLocation(location);
		location = LocationHelper
				.create("X", "IATA", "A", "X", "X", "X", null);
		from.addLocation(location);
		to = new RequestedLocation();
		requestedTransportationElement.setTo(to);
		// Second element, to side: two identical IATA airports with no rail location, so both are
		// expected to stay.
		location = LocationHelper
				.create("X", "IATA", "A", "X", "X", "X", null);
		to.addLocation(location);
		location = LocationHelper
				.create("X", "IATA", "A", "X", "X", "X", null);
		to.addLocation(location);

		// The two other arguments are passed as null, and the returned input replaces the local
		// reference, so every assertion below reads the updater's output.
		availabilityInput = new LocationFilterUpdater().updateInput(
				availabilityInput, null, null);

		from = ((RequestedTransportationElement) availabilityInput.getCommon()
				.getElementAt(0)).getFrom();
		Assert.assertEquals(
				"Two locations must remain, the non IATA rail location must have been filtered out.",
				Integer.valueOf(2), Integer.valueOf(from.getLocationsSize()));
		Assert.assertEquals("The first location must be the city.", "C", from
				.getLocationAt(0).getLocationType().getCode());
		// Both fields are checked because two kept entries could be rail stations, and only the
		// code type tells the IATA one from the SNCF one.
		Assert.assertTrue(
				"The second location must be the IATA rail station.",
				"IATA".equals(from.getLocationAt(1).getCodeType())
						&& "R".equals(from.getLocationAt(1).getLocationType()
								.getCode()));
		to = ((RequestedTransportationElement) availabilityInput.getCommon()
				.getElementAt(0)).getTo();
		Assert.assertEquals(
				"Two locations must remain, the non IATA rail location must have been filtered out.",
				Integer.valueOf(2), Integer.valueOf(to.getLocationsSize()));
		Assert.assertEquals("The first location must be the heliport.", "H", to
				.getLocationAt(0).getLocationType().getCode());
		Assert.assertEquals("The second location must be the airport.", "A", to
				.getLocationAt(1).getLocationType().getCode());

		from = ((RequestedTransportationElement) availabilityInput.getCommon()
				.getElementAt(1)).getFrom();
		Assert.assertEquals(
				"One location must remain, the non IATA rail location must have been filtered out.",
				Integer.valueOf(1), Integer.valueOf(from.getLocationsSize()));
		Assert.assertEquals("The location must be the airport.", "A", from
				.getLocationAt(0).getLocationType().getCode());
		to = ((RequestedTransportationElement) availabilityInput.getCommon()
				.getElementAt(1)).getTo();
		Assert.assertEquals("Two locations must remain, there was no non IATA rail location.",
				Integer.valueOf(2), Integer.valueOf(to.getLocationsSize()));
		Assert.assertEquals("The first location must be the airport.", "A", to
				.getLocationAt(0).getLocationType().getCode());
		Assert.assertEquals("The second location must be the airport.", "A", to
				.getLocationAt(1).getLocationType().getCode());
	}

}
