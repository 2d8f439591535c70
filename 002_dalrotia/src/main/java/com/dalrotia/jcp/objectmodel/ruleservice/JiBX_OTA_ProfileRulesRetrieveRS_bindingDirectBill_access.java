/*
 * Reads a DirectBill element, in the namespace given to isAt, into a DirectBill object; there is
 * no writing side. The parser reaches the start tag and reads its attributes, steps inside, reads
 * child content and steps past the end tag. Every stage goes through a static DirectBill method
 * whose returned object is kept.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingDirectBill_access implements IUnmarshaller {

	public final boolean isPresent(IUnmarshallingContext ctx)
			throws JiBXException {

		return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "DirectBill");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException {

		DirectBill objd0;

		// Null means a fresh DirectBill; a supplied object is filled in place.
		if (obj == null) {
			objd0 = DirectBill.JiBX_HotelRule_newinstance_2_0(null,
					(UnmarshallingContext)ctx);
		} else {
			objd0 = (DirectBill) obj;
		}

		((UnmarshallingContext)ctx).parseToStartTag("http://www.opentravel.org/OTA/2003/05",
				"DirectBill");
		// Attributes are read before parsePastStartTag, because they belong to the start tag.
		objd0 = DirectBill.JiBX_HotelRule_unmarshalAttr_2_0(objd0,
				((UnmarshallingContext)ctx));
		((UnmarshallingContext)ctx).parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
				"DirectBill");
		// Reads the element's children, leaving the parser at the closing DirectBill tag.
		objd0 = DirectBill.JiBX_HotelRule_unmarshal_2_0(objd0,
				(UnmarshallingContext)ctx);
		((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
				"DirectBill");

		return objd0;
	}
}
