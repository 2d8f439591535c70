/*
 * Maps the provider preference element, whose only content is its Code attribute, to one string
 * field. Reading uses a pair of static methods: newinstance supplies the object and unmarshalAttr
 * fills it. Writing uses one method. Each method pushes the object on the context before touching
 * attributes and pops it afterwards.
 */
package com.dalrotia.ocg.otamodel.air.common;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * One provider preference of the TPA extension: an empty ProviderPref element whose Code
 * attribute names the provider.
 */
public class ProviderPref implements Serializable {

	private String code;

	public String getCode() {
		return this.code;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	/**
	 * Reuses the supplied object and creates a new one only when none is given.
	 */
	public static ProviderPref JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(final ProviderPref obj,
		final UnmarshallingContext ctx) throws JiBXException {
		return (obj == null) ? new ProviderPref() : obj;
	}

	public static ProviderPref JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(final ProviderPref obj,
		final UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj);
		// A missing Code attribute yields null rather than an error, because the default passed is
		// null.
		obj.code = ctx.attributeText(null, "Code", null);
		// The pop must pair with the push above so the context's object stack stays balanced for
		// the enclosing element.
		ctx.popObject();
		return obj;
	}

	/**
	 * A null code writes no attribute.
	 */
	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(final ProviderPref obj,
		final MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		if (obj.code != null) {
			ctx.attribute(0, "Code", obj.code);
		}
		ctx.popObject();
	}
}
