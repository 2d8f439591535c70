package com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice;

import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

import java.util.Date;

/**
 * The Arrival element contains a flight's final (Destination) destination
 * airport information.
 * 
 * 
 */
public class Arrival extends RequestDataMap {
	/**
	 * Constructor of Arrival entity with default Attribute
	 */
	public Arrival() {
		super("Arrival");
	}

	/**
	 * Constructor of Arrival entity with all the Arrival attribute
	 * 
	 * @param airportCode
	 *            Airport code
	 * @param date
	 *            Arrival date
	 * @param time
	 *            Arrival time
	 * 
	 * @deprecated
	 */
	@Deprecated
	public Arrival(String airportCode, String date, String time) {
		// Date and time are stored exactly as given, with no formatting.
		super("Arrival");
		setAirportCode(airportCode);
		setDate(date);
		setTime(time);
	}

	/**
	 * Constructor of Arrival entity with all the Arrival attribute
	 * 
	 * @param airportCode
	 *            Arrival Airport code
	 * @param arrival
	 *            the arrival date & time
	 */
	public Arrival(String airportCode, Date arrival) {
		super("Arrival");
		setAirportCode(airportCode);
		// setDateTime writes the same Date and Time keys as setDate and setTime, so whichever call
		// comes last wins.
		setDateTime(arrival);
	}

	/**
	 * Set Arrival airport code
	 * 
	 * @param airportCode
	 *            Arrival Airport code
	 */
	public void setAirportCode(String airportCode) {
		if (airportCode != null) {
			m_query.put("AirportCode", airportCode);
		}
	}

	/**
	 * Set Arrival date
	 * 
	 * @param date
	 *            Arrival Date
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
	 * Set Arrival time
	 * 
	 * @param passTime
	 *            Arrival Time
	 * 
	 * @deprecated
	 */
	@Deprecated
	public void setTime(String passTime) {
		if (passTime != null) {
			m_query.put("Time", passTime);
		}
	}

	/**
	 * Sets the date & time
	 * 
	 * @param arrival
	 *            the Arrival time & date
	 */
	public void setDateTime(Date arrival) {
		// A null date keeps any earlier Date and Time. Otherwise both are replaced together from
		// one Date value, as formatted by FDateTool.
		if (arrival != null) {
			m_query.put("Date", FDateTool
					.formatSimpleDate(arrival));
			m_query.put("Time", FDateTool
					.formatSimpleTime(arrival));
		}
	}
}
