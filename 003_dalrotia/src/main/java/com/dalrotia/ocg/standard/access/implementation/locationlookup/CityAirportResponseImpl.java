/*
 * Carries one lookup result that is both an airport and a city, so the same object can go to code
 * that expects either AirportResponse or CityResponse. It holds the airport fields plus a city
 * code as plain mutable values with no checks. Each getter returns what its setter stored, or null
 * when the setter never ran. toString prints every field, including the city code.
 */
package com.dalrotia.ocg.standard.access.implementation.locationlookup;

import com.dalrotia.ocg.standard.access.interfaces.locationlookup.AirportResponse;
import com.dalrotia.ocg.standard.access.interfaces.locationlookup.CityResponse;

import java.io.Serializable;

public class CityAirportResponseImpl implements AirportResponse, CityResponse, Serializable, Cloneable {
	private String m_strAirportCode, m_strAirportName, m_strDistanceUnit, m_strDirection,
			m_strCountryCode, m_strStateCode;

	/**
	 * Only field beyond the airport data; it backs getCityCode on the CityResponse side.
	 */
	private String m_strCityCode;

	/**
	 * Boxed, so a missing distance reads as null rather than zero.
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
	public String getCityCode() {
		return m_strCityCode;
	}

	/**
	 * The city code is kept apart from the airport code, so setting one leaves the other
	 * unchanged.
	 */
	public void setCityCode(final String strCode) {
		this.m_strCityCode = strCode;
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
		// Puts the city code right after the airport code, and an unset field shows as the text
		// null through string concatenation.
		final StringBuffer str = new StringBuffer();

		str.append("CityAirportResponseImpl:[");
		str.append("m_strAirportCode=" + this.m_strAirportCode);
		str.append(", m_strCityCode=" + this.m_strCityCode);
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
