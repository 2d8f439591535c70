/*
 * Holds a segment reference and its location forcings, filled either at once from a DataMap or
 * field by field through the setters.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Reference to a requested segment (origin and destination) and its location forcings.
 */
public class RefODR extends ResponseElement {

	String segRef = null;

	/**
	 * The DataMap constructor sets this to the array length, or 0 when no forcings were built, but
	 * the two setters change the count and the array independently of each other.
	 */
	int numberOfLocationForcings = 0;

	LocationForcing[] locationForcing = null;

	public RefODR() {
	}

	/**
	 * @param dataMap the reference, or null
	 */
	public RefODR(DataMap dataMap) {
		if (dataMap != null) {
			segRef = dataMap.getString("segRef");
			// buildArray calls the package-private LocationForcing(DataMap) reflectively for each
			// map in the list. It gives null when the list is missing or empty or a build fails,
			// and size then gives 0.
			locationForcing = (LocationForcing[]) buildArray(dataMap, "locationForcing", LocationForcing.class);
			numberOfLocationForcings = size(locationForcing);
		}
	}

	public String getSegRef() {
		return segRef;
	}

	public void setSegRef(String segRef) {
		this.segRef = segRef;
	}

	public int getNumberOfLocationForcings() {
		return numberOfLocationForcings;
	}

	public void setNumberOfLocationForcings(int numberOfLocationForcings) {
		this.numberOfLocationForcings = numberOfLocationForcings;
	}

	public LocationForcing getLocationForcing(int index) {
		// index must be below the length of the array last built or set.
		return locationForcing[index];
	}

	public void setLocationForcing(LocationForcing[] locationForcing) {
		this.locationForcing = locationForcing;
	}

	/**
	 * A location forced on a segment.
	 */
	public static class LocationForcing extends ResponseElement {

		String airportCityQualifier = null;

		String segmentNumber = null;

		public LocationForcing() {
		}

		/**
		 * Package-private and reached through buildArray, which makes it accessible; a null map
		 * leaves both strings null.
		 */
		LocationForcing(DataMap dataMap) {
			if (dataMap != null) {
				airportCityQualifier = dataMap.getString("airportCityQualifier");
				segmentNumber = dataMap.getString("segmentNumber");
			}
		}

		public String getAirportCityQualifier() {
			return airportCityQualifier;
		}

		public void setAirportCityQualifier(String airportCityQualifier) {
			this.airportCityQualifier = airportCityQualifier;
		}

		public String getSegmentNumber() {
			return segmentNumber;
		}

		public void setSegmentNumber(String segmentNumber) {
			this.segmentNumber = segmentNumber;
		}
	}
}
