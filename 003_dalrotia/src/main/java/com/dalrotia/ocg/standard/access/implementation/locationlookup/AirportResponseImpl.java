/*
 * Holds one airport result of a location lookup as plain mutable fields, read through the
 * AirportResponse getters and filled in through the public setters. Nothing is validated or
 * derived, so each getter returns what its setter last stored, or null if that setter never ran.
 * toString renders all seven fields for logging.
 */
package com.dalrotia.ocg.standard.access.implementation.locationlookup;

import com.dalrotia.ocg.standard.access.interfaces.locationlookup.AirportResponse;

import java.io.Serializable;

public class AirportResponseImpl implements AirportResponse, Serializable, Cloneable {
	/**
	 * The six text fields share one declaration, and each stays null until its setter is called.
	 */
	private String m_strAirportCode, m_strAirportName, m_strDistanceUnit, m_strDirection,
			m_strCountryCode, m_strStateCode;

	/**
	 * Boxed Integer, so an unknown distance stays null instead of reading as zero.
	 */
	private Integer m_iDistance;

	@Override
	public String getAirportCode() {
		return m_strAirportCode;
	}

	public void setAirportCode(final String strCode) {
		this.m_strAirportCode = strCode;
	}

	@Override
	public String getAirportName() {
		return this.m_strAirportName;
	}

	public void setAirportName(final String strName) {
		this.m_strAirportName = strName;
	}

	@Override
	public Integer getDistance() {
		return this.m_iDistance;
	}

	/**
	 * Stores the number as given with no unit conversion, so the unit must be set to match through
	 * setDistanceUnit.
	 */
	public void setDistance(final Integer i) {
		this.m_iDistance = i;
	}

	@Override
	public String getDistanceUnit() {
		return m_strDistanceUnit;
	}

	public void setDistanceUnit(final String strUnit) {
		this.m_strDistanceUnit = strUnit;
	}

	@Override
	public String getDirection() {
		return m_strDirection;
	}

	public void setDirection(final String strDirection) {
		this.m_strDirection = strDirection;
	}

	@Override
	public String getCountryCode() {
		return m_strCountryCode;
	}

	public void setCountryCode(final String strCode) {
		this.m_strCountryCode = strCode;
	}

	@Override
	public String getStateCode() {
		return m_strStateCode;
	}

	public void setStateCode(final String strStateCode) {
		this.m_strStateCode = strStateCode;
	}

	@Override
	public String toString() {
		// Writes the fields in a fixed order, and string concatenation turns an unset field into
		// the text null, so unset fields do not make it throw.
		final StringBuffer str = new StringBuffer();

		str.append("AirportResponseImpl:[");
		str.append("m_strAirportCode=" + this.m_strAirportCode);
		str.append(", m_strAirportName=" + this.m_strAirportName);
		str.append(", m_iDistance=" + this.m_iDistance);
		str.append(", m_strDistanceUnit=" + this.m_strDistanceUnit);
		str.append(", m_strDirection=" + this.m_strDirection);
		str.append(", m_strCountryCode=" + this.m_strCountryCode);
		str.append(", m_strStateCode=" + this.m_strStateCode);
		str.append("]");

		return str.toString();
	}
}
