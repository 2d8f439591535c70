/*
 * Builds Location, TerminalLocation and RequestedLocation test objects from plain codes. Every
 * builder funnels into the two-argument createLocation, which sets both a location code and a city
 * code on a new Location.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;

public class LocationHelper {
	public static Location createLocation(String locCode) {
		return createLocation(locCode, null);
	}

	public static Location createLocation(String locCode, String cityCode) {

		Location destinationLoc = new Location();
		CodeDescriptor locationCD = new CodeDescriptor();
		locationCD.setCode(locCode);
		destinationLoc.setLocation(locationCD);

		CodeDescriptor cityCD = new CodeDescriptor();
		// With no city code the location code also serves as the city, so createLocation("SYD")
		// yields location SYD and city SYD.
		if (cityCode == null) {
			cityCD.setCode(locCode);
		} else {
			cityCD.setCode(cityCode);
		}
		destinationLoc.setCity(cityCD);
		return destinationLoc;
	}

	public static TerminalLocation createTerminalLocation(String locCode) {
		return createTerminalLocation(locCode, null);
	}

	public static TerminalLocation createTerminalLocation(String locCode,
			String cityCode) {
		TerminalLocation from = new TerminalLocation();
		Location fromLocation = LocationHelper.createLocation(locCode, cityCode);
		from.setLocation(fromLocation);

		return from;
	}

	public static RequestedLocation createReqLocation(String locCode) {
		RequestedLocation loc = new RequestedLocation();
		loc.addLocation(createLocation(locCode));
		return loc;
	}
}
