/*
 * Mutable holder of an airline, a flight number and an RBD string; every field starts null and is
 * set only through its setter.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class FlightPreference extends Entity 
{
	private String m_airline;
	private String m_flightNumber;
	private String m_rbd;

	public String getAirline() {
		return m_airline;
	}

	public String getFlightNumber() {
		return m_flightNumber;
	}

	public String getRbd() {
		return m_rbd;
	}

	public void setAirline(String string) {
		m_airline = string;
	}

	public void setFlightNumber(String string) {
		m_flightNumber = string;
	}

	public void setRbd(String string) {
		m_rbd = string;
	}

}
