/*
 * Reads a HotelPref element, in the namespace given to isAt, into a HotelRule object; there is no
 * writing side. It positions on the start tag, reads attributes, moves into the content, reads
 * children and passes the end tag. Attribute and content reading are done by different static
 * HotelRule methods, and each returns the object that is used next.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingHotelRule_access implements IUnmarshaller {

	public final boolean isPresent(IUnmarshallingContext ctx)
			throws JiBXException {

		return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "HotelPref");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException {

		HotelRule objd0;

		// A null target creates a new HotelRule; otherwise the given one is populated.
		if (obj == null) {
			objd0 = HotelRule.JiBX_HotelRule_newinstance_3_0(null,
					(UnmarshallingContext)ctx);
		} else {
			objd0 = (HotelRule) obj;
		}

		((UnmarshallingContext)ctx).parseToStartTag("http://www.opentravel.org/OTA/2003/05",
				"HotelPref");
		// Must run while still on the start tag, which is why it precedes parsePastStartTag.
		objd0 = HotelRule.JiBX_HotelRule_unmarshalAttr_3_0(objd0,
				((UnmarshallingContext)ctx));
		((UnmarshallingContext)ctx).parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
				"HotelPref");
		// The closing HotelPref tag must be where the parser stands once this returns.
		objd0 = HotelRule.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_0(objd0,
				(UnmarshallingContext)ctx);
		((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
				"HotelPref");

		return objd0;
	}
}
