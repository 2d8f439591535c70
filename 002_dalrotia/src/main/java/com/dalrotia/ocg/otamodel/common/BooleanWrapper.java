/*
 * Binds a single boolean to the CashIndicator attribute through JiBX hooks: newinstance supplies
 * the object, unmarshalAttr reads the attribute and marshalAttr writes it. equals and hashCode
 * compare only that boolean.
 */
package com.dalrotia.ocg.otamodel.common;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Boolean carried by an element that holds only a CashIndicator attribute (the Cash element of a
 * payment detail). A missing attribute reads as false.
 */
public class BooleanWrapper implements Serializable {

	private boolean value;

	public boolean getValue() {
		return this.value;
	}

	public void setValue(final boolean value) {
		this.value = value;
	}

	@Override
	public int hashCode() {
		// These are the values java.lang.Boolean.hashCode uses, so a wrapper hashes like the
		// Boolean it holds.
		return this.value ? 1231 : 1237;
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof BooleanWrapper && ((BooleanWrapper) obj).value == this.value;
	}

	/**
	 * Reuses the supplied object and creates a new one only when none is given.
	 */
	public static BooleanWrapper JiBX_OTA_Common_newinstance_1_0(final BooleanWrapper obj, final UnmarshallingContext ctx)
		throws JiBXException {
		return (obj == null) ? new BooleanWrapper() : obj;
	}

	public static BooleanWrapper JiBX_OTA_Common_unmarshalAttr_1_0(final BooleanWrapper obj, final UnmarshallingContext ctx)
		throws JiBXException {
		ctx.pushTrackedObject(obj);
		obj.value = ctx.attributeBoolean(null, "CashIndicator", false);
		ctx.popObject();
		return obj;
	}

	public static void JiBX_OTA_Common_marshalAttr_1_0(final BooleanWrapper obj, final MarshallingContext ctx)
		throws JiBXException {
		ctx.pushObject(obj);
		// A primitive has no null state, so CashIndicator is always written, as "true" or "false",
		// even for the false default.
		ctx.attribute(0, "CashIndicator", Utility.serializeBoolean(obj.value));
		ctx.popObject();
	}
}
