package com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A Preference entity defines options that will filter or sort the response
 * returned by the Fare Search operation.
 * 
 * 
 */
public class Preference extends RequestDataMap {

	/**
	 * Constructor of Preference entity with default Attribute
	 */
	public Preference() {
		super("Preferences");
	}

	/**
	 * Constructor of Preference entity with all the Preference attribute
	 * 
	 * @param sortMethod
	 *            Sort method for results returned
	 * @param cabin
	 *            Cabin for itinerary
	 * @param time
	 *            OriginDestination Search Time
	 * @param passTimeWindow
	 *            TimeWindow
	 * @param passDayWindow
	 *            DayWindow
	 * @param passAirline
	 *            Airline to be included/excluded from the fare search results
	 * @param passConnection
	 *            Connection to be included/excluded from the fare search
	 *            results
	 * @param allianceCode
	 *            Three character air alliance code
	 * @param passFlightType
	 *            Characteristics of return flight
	 * @param multiAirport
	 *            Airport Substitution
	 */
	public Preference(String sortMethod, String cabin, String time,
			TimeWindow passTimeWindow, DayWindow passDayWindow,
			Airline passAirline, Connection passConnection,
			String allianceCode, FlightType passFlightType, String multiAirport) {
		// Each setter below ignores null, so every argument is optional. setTime and
		// setMultiAirport also reshape their value before storing it.
		super("Preferences");

		setSortMethod(sortMethod);
		setCabin(cabin);
		setTime(time);
		setTimeWindow(passTimeWindow);
		setDayWindow(passDayWindow);
		setAirline(passAirline);
		setConnection(passConnection);
		setAllianceCode(allianceCode);
		setFlightType(passFlightType);
		setMultiAirport(multiAirport);
	}

	/**
	 * Constructor of Preference entity with all the Preference attribute
	 * 
	 * @param sortMethod
	 *            Sort method for results returned
	 * @param classOfService
	 *            Class of service for the itinerary
	 * @param cabin
	 *            Cabin for itinerary
	 * @param time
	 *            OriginDestination Search Time
	 * @param passTimeWindow
	 *            TimeWindow
	 * @param passDayWindow
	 *            DayWindow
	 * @param passAirline
	 *            Airline to be included/excluded from the fare search results
	 * @param passConnection
	 *            Connection to be included/excluded from the fare search
	 *            results
	 * @param allianceCode
	 *            Three character air alliance code
	 * @param passFlightType
	 *            Characteristics of return flight
	 * @param multiAirport
	 *            Airport Substitution
	 */
	public Preference(String sortMethod, String classOfService, String cabin,
			String time, TimeWindow passTimeWindow, DayWindow passDayWindow,
			Airline passAirline, Connection passConnection,
			String allianceCode, FlightType passFlightType, String multiAirport) {
		this(sortMethod, cabin, time, passTimeWindow, passDayWindow,
				passAirline, passConnection, allianceCode, passFlightType,
				multiAirport);
		// Class of service is set only after the shorter constructor has filled every other field.
		setClassOfService(classOfService);
	}

	/**
	 * Set the sort method. Sorting parameters include "Price" and "Schedule"
	 * sort
	 * 
	 * @param sortMethod
	 *            Sort method for results returned, either "Price" or
	 *            "Schedule"
	 */
	public void setSortMethod(String sortMethod) {
		// Sort is stored as an attribute of the Preferences element rather than as a child
		// element, which is why setAttributes copies it by name.
		if (sortMethod != null)
			putAttribute("Preferences", "Sort",
					sortMethod);
	}

	/**
	 * Set Class of Service
	 * 
	 * @param classOfService
	 *            Class of service for the itinerary
	 */
	public void setClassOfService(String classOfService) {
		if (classOfService != null) {
			m_query.put("ClassOfService", classOfService);
		}
	}

	/**
	 * Set Cabin
	 * 
	 * @param cabin
	 *            Cabin for itinerary
	 */
	public void setCabin(String cabin) {
		if (cabin != null) {
			m_query.put("Cabin", cabin);
		}
	}

	/**
	 * Set the OriginDestination Search Time; a four character time gets a
	 * colon between hours and minutes
	 * 
	 * @param passTime
	 *            OriginDestination Search Time
	 */
	public void setTime(String passTime) {
		if (passTime != null) {
			// Only four-character values are reformatted: "1230" becomes "12:30". Any other
			// length, such as "12:30" or "930", is stored unchanged.
			if (passTime.length() == 4) {
				passTime = passTime.substring(0, 2) + ":"
						+ passTime.substring(2);
			}
			m_query.put("Time", passTime);
		}
	}

