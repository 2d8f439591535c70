/*
 * Holds one key/value pair and maps it to and from two XML attributes, Key and Value, through
 * JiBX. The newinstance hook supplies the object, and the attribute hooks then fill it or write it
 * out.
 */
package com.dalrotia.ocg.otamodel.air.common.flightinfo;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class AdditionalField implements Serializable {

	private String key;
	private String value;
	
	public AdditionalField() {
	}
	
	public AdditionalField(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Reuses obj when the caller passes one, so its attributes are filled in place; only a null
	 * argument yields a new instance.
	 */
	public static AdditionalField JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(AdditionalField obj, UnmarshallingContext ctx) throws JiBXException {
	    if (obj == null) {
	        obj = new AdditionalField();
	    }
	    return obj;
	}
	public static AdditionalField JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(AdditionalField obj, UnmarshallingContext ctx) throws JiBXException {
	    ctx.pushTrackedObject(obj);
	    // Both attributes are required, because the two-argument attributeText throws
	    // JiBXException when one is absent.
	    obj.key = ctx.attributeText(null, "Key");
	    obj.value = ctx.attributeText(null, "Value");
	    ctx.popObject();
	
	    return obj;
	}
	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(AdditionalField obj, MarshallingContext ctx) throws JiBXException {
	    ctx.pushObject(obj);
	    // Writes Key then Value on the element the caller has already started, both with namespace
	    // index 0.
	    ctx.attribute(0, "Key", obj.key).attribute(0,"Value", obj.value);
	    ctx.popObject();
	
	}

}
