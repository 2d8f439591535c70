package com.dalrotia.ocg.otamodel.air.common;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class TicketingInfo implements Serializable {

	private String ticketTimeLimit; // required by the AirBookRS binding,
									// optional in the AirLowFareSearchRQ binding.

	/**
	 * Sets the time limit for ticketing a fare.
	 */
	public void setTicketTimeLimit(String ticketTimeLimit) {
		this.ticketTimeLimit = ticketTimeLimit;
	}

	/**
	 * Retrieves the ticketing time limit.
	 */
	public String getTicketTimeLimit() {
		return ticketTimeLimit;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ticketTimeLimit == null) ? 0 : ticketTimeLimit.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TicketingInfo other = (TicketingInfo) obj;
		if (ticketTimeLimit == null) {
			if (other.ticketTimeLimit != null)
				return false;
		} else if (!ticketTimeLimit.equals(other.ticketTimeLimit))
			return false;
		return true;
	}

	/**** Generated deserialization code ****/

	/**
	 * Create new instance of class on unmarshalling. Generated
	 * deserialization method. WARNING - do not edit.
	 * 
	 * @param obj
	 * @param ctx
	 * @return instance
	 * @throws JiBXException
	 */
	public static TicketingInfo JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(TicketingInfo obj,
			UnmarshallingContext ctx) throws JiBXException {
		if (obj == null) {
			obj = new TicketingInfo();
		}
		return obj;
	}

	/**
	 * Unmarshal attributes from XML. Generated deserialization method. WARNING
	 * - do not edit.
	 * 
	 * @param obj
	 * @param ctx
	 * @return instance
	 * @throws JiBXException
	 */
	public static TicketingInfo JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(TicketingInfo obj,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj);
		obj.ticketTimeLimit = ctx.attributeText(null, "TicketTimeLimit", null);
		ctx.popObject();
		return obj;
	}

	/**** Generated serialization code ****/

	/**
	 * Marshal attributes to XML. Generated serialization method. WARNING - do
	 * not edit.
	 * 
	 * @param obj
	 * @param ctx
	 * @throws JiBXException
	 */
	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(TicketingInfo obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		if (obj.ticketTimeLimit != null)
			ctx.attribute(0, "TicketTimeLimit", obj.ticketTimeLimit);
		ctx.popObject();
	}

	/**** Generated deserialization code ****/

	/**
	 * Unmarshal attributes from XML. Generated deserialization method. WARNING
	 * - do not edit.
	 * 
	 * @param obj
	 * @param ctx
	 * @return instance
	 * @throws JiBXException
	 */
	public static TicketingInfo JiBX_OTA_AirBookRS10a_binding_unmarshalAttr_1_0(TicketingInfo obj,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj);
		obj.ticketTimeLimit = ctx.attributeText(null, "TicketTimeLimit");
		ctx.popObject();
		return obj;
	}

	/**** Generated serialization code ****/

	/**
	 * Marshal attributes to XML. Generated serialization method. WARNING - do
	 * not edit.
	 * 
	 * @param obj
	 * @param ctx
	 * @throws JiBXException
	 */
	public static void JiBX_OTA_AirBookRS10a_binding_marshalAttr_1_0(TicketingInfo obj, MarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(obj);
		ctx.attribute(0, "TicketTimeLimit", obj.ticketTimeLimit);
		ctx.popObject();
	}
}
