/*
 * Holds the attributes of an OTA Airport element (location code, code context, terminal and gate)
 * and maps them to XML attributes through two JiBX bindings. The AirLowFareSearchRQ10a binding
 * reads and writes only LocationCode, while the OTA_Common binding covers all four attributes.
 * Both bracket their field access with a push and a matching popObject on the context. equals
 * compares all four fields, but hashCode sums only three; equal airports still get equal hash
 * codes.
 */
package com.dalrotia.ocg.otamodel.common.location;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Verbatim Translation of <Airport> Element of the OTA schema.
 */
public class Airport implements Serializable {
	private String locationCode;
	private String codeContext;
	private String terminal;
	private String gate;
	
	/**
	 * Names every JiBX binding factory that may handle this class, each separated by '|' with
	 * delimiters at both ends.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory"
			+ "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory"
			+ "|";

	// **************************************** accessor methods
	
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
	 * @return the gate
	 */
	public String getGate() {
		return gate;
	}

	/**
	 * @param gate the gate to set
	 */
	public void setGate(String gate) {
		this.gate = gate;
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
	 * @return the terminal
	 */
	public String getTerminal() {
		return terminal;
	}

	/**
	 * @param terminal the terminal to set
	 */
	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

			/**
			 * Compares location code, terminal, gate and code context.
			 * 
			 * @see java.lang.Object#equals(java.lang.Object)
			 * @param other
			 *            object to compare with
			 * @return true if equal, false otherwise
			 */
			@Override
			public boolean equals(final Object other) {
				if (this == other) {
					return true;
				}

				// Uses getClass equality rather than instanceof, so a subclass never equals an
				// Airport.
				if (other == null || !getClass().equals(other.getClass())) {
					return false;
				}

				final Airport rhs = (Airport)other;

				// Each field pair must be both null or equal strings; the nested branches return
				// false on the first difference, checking locationCode, terminal, gate, then
				// codeContext.
				if (this.locationCode == null)
				{
					if (rhs.locationCode != null){
						return false;
					}
				}
				else {
					if ( rhs.locationCode == null){
						return false;
					}
					else {
						if ( !locationCode.equals(rhs.locationCode)){
							return false;
						}
					}
				}
				if (this.terminal == null)
				{
					if (rhs.terminal != null){
						return false;
					}
				}
				else {
					if ( rhs.terminal == null){
						return false;
					}
					else {
						if ( !terminal.equals(rhs.terminal)){
							return false;
						}
					}
				}
				if (this.gate == null)
				{
					if (rhs.gate != null){
						return false;
					}
				}
				else {
					if ( rhs.gate == null){
						return false;
					}
					else {
						if ( !gate.equals(rhs.gate)){
							return false;
						}
					}
				}
				if (this.codeContext == null)
				{
					if (rhs.codeContext != null){
						return false;
					}
				}
				else {
					if ( rhs.codeContext == null){
						return false;
					}
					else {
						if ( !codeContext.equals(rhs.codeContext)){
							return false;
						}
					}
				}

				return true;
			}

			/**
			 * Sums the hash codes of location code, terminal and gate.
			 * 
			 * @see java.lang.Object#hashCode()
			 * @return hash code value for this object
			 */
			@Override
			public int hashCode() {
				// Adding instead of multiplying makes the hash order-independent: terminal "A"
				// with gate "B" hashes the same as terminal "B" with gate "A". codeContext never
				// affects the result. Null fields add nothing, so an all-null airport hashes to 0,
				// and int addition wraps silently on overflow.
				int hash = 0;

				if (this.locationCode != null)
				{
					hash += this.locationCode.hashCode();
				}
				if (this.terminal != null)
				{
					hash += this.terminal.hashCode();
				}
				if (this.gate != null)
				{
					hash += this.gate.hashCode();
				}

				return hash;
			}




	
	public static Airport JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
			Airport inst,
			UnmarshallingContext ictx)
			throws JiBXException {
		// Returns the supplied instance if present, otherwise a fresh Airport with all fields
		// null.
		if (inst == null) {
			inst = new Airport();
		}
		return inst;
	}

	public static Airport JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
			Airport inst,
			UnmarshallingContext ictx)
			throws JiBXException {
		// Only LocationCode is read and becomes null when absent; codeContext, terminal and gate
		// keep whatever values inst already held.
		ictx.pushTrackedObject(inst);
		inst.locationCode = ictx.attributeText(null,
				"LocationCode", null);
		ictx.popObject();

		return inst;
	}

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
			Airport inst,
			MarshallingContext ictx)
			throws JiBXException {
		ictx.pushObject(inst);
		MarshallingContext ctx = ictx;
		// The other fields are not written by this binding, so a round trip through it drops
		// codeContext, terminal and gate.
		if (inst.locationCode != null) {
			ctx = ctx.attribute(0, "LocationCode",
					inst.locationCode);
		}
		ictx.popObject();
	}

	public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0(
			final UnmarshallingContext ictx)
			throws JiBXException {
		// Only LocationCode counts here, matching the single attribute this binding maps.
		return (ictx.hasAttribute(null, "LocationCode"));
	}
	public static Airport JiBX_OTA_Common_unmarshalAttr_1_0(
			Airport inst,
			UnmarshallingContext ictx)
			throws JiBXException {
		// All four attributes are optional; each absent one sets its field to null, overwriting
		// earlier values on a reused instance.
		ictx.pushTrackedObject(inst);
		inst.locationCode = ictx.attributeText(null, "LocationCode", null);
		inst.codeContext = ictx.attributeText(null, "CodeContext", null);
		inst.terminal = ictx.attributeText(null, "Terminal", null);
		inst.gate = ictx.attributeText(null, "Gate", null);
		ictx.popObject();

		return inst;
	}

	public static void JiBX_OTA_Common_marshalAttr_1_0(
			Airport inst,
			MarshallingContext ictx)
			throws JiBXException {
		ictx.pushObject(inst);
		MarshallingContext ctx = ictx;
		// Each attribute is written only when its field is non-null, so an airport with no fields
		// set emits no attributes.
		if (inst.locationCode != null) {
			ctx = ctx.attribute(0, "LocationCode", inst.locationCode);
		}
		if (inst.codeContext != null) {
			ctx = ctx.attribute(0, "CodeContext", inst.codeContext);
		}
		if (inst.terminal != null) {
			ctx = ctx.attribute(0, "Terminal", inst.terminal);
		}
		if (inst.gate != null) {
			ctx = ctx.attribute(0, "Gate", inst.gate);
		}
		ictx.popObject();
	}

	public static boolean JiBX_OTA_Common_attrTest_1_0(
			UnmarshallingContext ictx)
			throws JiBXException {
		// True when any of the four attributes appears on the element.
		return ictx.hasAttribute(null, "LocationCode")
				|| ictx.hasAttribute(null, "CodeContext")
				|| ictx.hasAttribute(null, "Terminal")
				|| ictx.hasAttribute(null, "Gate");
	}

}
