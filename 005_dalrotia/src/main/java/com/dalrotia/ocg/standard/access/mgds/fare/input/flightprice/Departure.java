package com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice;

import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

import java.util.Date;

/**
 * The Departure element that contains a flight's initial (Origin) destination
 * airport information.
 * 
 * 
 */
public class Departure extends RequestDataMap {
	/**
	 * Constructor of Departure entity with default Attribute
	 */
	public Departure() {
		super("Departure");
	}

	/**
	 * Constructor of Departure entity with all the Departure attribute
	 * 
	 * @param airportCode
	 *            Airport code
	 * @param date
	 *            Departure date
	 * @param time
	 *            Departure time
	 * 
	 * @deprecated
	 */
	@Deprecated
	public Departure(String airportCode, String date, String time) {
		// Date and time are stored exactly as given, with no formatting.
		super("Departure");
		setAirportCode(airportCode);
		setDate(date);
		setTime(time);
	}

	/**
	 * Constructor of Departure entity with all the Departure attribute
	 * 
	 * @param airportCode
	 *            Departure Airport code
	 * @param departure
	 *            the departure date & time
	 */
	public Departure(String airportCode, Date departure) {
		super("Departure");

		setAirportCode(airportCode);
		// setDateTime writes the same Date and Time keys as setDate and setTime, so whichever call
		// comes last wins.
		setDateTime(departure);
	}

	/**
	 * Set Departure airport code
	 * 
	 * @param airportCode
	 *            Departure Airport code
	 */
	public void setAirportCode(String airportCode) {
		if (airportCode != null) {
			m_query.put("AirportCode", airportCode);
		}
	}

	/**
	 * Set Departure date
	 * 
	 * @param date
	 *            Departure date
	 * 
	 * @deprecated
	 */
	@Deprecated
	public void setDate(String date) {
		if (date != null) {
			m_query.put("Date", date);
		}
	}

	/**
	 * Set Departure time
	 * 
	 * @param time
	 *            Departure time
	 * 
	 * @deprecated
	 */
	@Deprecated
	public void setTime(String time) {
		if (time != null) {
			m_query.put("Time", time);
		}
	}

	/**
	 * Sets the date & time
	 * 
	 * @param departure
	 *            the departure date & time
	 */
	public void setDateTime(Date departure) {
		// A null date keeps any earlier Date and Time. Otherwise both are replaced together from
		// one Date value, as formatted by FDateTool.
		if (departure != null) {
			m_query.put("Date", FDateTool
					.formatSimpleDate(departure));
			m_query.put("Time", FDateTool
					.formatSimpleTime(departure));
		}
	}
}
