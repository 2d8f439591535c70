/*
 * Binds an attribute-only Address element through JiBX: the newinstance hook supplies an object,
 * unmarshalAttr fills type from the Type attribute, and marshalAttr writes it back; there is no
 * element content to read or write.
 */
package com.dalrotia.ocg.otamodel.air.lc2a;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Address asked for by the APIS data of a service: an empty Address element whose Type attribute
 * names the kind of address.
 */
public class ApisAddress {

	private String type;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	public static ApisAddress JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(
			ApisAddress a_instance, UnmarshallingContext ctx) throws JiBXException {
		if (a_instance == null) {
			a_instance = new ApisAddress();
		}
		return a_instance;
	}

	public static ApisAddress JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(
			ApisAddress object, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(object);
		// A missing Type attribute gives null, overwriting any value a reused object held; a null
		// type is then left out on writing.
		object.type = ctx.attributeText(null, "Type", null);
		ctx.popObject();
		return object;
	}

	public static void JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(
			ApisAddress object, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(object);
		if (object.type != null) {
			ctx.attribute(0, "Type", object.type);
		}
		ctx.popObject();
	}
}
