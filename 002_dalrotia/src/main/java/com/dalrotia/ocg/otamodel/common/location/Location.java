/*
 * Holds the attributes of a location (code, code context and two indicators), with equals and
 * hashCode over all four fields. The JiBX binding in this class maps only LocationCode and treats
 * it as required both when reading and when writing. The other three fields are reached only
 * through the setters and getters.
 */
package com.dalrotia.ocg.otamodel.common.location;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class Location implements Serializable {
	private String locationCode;
	private String codeContext;
	private String multiAirportCityInd;
	private String alternateLocationInd;
	
	/**
	 * Lists two binding factories that may handle this class, '|'-delimited at both ends.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ_bindingFactory"
			+ "|";

	// **************************************** accessor methods
	
		/**
		 * @return the alternateLocationInd
		 */
		public String getAlternateLocationInd() {
			return alternateLocationInd;
		}

		/**
		 * @param alternateLocationInd the alternateLocationInd to set
		 */
		public void setAlternateLocationInd(String alternateLocationInd) {
			this.alternateLocationInd = alternateLocationInd;
		}

		/**
		 * @return the codeContext
		 */
		public String getCodeContext() {
			return codeContext;
		}

		/**
		 * @param codeContext the codeContext to set
		 */
		public void setCodeContext(String codeContext) {
			this.codeContext = codeContext;
		}

		/**
		 * @return the locationCode
		 */
		public String getLocationCode() {
			return locationCode;
		}

		/**
		 * @param locationCode the locationCode to set
		 */
		public void setLocationCode(String locationCode) {
			this.locationCode = locationCode;
		}

		/**
		 * @return the multiAirportCityInd
		 */
		public String getMultiAirportCityInd() {
			return multiAirportCityInd;
		}

		/**
		 * @param multiAirportCityInd the multiAirportCityInd to set
		 */
		public void setMultiAirportCityInd(String multiAirportCityInd) {
			this.multiAirportCityInd = multiAirportCityInd;
		}

	/** (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override	
	public int hashCode() {
		// Folds the fields with multiplier 31 in the same order equals checks them; with every
		// field null the result is 31^4 = 923521.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((alternateLocationInd == null) ? 0 : alternateLocationInd
						.hashCode());
		result = prime * result
				+ ((codeContext == null) ? 0 : codeContext.hashCode());
		result = prime * result
				+ ((locationCode == null) ? 0 : locationCode.hashCode());
		result = prime
				* result
				+ ((multiAirportCityInd == null) ? 0 : multiAirportCityInd
						.hashCode());
		return result;
	}


	/** (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override	
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so subclass instances never compare equal to a Location.
		if (getClass() != obj.getClass())
			return false;
		Location other = (Location) obj;
		// Each field must be null on both sides or equal; the first difference returns false.
		if (alternateLocationInd == null) {
			if (other.alternateLocationInd != null)
				return false;
		} else if (!alternateLocationInd.equals(other.alternateLocationInd))
			return false;
		if (codeContext == null) {
			if (other.codeContext != null)
				return false;
		} else if (!codeContext.equals(other.codeContext))
			return false;
		if (locationCode == null) {
			if (other.locationCode != null)
				return false;
		} else if (!locationCode.equals(other.locationCode))
			return false;
		if (multiAirportCityInd == null) {
			if (other.multiAirportCityInd != null)
				return false;
		} else if (!multiAirportCityInd.equals(other.multiAirportCityInd))
			return false;
		return true;
	}


	public static Location JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
			Location inst,
			UnmarshallingContext ictx)
			throws JiBXException {
		// Reuses the given instance, creating a new Location only when inst is null.
		if (inst == null) {
			inst = new Location();
		}
		return inst;
	}

	public static Location JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
			Location inst,
			UnmarshallingContext ictx)
			throws JiBXException {
		ictx.pushTrackedObject(inst);
		// No default value is passed, so a missing LocationCode makes the library throw
		// JiBXException; codeContext and the two indicator fields are left untouched.
		inst.locationCode = ictx.attributeText(null, "LocationCode");
		ictx.popObject();

		return inst;
	}

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
			Location inst,
			MarshallingContext ictx)
			throws JiBXException {
		ictx.pushObject(inst);
		MarshallingContext ctx = ictx;
		// Written without a null check, matching the attribute's required status when reading.
		ctx.attribute(0, "LocationCode", inst.locationCode);
		ictx.popObject();
	}

	public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0(
			final UnmarshallingContext ictx)
			throws JiBXException {
		// Only LocationCode decides whether the element carries this object's attributes.
		return (ictx.hasAttribute(null, "LocationCode"));
	}

}
