/*
 * Carries the fields shared by request messages: optional payload attributes, an optional POS
 * element, and a TPA_Extension that subclasses such as OTA_CancelRQ read and write themselves.
 * equals and hashCode use all three fields, treating null as a value, and equals also requires the
 * exact same runtime class. Two sets of JiBX hooks handle POS: the AirLowFareSearch ones match the
 * OTA namespace URI and write with index 3, while the OTA_Common ones use no namespace and index
 * 0. Subclass hooks call this class's attribute pass and then its content pass before adding their
 * own parts.
 */
package com.dalrotia.ocg.otamodel.air;

import com.dalrotia.ocg.otamodel.air.common.TPA_Extension;
import com.dalrotia.ocg.otamodel.common.PayloadAttributes;
import com.dalrotia.ocg.otamodel.common.pointofsale.POS;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class OTA_RequestBase implements Serializable {

	private static final long serialVersionUID = 485681324;

	/**
	 * Set from attributes of the root element on read only when the attribute test finds them, and
	 * null otherwise.
	 */
	protected PayloadAttributes	payload;

	/**
	 * Null both when the POS element is absent on read and as the signal to skip the element on
	 * write.
	 */
	protected POS				pos;

	/**
	 * This class's own hooks never read or write this field; the subclass hooks handle the
	 * TPA_Extensions element.
	 */
	protected TPA_Extension		tpaExtension;

	public void setPayload(final PayloadAttributes payload) {
		this.payload = payload;
	}

	public PayloadAttributes getPayload() {
		return this.payload;
	}

	public void setPos(final POS pos) {
		this.pos = pos;
	}

	public POS getPos() {
		return this.pos;
	}

	public void setTpaExtension(final TPA_Extension tpaExtension) {
		this.tpaExtension = tpaExtension;
	}

	public TPA_Extension getTpaExtension() {
		return this.tpaExtension;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the usual 31-based combination: with all fields null, result goes 1 to 31 to 961 to
		// 29791, so every all-null request has the same hash.
		result = prime * result + ((payload == null) ? 0 : payload.hashCode());
		result = prime * result + ((pos == null) ? 0 : pos.hashCode());
		result = prime * result + ((tpaExtension == null) ? 0 : tpaExtension.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance never equals a plain base instance
		// even when these fields are equal; this method compares no subclass fields such as the
		// UniqueId list.
		if (getClass() != obj.getClass())
			return false;
		final OTA_RequestBase other = (OTA_RequestBase) obj;
		if (payload == null) {
			if (other.payload != null)
				return false;
		} else if (!payload.equals(other.payload))
			return false;
		if (pos == null) {
			if (other.pos != null)
				return false;
		} else if (!pos.equals(other.pos))
			return false;
		if (tpaExtension == null) {
			if (other.tpaExtension != null)
				return false;
		} else if (!tpaExtension.equals(other.tpaExtension))
			return false;
		return true;
	}

	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|";

	public static OTA_RequestBase JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
			OTA_RequestBase obj, final UnmarshallingContext ctx) throws JiBXException {

		ctx.pushTrackedObject(obj);

		// The attribute test asks PayloadAttributes whether its attributes are present; only then
		// is an instance created or reused and filled, otherwise the field is set to null.
		obj.payload = JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0(ctx) ? PayloadAttributes.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
				PayloadAttributes.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
						obj.payload, ctx), ctx) : null;

		ctx.popObject();
		return obj;
	}

	public static OTA_RequestBase JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
			OTA_RequestBase obj, final UnmarshallingContext ctx) throws JiBXException {

		ctx.pushObject(obj);

		// POS is optional: the element is consumed only when the parser is positioned on it, and a
		// missing POS sets the field to null so a reused object keeps no earlier value.
		if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "POS")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "POS");
			obj.pos = POS.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
					POS.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.pos, ctx), ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "POS");
		} else {
			obj.pos = null;
		}

		ctx.popObject();
		return obj;
	}

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
			final OTA_RequestBase obj, final MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);

		final PayloadAttributes payload = obj.payload;
		// Payload attributes are written only when a payload is set.
		if (payload != null) {
			PayloadAttributes.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(payload,
					ctx);
		}

		ctx.popObject();
	}

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
			final OTA_RequestBase obj, final MarshallingContext ctx) throws JiBXException {

		ctx.pushObject(obj);

		// POS is written only when it is set, mirroring the optional read.
		if (obj.pos != null) {
			final POS pos = obj.pos;
			ctx.startTag(3, "POS");
			{
				POS.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(pos, ctx);
			}
			ctx.endTag(3, "POS");
		}

		ctx.popObject();
	}

	public static OTA_RequestBase JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
			final OTA_RequestBase value, final UnmarshallingContext ctx) throws JiBXException {
		// Reuses an existing instance; only null produces a new base object.
		final OTA_RequestBase newvalue =
				(value == null) ? new OTA_RequestBase() : value;
		return newvalue;
	}

	public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0(
			UnmarshallingContext ctx) throws JiBXException {
		return PayloadAttributes.JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0(ctx);
	}

	/**
	 * Tells callers whether the next element is a namespaced POS, the same check the content pass
	 * makes.
	 */
	public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(
			UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "POS");
	}

	/**
	 * Makes the same test without a namespace, for the OTA_Common binding.
	 */
	public static boolean JiBX_OTA_Common_test_1_0(
			UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt(null, "POS");
	}

	public static OTA_RequestBase JiBX_OTA_Common_unmarshal_1_0(
			OTA_RequestBase obj, final UnmarshallingContext ctx) throws JiBXException {

		ctx.pushObject(obj);

		// Handles the optional element the same way as the namespaced version, but matches POS
		// with no namespace and fills it through POS's OTA_Common reader.
		if (ctx.isAt(null, "POS")) {
			ctx.parsePastStartTag(null, "POS");
			obj.pos = POS.JiBX_OTA_Common_unmarshal_1_0(
					POS.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.pos, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "POS");
		} else {
			obj.pos = null;
		}

		ctx.popObject();
		return obj;
	}

	public static void JiBX_OTA_Common_marshal_1_0(
			final OTA_RequestBase obj, final MarshallingContext ctx) throws JiBXException {

		ctx.pushObject(obj);

		if (obj.pos != null) {
			final POS pos = obj.pos;
			// Index 0 writes POS without the OTA namespace, matching the reader above.
			ctx.startTag(0, "POS");
			{
				POS.JiBX_OTA_Common_marshal_1_0(pos, ctx);
			}
			ctx.endTag(0, "POS");
		}

		ctx.popObject();
	}

}
