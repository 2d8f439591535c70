package com.dalrotia.ocg.standard.access.interfaces.flightinfo;

import java.io.Serializable;
import java.util.Date;

/**
 * Flight Information Request implementation.
 * 
 */
public class FlightInformationRequestImpl implements FlightInformationRequest, Serializable, Cloneable {

	/**
	 * These fields have no access modifier, so classes in this package can write them without
	 * going through the setters.
	 */
	String m_strAirlineCode;
	String m_strFlightNumber;
	String m_strFlightNumberSuffix;
	String m_strDeparturePoint;
	String m_strArrivalPoint;
	/**
	 * Stored and returned by reference: a caller that mutates this Date changes the request,
	 * because java.util.Date is mutable.
	 */
	Date m_departureDate;

	/**
	 * Returns the airline code.
	 * 
	 * @return String Airline code.
	 */
	@Override
    public String getAirlineCode() {
		return m_strAirlineCode;
	}

	/**
	 * Set method.
	 * 
	 * @param strAirlineCode
	 *            Airline code.
	 */
	public void setAirlineCode(String strAirlineCode) {
		m_strAirlineCode = strAirlineCode;
	}

	/**
	 * Returns the flight number.
	 * 
	 * @return String Flight number.
	 */
	@Override
    public String getFlightNumber() {
		return m_strFlightNumber;
	}

	/**
	 * Set method.
	 * 
	 * @param strFlightNumber
	 *            Flight number.
	 */
	public void setFlightNumber(String strFlightNumber) {
		m_strFlightNumber = strFlightNumber;
	}

	/**
	 * Returns the flight number suffix.
	 * 
	 * @return String Flight number suffix.
	 */
	@Override
    public String getFlightNumberSuffix() {
		return m_strFlightNumberSuffix;
	}

	/**
	 * Set method.
	 * 
	 * @param strFlightNumberSuffix
	 *            Flight number suffix.
	 */
	public void setFlightNumberSuffix(String strFlightNumberSuffix) {
		m_strFlightNumberSuffix = strFlightNumberSuffix;
	}

	/**
	 * Returns the departure point IATA code.
	 * 
	 * @return String Departure point IATA code.
	 */
	@Override
    public String getDeparturePoint() {
		return m_strDeparturePoint;
	}

	/**
	 * Set method.
	 * 
	 * @param strDeparturePoint
	 *            Departure point IATA code.
	 */
	public void setDeparturePoint(String strDeparturePoint) {
		m_strDeparturePoint = strDeparturePoint;
	}

	/**
	 * Return the departure date of the flight.
	 * 
	 * @return Date
	 */
	@Override
    public Date getDepartureDate() {
		return m_departureDate;
	}

	/**
	 * Set method.
	 * 
	 * @param departureDate
	 *            Departure date of the flight.
	 */
	public void setDepartureDate(Date departureDate) {
		// No copy is made; the caller's Date instance becomes the request's own.
		m_departureDate = departureDate;
	}

	/**
	 * Returns the arrival point IATA code.
	 * 
	 * @return String Arrival point IATA code.
	 */
	@Override
    public String getArrivalPoint() {
		return m_strArrivalPoint;
	}

	/**
	 * Set method.
	 * 
	 * @param strArrivalPoint
	 *            Arrival point IATA code.
	 */
	public void setArrivalPoint(String strArrivalPoint) {
		m_strArrivalPoint = strArrivalPoint;
	}

	/**
	 * Implement the toString method.
	 * 
	 * @return String containing the object's attribute values.
	 */
	@Override
	public String toString() {
	    // StringBuffer is synchronized; that is harmless here because the buffer never leaves this
	    // method.
	    StringBuffer str = new StringBuffer();
	    
	    str.append("FlightInformationRequestImpl:[");
	    // String concatenation renders a null field as "null", so unset values still print.
	    str.append("m_strAirlineCode=" + this.m_strAirlineCode);
	    str.append(", m_strFlightNumber=" + this.m_strFlightNumber);
	    str.append(", m_strFlightNumberSuffix=" + this.m_strFlightNumberSuffix);
	    str.append(", m_strDeparturePoint=" + this.m_strDeparturePoint);
	    str.append(", m_strArrivalPoint=" + this.m_strArrivalPoint);
	    // Date.toString formats the date in the JVM default time zone.
	    str.append(", m_departureDate=" + this.m_departureDate);
	    str.append("]");
	    
	    return str.toString();
	}
}
