/*
 * Holds a flight-type preference and a connection limit, and maps them to and from the FlightType
 * and MaxConnections XML attributes through static JiBX hooks. During unmarshalling the runtime
 * first gets an instance from the newinstance hook and then fills both fields from the current
 * element's attributes. Marshalling writes the fields back, with the object pushed on the context
 * stack for the duration. equals and hashCode use both fields, so two preferences with the same
 * type text and the same limit are equal.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class FlightTypePref implements Serializable {

	public static final String FLIGHT_TYPE_NONSTOP = "Nonstop";
	public static final String FLIGHT_TYPE_DIRECT = "Direct";
	public static final String FLIGHT_TYPE_CONNECTION = "Connection";
	private String flightType;
	/**
	 * Being a primitive, this defaults to 0 and can never be absent, so every marshal emits it.
	 */
	private int maxConnections;

	public void setFlightType(String flightType) {
		this.flightType = flightType;
	}

	public String getFlightType() {
		return this.flightType;
	}

	public void setMaxConnection(int i) {
		this.maxConnections = i;
	}

	public int getMaxConnection() {
		return this.maxConnections;
	}

	/**
	 *@see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((flightType == null) ? 0 : flightType.hashCode());
		// Example: with flightType null and maxConnections 2, result is 31*(31*1+0)+2 = 963.
		result = prime * result + maxConnections;
		return result;
	}
	/**
	 *@see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		final FlightTypePref other = (FlightTypePref) obj;
		if (flightType == null) {
			if (other.flightType != null) return false;
		} else if (!flightType.equals(other.flightType)) return false;
		if (maxConnections != other.maxConnections) return false;
		return true;
	}

	public static FlightTypePref JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0
			(FlightTypePref inst, UnmarshallingContext ctx)
			throws JiBXException {
			// A caller-supplied instance is reused; a new one is allocated only when null is
			// passed.
			if (inst == null) {
				inst = new FlightTypePref();
			}
			return inst;
		}

	public static FlightTypePref JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0
	   (FlightTypePref obj, UnmarshallingContext ctx) throws JiBXException {
	   ctx.pushTrackedObject(obj);

	    // The trailing null is the default, so a missing FlightType attribute leaves the field
	    // null.
	    obj.flightType = ctx.attributeText(null, "FlightType", null);

	    obj.maxConnections = ctx.attributeInt(null, "MaxConnections");

	   ctx.popObject();
	   return obj;
	}

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0
	   (FlightTypePref obj, MarshallingContext ctx) throws JiBXException {

	   ctx.pushObject(obj);

	   if(obj.flightType  != null) {
	    ctx.attribute(0,"FlightType",obj.flightType);
	   }

	   // Written unconditionally, so a limit that was never set goes out as MaxConnections="0".
	   ctx.attribute(0,"MaxConnections",Utility.
	    serializeInt(obj.maxConnections));

	   ctx.popObject();
	}

	
}
