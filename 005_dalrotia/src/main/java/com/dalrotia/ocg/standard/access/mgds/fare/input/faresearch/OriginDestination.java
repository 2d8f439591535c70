package com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

/**
 * An OriginDestination entity contains the departure and arrival information
 * for a flight used in itinerary processing or fare search.
 * 
 * 
 */
public class OriginDestination extends RequestDataMap {

	/**
	 * Constructor of OriginDestination entity with default Attribute
	 */
	public OriginDestination() {
		super("OriginDestination");
	}

	/**
	 * Constructor of OriginDestination entity with all the OriginDestination
	 * attribute
	 * 
	 * @param passDeparture
	 *            Departure information for an OriginDestination
	 * @param passArrival
	 *            Arrival information for an OriginDestination
	 * @param passPreference
	 *            Sort method for results returned
	 * @param timeQualifier
	 *            Origin date and time qualifier
	 */
	public OriginDestination(Departure passDeparture, Arrival passArrival,
			Preference passPreference, String timeQualifier) {
		// Each setter ignores null, so departure, arrival and preference may each be omitted here.
		super("OriginDestination");
		setDeparture(passDeparture);
		setArrival(passArrival);
		setPreferences(passPreference);

		// Date is read from the departure's map, and the time qualifier is then attached to it as
		// an attribute.
		m_query.put("Date",
				passDeparture.getDataMap().get("Date"));
		m_query
				.putAttribute("Date", "Qualifier",
						timeQualifier);
	}

	/**
	 * Set the Departure airport
	 * 
	 * @param passDeparture
	 *            Departure information for an OriginDestination
	 */
	public void setDeparture(Departure passDeparture) {
		if (passDeparture != null) {
			m_query.putAll(passDeparture.getRQDataMap());
		}
	}

	/**
	 * Set the Arrival airport
	 * 
	 * @param passArrival
	 *            Arrival information for an OriginDestination
	 */
	public void setArrival(Arrival passArrival) {
		if (passArrival != null) {
			m_query.putAll(passArrival.getRQDataMap());
		}
	}

	/**
	 * Set preferences for fare search results.
	 * 
	 * @param passPreference
	 *            Sort method for results returned
	 */
	public void setPreferences(Preference passPreference) {
		if (passPreference != null) {
			m_query.putAll(passPreference.getRQDataMap());
			// Elements are merged first. The Preferences attributes, such as Sort and the
			// MultiAirport flags, are then written onto this entity's map by a separate call.
			passPreference.setAttributes(getDataMap());
		}
	}

	/**
	 * Set OriginDestination fare type, currently supported types include "All"
	 * & "Published" Used in conjunction with 'Preferences' element to suppress
	 * constructed results
	 * 
	 * @param fareType
	 *            Fare type of the OriginDestination
	 */
	public void setFareType(String fareType) {
		// Null keeps any earlier fare type, and a later call replaces it.
		if (fareType != null) {
			m_query.put("FareType", fareType);
		}
	}

	/**
	 * Set OriginDestination trip type. Currently supported types include
	 * "Round" and "Open" trips
	 * 
	 * @param tripType
	 *            Type of the OriginDestination
	 */
	public void setTripType(String tripType) {
		if (tripType != null) {
			m_query.put("TripType", tripType);
		}
	}
}
