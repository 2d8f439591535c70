/*
 * Holds one city match from a location lookup as three mutable codes, read through the
 * CityResponse getters and written through the setters. No field is checked or derived, so a code
 * that was never set comes back as null.
 */
package com.dalrotia.ocg.standard.access.implementation.locationlookup;

import com.dalrotia.ocg.standard.access.interfaces.locationlookup.CityResponse;

import java.io.Serializable;

public class CityResponseImpl implements CityResponse, Serializable, Cloneable {
	private String m_strCityCode, m_strCountryCode, m_strStateCode;

	@Override
	public String getCityCode() {
		return m_strCityCode;
	}

	public void setCityCode(final String strCode) {
		this.m_strCityCode = strCode;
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

	public void setStateCode(final String strCode) {
		this.m_strStateCode = strCode;
	}

	@Override
	public String toString() {
		// Lists the three codes in declaration order, and a null code prints as the word null.
		final StringBuffer str = new StringBuffer();

		str.append("CityResponseImpl:[");
		str.append("m_strCityCode=" + this.m_strCityCode);
		str.append(", m_strCountryCode=" + this.m_strCountryCode);
		str.append(", m_strStateCode=" + this.m_strStateCode);
		str.append("]");

		return str.toString();
	}
}
