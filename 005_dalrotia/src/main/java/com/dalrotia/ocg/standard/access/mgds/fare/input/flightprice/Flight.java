package com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice;

import com.dalrotia.ocg.standard.access.mgds.util.FCabinTool;
import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * The Flight entity contains details of an itinerary taken by the Fare Search
 * operation. The response itineraries list is also provided by this entity.
 * 
 * 
 */
public class Flight extends RequestDataMap {
	VerbHandler verbHandler = null;

	/**
	 * Constructor of Flight entity with default Attribute
	 */
	public Flight() {
		super("Flight");
	}

	/**
	 * Constructor of Flight entity with all the Flight attribute
	 * 
	 * @param airlineCode
	 *            IATA/TIA code of marketing air or other vendor
	 * @param flightNumber
	 *            Flight number, as assigned by the flight's operating air
	 *            carrier
	 * @param cabin
	 *            Cabin class instance information
	 * @param passDeparture
	 *            Flight initial (Origin) destination airport information
	 * @param passArrival
	 *            Flight final (Destination) destination airport information
	 */
	public Flight(String airlineCode, String flightNumber, String cabin,
			Departure passDeparture, Arrival passArrival) {
		super("Flight");
		// Each setter ignores null, so every argument is optional.
		setAirlinceCode(airlineCode);
		setFlightNumber(flightNumber);
		setCabin(cabin);
		setDeparture(passDeparture);
		setArrival(passArrival);
	}

	/**
	 * Constructor of Flight entity with all the Flight attribute
	 * 
	 * @param airlineCode
	 *            IATA/TIA code of marketing air or other vendor
	 * @param flightNumber
	 *            Flight number, as assigned by the flight's operating air
	 *            carrier
	 * @param flightNumberSuffix
	 *            Flight number suffix, as assigned by the flight's operating
	 *            air carrier
	 * @param classOfService
	 *            Class of service requested on this flight.
	 * @param cabin
	 *            Cabin class instance information
	 * @param passDeparture
	 *            Flight initial (Origin) destination airport information
	 * @param passArrival
	 *            Flight final (Destination) destination airport information
	 */
	public Flight(String airlineCode, String flightNumber,
			String flightNumberSuffix, String classOfService, String cabin,
			Departure passDeparture, Arrival passArrival) {
		// The shorter constructor already stores FlightNumber. setFlightNumberAndSuffix writes it
		// again and then adds the suffix attribute to it.
		this(airlineCode, flightNumber, cabin, passDeparture, passArrival);
		setFlightNumberAndSuffix(flightNumber, flightNumberSuffix);
		setClassOfService(classOfService);
	}

	/**
	 * Sets the flight's marketing airline.
	 * 
	 * @param airlineCode
	 *            IATA/TIA code of marketing air or other vendor
	 */
	public void setAirlinceCode(String airlineCode) {
		if (airlineCode != null) {
			// Upper-cased with the default locale before storing, so "ab" is sent as "AB".
			m_query.put("AirlineCode", airlineCode
					.toUpperCase());
		}
	}

	/**
	 * Set Flight number
	 * 
	 * @param flightNumber
	 *            Flight number,
	 */
	public void setFlightNumber(String flightNumber) {
		if (flightNumber != null)
			m_query.put("FlightNumber", flightNumber);
	}

	/**
	 * Set Flight number and Flight number suffix
	 * 
	 * @param flightNumber
	 *            Flight number,
	 * @param suffix
	 *            Flight number suffix, as assigned by the flight's operating
	 *            air carrier
	 */
	public void setFlightNumberAndSuffix(String flightNumber, String suffix) {
		if (flightNumber != null) {
			setFlightNumber(flightNumber);
			// The suffix is an attribute of the FlightNumber element, so it is stored only when a
			// flight number is passed in the same call. A suffix alone is dropped.
			if (suffix != null)
				putAttribute("FlightNumber",
						"Suffix", suffix);
		}
	}

	/**
	 * Set Class of service requested on this flight.
	 * 
	 * @param classOfService
	 *            Class of service requested on this flight, either a designator
	 *            or empty which implies any logical class of service
	 */
	public void setClassOfService(String classOfService) {
		if (classOfService != null) {
			// Upper-cased like the airline code. An empty value is stored too, which the parameter
			// description treats as any class of service.
			m_query.put("ClassOfService", classOfService
					.toUpperCase());
		}
	}

	/**
	 * Set Cabin
	 * 
	 * @param cabin
	 *            Cabin
	 */
	public void setCabin(String cabin) {
		if (cabin != null) {
			// The cabin is upper-cased before FCabinTool converts it from its API form.
			m_query.put("Cabin", FCabinTool
					.formatFromAPI(cabin.toUpperCase()));
		}
	}

	/**
	 * Set Departure information
	 * 
	 * @param passDeparture
	 *            Departure
	 */
	public void setDeparture(Departure passDeparture) {
		if (passDeparture != null) {
			m_query.putAll(passDeparture.getRQDataMap());
		}
	}

	/**
	 * Set Arrival information
	 * 
	 * @param passArrival
	 *            Arrival
	 */
	public void setArrival(Arrival passArrival) {
		if (passArrival != null) {
			m_query.putAll(passArrival.getRQDataMap());
		}
	}

	/**
	 * @param verbHandler
	 *            the verbHandler to set
	 */
	public void setVerbHandler(VerbHandler verbHandler) {
		// A null handler is ignored, so any earlier handler stays in place.
		if (verbHandler != null) {
			this.verbHandler = verbHandler;
		}
	}

}