	/**
	 * Set the Time Window Modifier
	 * 
	 * @param passTimeWindow
	 *            Time Window Modifier
	 */
	public void setTimeWindow(TimeWindow passTimeWindow) {
		if (passTimeWindow != null) {
			m_query.putAll(passTimeWindow.getRQDataMap());
		}
	}

	/**
	 * Set the Day Window Modifier
	 * 
	 * @param passDayWindow
	 *            Day Window Modifier
	 */
	public void setDayWindow(DayWindow passDayWindow) {
		// A day window or airline that reports itself empty adds nothing. A time window or
		// connection is merged whenever it is non-null.
		if ((passDayWindow != null) && !passDayWindow.IsEmpty()) {
			m_query.putAll(passDayWindow.getRQDataMap());
		}
	}

	/**
	 * Set Airline to be included/excluded from the fare search results
	 * 
	 * @param passAirline
	 *            Airline to be included/excluded from the Fare Search results.
	 */
	public void setAirline(Airline passAirline) {
		if ((passAirline != null) && !passAirline.IsEmpty()) {
			m_query.putAll(passAirline.getRQDataMap());
		}
	}

	/**
	 * Set the Connection to be included/excluded from the fare search results
	 * 
	 * @param passConnection
	 *            Connection to be included/excluded from the fare search
	 *            results.
	 */
	public void setConnection(Connection passConnection) {
		if (passConnection != null) {
			m_query.putAll(passConnection.getRQDataMap());
		}
	}

	/**
	 * Set Three character air "Alliance Code".
	 * 
	 * @param allianceCode
	 *            Three character air Alliance Code.
	 */
	public void setAllianceCode(String allianceCode) {
		if (allianceCode != null) {
			m_query.put("AllianceCode", allianceCode);
		}
	}

	/**
	 * Set Characteristics of return flights
	 * 
	 * @param passFlightType
	 *            Characteristics of return flight.
	 */
	public void setFlightType(FlightType passFlightType) {
		if (passFlightType != null) {
			m_query.putAll(passFlightType.getRQDataMap());
			// Flight type flags are attributes, so besides the element merge they are copied onto
			// this map by setAttributes.
			passFlightType.setAttributes(getDataMap());
		}
	}

	/**
	 * Set Airport Substitution. A value longer than one character is split
	 * into an origin flag (first character) and a destination flag (the rest).
	 * 
	 * @param multiAirport
	 *            Airport Substitution
	 */
	public void setMultiAirport(String multiAirport) {
		if (multiAirport != null) {
			// "YN" gives origin flag "Y" and destination flag "N", and "YNN" gives "Y" and "NN". A
			// one-character or empty value goes to the single MultiAirport attribute instead.
			if (multiAirport.length() > 1) {
				String origFlag = multiAirport.substring(0, 1);
				String destFlag = multiAirport.substring(1);
				putAttribute("Preferences",
						"MultiAirportOrig", origFlag);
				putAttribute("Preferences",
						"MultiAirportDest", destFlag);
			} else {
				putAttribute("Preferences",
						"MultiAirport", multiAirport);
			}
		}
	}

	/**
	 * Copies the Preferences attributes set on this entity to the given map
	 * 
	 * @param dataMap
	 *            Target map
	 */
	public void setAttributes(DataMap dataMap) {
		if (dataMap != null) {
			String value = this.getAttribute("Preferences",
					"Sort");
			if (value != null) {
				dataMap
						.putAttribute("Preferences",
								"Sort", value);
			}

			value = this.getAttribute("Preferences",
					"MultiAirport");
			String value1 = this.getAttribute("Preferences",
					"MultiAirportOrig");
			String value2 = this.getAttribute("Preferences",
					"MultiAirportDest");

			// The origin/destination pair is copied only when both halves are present, and it then
			// takes precedence over a single MultiAirport value. If both forms were set by
			// separate calls, only the pair reaches the target.
			if ((value1 != null) && (value2 != null)) {
				dataMap.putAttribute("Preferences",
						"MultiAirportOrig", value1);
				dataMap.putAttribute("Preferences",
						"MultiAirportDest", value2);
			} else if (value != null) {
				dataMap.putAttribute("Preferences",
						"MultiAirport", value);
			}
		}
	}

}
