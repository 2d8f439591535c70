/*
 * Reads a VehicleRentalPref element, in the namespace given to isAt, into a CarRule object; there
 * is no writing side. It steps straight past the start tag without reading any attributes. Child
 * content is read by a static CarRule method, and then the end tag is consumed.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingCarRule_access implements IUnmarshaller {

	public final boolean isPresent(IUnmarshallingContext ctx)
			throws JiBXException {

		return ctx.isAt("http://www.opentravel.org/OTA/2003/05",
				"VehicleRentalPref");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException {

		CarRule objd0;

		// With no target a fresh CarRule is made; a supplied one is reused.
		if (obj == null) {
			objd0 = CarRule.JiBX_CarRule_newinstance_3_0(null,
					(UnmarshallingContext)ctx);
		} else {
			objd0 = (CarRule) obj;
		}

		((UnmarshallingContext)ctx).parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
				"VehicleRentalPref");
		// Only child content is read, because any attributes were already skipped with the start
		// tag.
		objd0 = CarRule.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_0(objd0,
				(UnmarshallingContext)ctx);
		((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
				"VehicleRentalPref");

		return objd0;
	}
}
