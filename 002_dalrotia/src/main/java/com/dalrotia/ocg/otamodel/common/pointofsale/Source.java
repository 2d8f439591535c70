/*
 * A point-of-sale source record of eight fields, seven strings plus a RequestorID, with accessors
 * and value equality over all eight. The JiBX AirLowFareSearchRQ10a hooks map only pseudoCityCode,
 * isoCurrency and airportCode, so the other five fields are set and read through the accessors
 * alone. Each hook brackets its field work between a push and a pop on the JiBX context.
 */
package com.dalrotia.ocg.otamodel.common.pointofsale;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class Source implements java.io.Serializable {

	/**
	 * Fixed serialization version, so under Java's default rules a stream written before a field
	 * was added still deserializes, and the fields it lacks come back null.
	 */
	private static final long serialVersionUID = 1L;

	private String agentSine = null;
	private String agentDutyCode = null;
	private String airportCode = null;
	private String userID = null;
	private String terminalID = null;
	private String pseudoCityCode = null;
	private String isoCurrency = null;
	/**
	 * Nested requestor identity; the binding hooks in this class neither read nor write it, and it
	 * is compared through RequestorID's own equals and hashCode.
	 */
	private RequestorID requestorID = null;

	public Source () {
		super();
	}

	public RequestorID getRequestorID() {
		return requestorID;
	}

	public void setRequestorID(RequestorID requestorID) {
		this.requestorID = requestorID;
	}

	/**
	 * Returns agent sine.
	 * @return Agent sine.
	 */
	public String getAgentSine() {
		return this.agentSine;
	}

	/**
	 * Sets agent sine.
	 * @param sine Agent sine.
	 */
	public void setAgentSine(String sine) {
		this.agentSine = sine;
	}

	/**
	 * Returns agent duty code.
	 * @return Agent duty code. 
	 */
	public String getAgentDutyCode() {
		return this.agentDutyCode;
	}

	/**
	 * Sets agent duty code.
	 * @param dutyCode Agent duty code.
	 */
	public void setAgentDutyCode(String dutyCode) {
		this.agentDutyCode = dutyCode;
	}

	/**
	 * Returns airport code.
	 * @return Airport code.
	 */
	public String getAirportCode() {
		return this.airportCode;
	}

	/**
	 * Sets airport code.
	 * @param code Airport code.
	 */
	public void setAirportCode(String code) {
		this.airportCode = code;
	}

	/**
	 * Returns terminal ID.
	 * @return Terminal ID.
	 */
	public String getTerminalID() {
		return this.terminalID;
	}

	/**
	 * Sets terminal ID.
	 */
	public void setTerminalID(String terminalID) {
		this.terminalID = terminalID;
	}

	/**
	 * Returns user ID.
	 * @return User ID.
	 */
	public String getUserID() {
		return this.userID;
	}

	/**
	 * Sets user ID.
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Sets the pseudo city code.
	 */
	public void setPseudoCityCode(String code) {
		this.pseudoCityCode = code;
	}

	/**
	 * Returns the pseudo city code.
	 */
	public String getPseudoCityCode() {
		return this.pseudoCityCode;
	}

	/**
	 * Sets the ISO currency.
	 * @param currency ISO currency.
	 */
	public void setISOCurrency(String currency) {
		this.isoCurrency = currency;
	}

	/**
	 * Returns the ISO currency.
	 * @return ISO currency.
	 */
	public String getISOCurrency() {
		return this.isoCurrency;
	}

	/**
	 * Hashes the same eight fields that equals() uses, in alphabetical order of field name, with 0
	 * for a null field; requestorID contributes whatever RequestorID.hashCode returns.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((agentDutyCode == null) ? 0 : agentDutyCode.hashCode());
		result = prime * result
				+ ((agentSine == null) ? 0 : agentSine.hashCode());
		result = prime * result
				+ ((airportCode == null) ? 0 : airportCode.hashCode());
		result = prime * result
				+ ((isoCurrency == null) ? 0 : isoCurrency.hashCode());
		result = prime * result
				+ ((pseudoCityCode == null) ? 0 : pseudoCityCode.hashCode());
		result = prime * result
				+ ((requestorID == null) ? 0 : requestorID.hashCode());
		result = prime * result
				+ ((terminalID == null) ? 0 : terminalID.hashCode());
		result = prime * result + ((userID == null) ? 0 : userID.hashCode());
		return result;
	}

	/**
	 * Checks for the exact class first, then requires each field to be null on both sides or
	 * equal. Strings compare case-sensitively, so a currency of "usd" and one of "USD" differ.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Source other = (Source) obj;
		if (agentDutyCode == null) {
			if (other.agentDutyCode != null)
				return false;
		} else if (!agentDutyCode.equals(other.agentDutyCode))
			return false;
		if (agentSine == null) {
			if (other.agentSine != null)
				return false;
		} else if (!agentSine.equals(other.agentSine))
			return false;
		if (airportCode == null) {
			if (other.airportCode != null)
				return false;
		} else if (!airportCode.equals(other.airportCode))
			return false;
		if (isoCurrency == null) {
			if (other.isoCurrency != null)
				return false;
		} else if (!isoCurrency.equals(other.isoCurrency))
			return false;
		if (pseudoCityCode == null) {
			if (other.pseudoCityCode != null)
				return false;
		} else if (!pseudoCityCode.equals(other.pseudoCityCode))
			return false;
		if (requestorID == null) {
			if (other.requestorID != null)
				return false;
		} else if (!requestorID.equals(other.requestorID))
			return false;
		if (terminalID == null) {
			if (other.terminalID != null)
				return false;
		} else if (!terminalID.equals(other.terminalID))
			return false;
		if (userID == null) {
			if (other.userID != null)
				return false;
		} else if (!userID.equals(other.userID))
			return false;
		return true;
	}

	/**
	 * Returns the given Source unchanged, or a new Source whose fields are all null when given
	 * null.
	 */
	public static Source JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
			Source source, UnmarshallingContext ctx) throws JiBXException {

		if (source == null) {
			source = new Source();
		}

		return source;
	}
	
	public static Source JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
			Source source, UnmarshallingContext ctx) throws JiBXException {

		// Each of the three attributes is optional and becomes null when missing, overwriting any
		// earlier value, while the five unmapped fields keep whatever they held.
		ctx.pushTrackedObject(source);
		source.pseudoCityCode = ctx.attributeText(null, "PseudoCityCode", null);
		source.isoCurrency = ctx.attributeText(null, "ISOCurrency", null);
		source.airportCode = ctx.attributeText(null, "AirportCode", null);
		ctx.popObject();
		return source;
	}

	/**
	 * Writes PseudoCityCode, ISOCurrency and AirportCode in that order and skips null ones, so a
	 * Source with all three null produces no attributes.
	 */
	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
			Source source, MarshallingContext ctx) throws JiBXException {

		ctx.pushObject(source);
		if (source.pseudoCityCode != null) {
			ctx.attribute(0, "PseudoCityCode", source.pseudoCityCode);
		}
		if (source.isoCurrency != null) {
			ctx.attribute(0, "ISOCurrency", source.isoCurrency);
		}
		if (source.airportCode != null) {
			ctx.attribute(0, "AirportCode", source.airportCode);
		}
		ctx.popObject();
	}
}
