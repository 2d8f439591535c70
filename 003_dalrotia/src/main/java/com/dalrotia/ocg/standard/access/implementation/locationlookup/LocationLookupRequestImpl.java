/*
 * Carries the inputs of a location lookup: the text to match plus country and state codes. Callers
 * fill it through the setters, and the values are read back through the LocationLookupRequest
 * getters. Values are stored as given, with no trimming or checks.
 */
package com.dalrotia.ocg.standard.access.implementation.locationlookup;

import com.dalrotia.ocg.standard.access.interfaces.locationlookup.LocationLookupRequest;

import java.io.Serializable;

public class LocationLookupRequestImpl implements LocationLookupRequest, Serializable, Cloneable {
	/**
	 * A fixed serial id keeps serialized forms readable across builds while the field layout stays
	 * compatible.
	 */
	private static final long		serialVersionUID	= -1310090627104193073L;

	private String					m_strMatchingText, m_strCountryCode;

	private String m_strStateCode;

	@Override
	public String getMatchingText() {
		return this.m_strMatchingText;
	}

	public void setMatchingText(final String strLocationToFind) {
		this.m_strMatchingText = strLocationToFind;
	}

	@Override
	public String getCountryCode() {
		return this.m_strCountryCode;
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
		// Unset fields appear as the text null.
		final StringBuffer str = new StringBuffer();

		str.append("LocationLookupRequestImpl:[");
		str.append("m_strMatchingText=" + this.m_strMatchingText);
		str.append(", m_strCountryCode=" + this.m_strCountryCode);
		str.append(", m_strStateCode=" + this.m_strStateCode);
		str.append("]");

		return str.toString();
	}

}
