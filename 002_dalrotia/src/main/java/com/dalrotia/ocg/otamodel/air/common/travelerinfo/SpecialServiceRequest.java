/*
 * Holds one special service request as two optional values, a code string and a traveler reference
 * number, and maps them to and from the XML attributes SSRCode and TravelerRefNumberRPHList
 * through JiBX. The unmarshal and marshal methods touch attributes only, so the code that calls
 * them opens and closes the surrounding element.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Will include a single SpecialServiceRequest.
 */
public class SpecialServiceRequest implements Serializable {
	
	
	private static final long serialVersionUID = -1215046882426140211L;

private String SSRCode
	;
	
	/**
	 * Boxed so that a missing attribute stays null rather than becoming 0.
	 */
	private Integer travelerRefNumberRphList
	;

	public SpecialServiceRequest() {
	}
public String getSSRCode () {
	return SSRCode;
}
public void setSSRCode (String ssr_code) {
	this.SSRCode = ssr_code;
}
public Integer getTravelerRefNumberRphList () {
	return travelerRefNumberRphList;
}
public void setTravelerRefNumberRphList (Integer traveler_ref_NUMBER_RPH_LIST) {
	this.travelerRefNumberRphList = traveler_ref_NUMBER_RPH_LIST;
}
	@Override
	public int hashCode () {
		final int prime = 31;
		int result = 1;
		// With both fields null the result is 31*(31*1+0)+0 = 961.
		result = prime * result + ((SSRCode == null) ? 0 : SSRCode.hashCode());
		result = prime * result + ((travelerRefNumberRphList == null) ? 0 : travelerRefNumberRphList.hashCode());
		return result;
	}
	@Override
	public boolean equals (Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		SpecialServiceRequest other = (SpecialServiceRequest) obj;
		if (SSRCode == null) {
			if (other.SSRCode != null) return false;
		} else  if (!SSRCode.equals(other.SSRCode)) return false;
		if (travelerRefNumberRphList == null) {
			if (other.travelerRefNumberRphList != null) return false;
		} else  if (!travelerRefNumberRphList.equals(other.travelerRefNumberRphList)) return false;
		return true;
	}
	
	// JiBX factory method; creates an instance when none is given
	public static SpecialServiceRequest JiBX_OTA_Common_newinstance_1_0 (SpecialServiceRequest
	instance, UnmarshallingContext ctx) throws JiBXException {
		
		if (instance == null) {
			instance = new SpecialServiceRequest();
		}
		return instance;
	}
	
	// Value object unmarshal method for binding "OTA_Common"
	public static SpecialServiceRequest JiBX_OTA_Common_unmarshalAttr_1_0 (SpecialServiceRequest
	obj, UnmarshallingContext ctx) throws JiBXException {
		
		ctx.pushTrackedObject(obj);
		// A missing attribute yields null and overwrites any code already in obj.
		obj.SSRCode = ctx.attributeText(null, "SSRCode", null);
		String s = ctx.attributeText(null, "TravelerRefNumberRPHList", null);
		// The Integer constructor throws NumberFormatException for non-numeric text such as "A1",
		// so only one decimal integer is accepted.
		obj.travelerRefNumberRphList = s == null ? null : new Integer(s);
		ctx.popObject();
		return obj;
	}
	
	// Value object marshal method for binding "OTA_Common"
	public static void JiBX_OTA_Common_marshalAttr_1_0 (SpecialServiceRequest obj, MarshallingContext
	ctx) throws JiBXException {
		
		ctx.pushObject(obj);
		// attribute() returns a context for chaining, and the original ctx is used when SSRCode is
		// null; each attribute is written only when its value is non-null.
		MarshallingContext mrshllr = obj.SSRCode != null ? ctx.attribute(0, "SSRCode", obj.SSRCode)
		: ctx;
		if (obj.travelerRefNumberRphList != null) {
			mrshllr.attribute(0, "TravelerRefNumberRPHList", obj.travelerRefNumberRphList.toString());
		}
		ctx.popObject();
	}
	
	
}
