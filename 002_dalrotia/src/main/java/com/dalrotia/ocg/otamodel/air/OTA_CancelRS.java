/*
 * Models a cancel response that adds only a fixed Status attribute to the shared response fields
 * of OTA_ResponseBase. Its JiBX hooks follow the same two-pass pattern as the request: attributes
 * first, then content, each calling the base class method before handling its own part. On input
 * Status must read Cancelled, and on output it is written as Cancelled.
 */
package com.dalrotia.ocg.otamodel.air;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class OTA_CancelRS extends OTA_ResponseBase implements IUnmarshallable, IMarshallable {

	public static final String JiBX_bindingList =
			"|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory|";

	public static OTA_CancelRS JiBX_OTA_CancelRS10a_binding_newinstance_2_0(final OTA_CancelRS value,
			final UnmarshallingContext ctx) throws JiBXException {
		// An existing instance is reused; only a null argument creates a new one.
		final OTA_CancelRS newvalue = value == null ? new OTA_CancelRS() : value;
		return newvalue;
	}

	public static OTA_CancelRS JiBX_OTA_CancelRS10a_binding_unmarshalAttr_2_0(final OTA_CancelRS obj,
			final UnmarshallingContext ctx) throws JiBXException {

		ctx.pushTrackedObject(obj);

		// unmarshal attributes from superclass
		OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(obj, ctx);

		// fixed Status attribute
		final String text = ctx.attributeText(null,
				"Status");
		// Any Status other than Cancelled aborts unmarshalling through the context's exception.
		if (!text.equals("Cancelled")) {
			ctx.throwException("Expected constant value \"" + "Cancelled" + "\", found \"" + text
					+ "\"");
		}
		ctx.popObject();
		return obj;
	}

	public static OTA_CancelRS JiBX_OTA_CancelRS10a_binding_unmarshal_2_0(final OTA_CancelRS idmrule,
			final UnmarshallingContext ctx) throws JiBXException {

		ctx.pushObject(idmrule);

		// unmarshal superclass content
		idmrule.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(idmrule, ctx);

		// There is no content beyond the base class, so this pass only pops the object pushed
		// above.
		ctx.popObject();
		return idmrule;
	}

	@Override
	public void unmarshal(final IUnmarshallingContext ictx) throws JiBXException {
		// Resolves the unmarshaller registered for this class name and applies it to this
		// instance.
		ictx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.OTA_CancelRS").unmarshal(this, ictx);
	}

	@Override
	public String JiBX_getName() {
		return "com.dalrotia.ocg.otamodel.air.OTA_CancelRS";
	}

	public static void JiBX_OTA_CancelRS10a_binding_marshalAttr_2_0(final OTA_CancelRS idmrule,
			final MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(idmrule);

		OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(idmrule, ctx);

		// Writes the fixed Status with namespace index 0, matching the check made on read.
		ctx.attribute(0, "Status", "Cancelled");

		ctx.popObject();
	}

	public static void JiBX_OTA_CancelRS10a_binding_marshal_2_0(final OTA_CancelRS idmrule,
			final MarshallingContext ctx) throws JiBXException {

		ctx.pushObject(idmrule);

		// Only base content is written, because this class defines no child elements.
		idmrule.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(idmrule, ctx);

		ctx.popObject();
	}

	@Override
	public void marshal(final IMarshallingContext ictx) throws JiBXException {
		ictx.getMarshaller("com.dalrotia.ocg.otamodel.air.OTA_CancelRS").marshal(this, ictx);
	}

	public String JiBX_className() {
		return "com.dalrotia.ocg.otamodel.air.OTA_CancelRS";
	}
}
