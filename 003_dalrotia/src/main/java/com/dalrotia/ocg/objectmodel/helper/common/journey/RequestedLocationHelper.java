package com.dalrotia.ocg.objectmodel.helper.common.journey;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.location.Location;

/**
 * The class <code>RequestedLocationHelper</code> gives utility methods to deal
 * with {@link RequestedLocation} objects
 */
public abstract class RequestedLocationHelper {

	/**
	 * Converts a RequestedLocation object to a Location object.
	 * 
	 * @param requestedLocation
	 *            the requested location to convert
	 * 
	 * @return the converted RequestedLocation object as a Location object
	 */
	public static Location convertRequestedLocationToLocation(
			RequestedLocation requestedLocation) {
		Location location = null;
		// Only the first location is used. A null or empty requested location gives null.
		if (requestedLocation != null && requestedLocation.getLocationsSize() > 0)
			location = requestedLocation.getLocationAt(0);
		return location;
	}

	/**
	 * Creates a Requested location object from a given IATA code
	 * 
	 * @param iataCode
	 *            the airport iata code
	 * 
	 * @return the requested location with a specific IATA code
	 */
	public static RequestedLocation createRequestedLocation(String iataCode) {
		// Only the code is set, without a name, and iataCode is stored without any check.
		RequestedLocation requestedLocation = new RequestedLocation();
		Location location = new Location();
		CodeDescriptor codeDescriptor = new CodeDescriptor();
		codeDescriptor.setCode(iataCode);
		location.setLocation(codeDescriptor);

		requestedLocation.addLocation(location);

		return requestedLocation;
	}

}
