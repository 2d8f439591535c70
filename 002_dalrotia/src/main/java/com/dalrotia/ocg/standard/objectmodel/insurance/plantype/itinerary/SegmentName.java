package com.dalrotia.ocg.standard.objectmodel.insurance.plantype.itinerary;

import java.io.Serializable;

/**
 * This class represents the name of a segment.
 *
 */
public enum SegmentName implements Serializable
{
	/**
	 * A flight.
	 */
	FLIGHT("FLT"),

	/**
	 * A cruise.
	 */
	CRUISE("CRU"),

	/**
	 * A train.
	 */
	TRAIN("TRN"),

	/**
	 * An hotel.
	 */
	HOTEL("HTL"),

	/**
	 * A car.
	 */
	CAR("CAR"),

	/**
	 * A tour.
	 */
	SURFACE_TOUR("TUR"),

	/**
	 * An air taxi.
	 */
	AIR_TAXI("ATX");

	private String value;

	private SegmentName(String valueToInstantiate) {
		value = valueToInstantiate;
	}

	/**
	 * Prints the short code, not the constant name. SURFACE_TOUR prints "TUR", while name() and
	 * valueOf still use "SURFACE_TOUR".
	 */
	public String toString()
	{
		return value;
	}

}
