/*
 * Models a requested time with an optional window before and after it and a cross-date flag, as a
 * serializable bean with value-based equality. Static JiBX hooks for the low-fare search binding
 * put WindowBefore and WindowAfter in attributes and the requested time in the element's text
 * content. Reading splits the same way: one method fills the attributes and another fills the
 * content, so both must run to fill the object.
 */
package com.dalrotia.ocg.otamodel.common;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class TimeInstant implements Serializable
{ 
	
	/**
	 * Reached through getTimeBefore/setTimeBefore, and windowAfter through
	 * getTimeAfter/setTimeAfter, not through accessors named after the fields.
	 */
	private String windowBefore;
	private String windowAfter;
	/**
	 * No binding method in this class reads or writes this flag, so after unmarshalling it stays
	 * at its default false unless the setter is called.
	 */
	private boolean crossDateAllowedIndicator;
	private String requestedTime;
	
	/**
	 * Pipe-delimited list of binding factory class names, with a leading and a trailing '|' so
	 * that every name has a delimiter on both sides.
	 */
	public final static String JiBX_bindingList ="|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory"+
		"|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ_bindingFactory|";
	
	public boolean isCrossDateAllowedIndicator() {
		return crossDateAllowedIndicator;
	}
	public void setCrossDateAllowedIndicator(boolean crossDateAllowedIndicator) {
		this.crossDateAllowedIndicator = crossDateAllowedIndicator;
	}

	public String getTimeAfter() {
		return windowAfter;
	}
	public void setTimeAfter(String timeAfter) {
		this.windowAfter = timeAfter;
	}
	public String getTimeBefore() {
		return windowBefore;
	}
	public void setTimeBefore(String timeBefore) {
		this.windowBefore = timeBefore;
	}
	public String getRequestedTime() {
		return requestedTime;
	}
	public void setRequestedTime(String dateTime) {
		this.requestedTime = dateTime;
	}
	

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Same 31-multiplier scheme over the four fields that equals compares; the boolean adds
		// 1231 or 1237.
		result = prime * result + (crossDateAllowedIndicator ? 1231 : 1237);
		result = prime * result + ((requestedTime == null) ? 0 : requestedTime.hashCode());
		result = prime * result + ((windowAfter == null) ? 0 : windowAfter.hashCode());
		result = prime * result + ((windowBefore == null) ? 0 : windowBefore.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so subclass instances never compare equal.
		if (getClass() != obj.getClass())
			return false;
		TimeInstant other = (TimeInstant) obj;
		if (crossDateAllowedIndicator != other.crossDateAllowedIndicator)
			return false;
		if (requestedTime == null) {
			if (other.requestedTime != null)
				return false;
		} else if (!requestedTime.equals(other.requestedTime))
			return false;
		if (windowAfter == null) {
			if (other.windowAfter != null)
				return false;
		} else if (!windowAfter.equals(other.windowAfter))
			return false;
		if (windowBefore == null) {
			if (other.windowBefore != null)
				return false;
		} else if (!windowBefore.equals(other.windowBefore))
			return false;
		return true;
	}


	// Jibx OTA_AirLowFareSearchRQ10a_binding
	 
	public static TimeInstant JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(TimeInstant obj, UnmarshallingContext ctx) throws JiBXException
	{
		// Reuses a passed-in instance and creates one only when none is given.
		if (obj == null) obj = new TimeInstant();
		return obj;
	}

	public static TimeInstant JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(TimeInstant obj, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(obj);
		// A missing attribute yields the default null and replaces any previous window value.
		obj.windowBefore = ctx.attributeText(null, "WindowBefore", null);
		obj.windowAfter = ctx.attributeText(null, "WindowAfter", null);
		ctx.popObject();
		return obj;
	}
	
	
/** Reads the element's text content as the requested time. */
public static TimeInstant JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(TimeInstant obj, UnmarshallingContext ctx) throws JiBXException
{
	ctx.pushObject(obj);
	// Reads the text at the current position into requestedTime; the attribute method does not set
	// this field.
	obj.requestedTime = ctx.parseContentText();
	ctx.popObject();
	return obj;
}

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(TimeInstant obj, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(obj);
		MarshallingContext walk = ctx;  // by default, continue on current context
		// Null windows are skipped, so they produce no attribute and read back as null.
		if (obj.windowBefore != null) walk = walk.attribute(0, "WindowBefore", obj.windowBefore);
		if (obj.windowAfter != null) walk.attribute(0, "WindowAfter", obj.windowAfter);
		ctx.popObject();
	}
	
	
public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(TimeInstant obj, MarshallingContext ctx) throws JiBXException
{
	ctx.pushObject(obj);
	// Writes requestedTime as the element's text content rather than as an attribute.
	ctx.content(obj.requestedTime);
	ctx.popObject();
}

public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0(UnmarshallingContext ctx) throws JiBXException {
	// True when either window attribute is present on the current start tag; with neither present
	// it returns false.
	return ctx.hasAttribute(null, "WindowBefore") || ctx.hasAttribute(null, "WindowAfter");
}


public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
	// Returns true for any input, so the content is always treated as present.
	return true;
}

}
