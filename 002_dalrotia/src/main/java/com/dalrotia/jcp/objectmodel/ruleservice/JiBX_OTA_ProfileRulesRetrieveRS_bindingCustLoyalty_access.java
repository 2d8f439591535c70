/*
 * Reads a CustLoyalty element, in the namespace given to isAt, into a CustLoyalty object, using
 * only its attributes; there is no writing side. After the attributes are read at the start tag,
 * the parser steps past the start and end tags, and no child content is read into the object.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingCustLoyalty_access implements IUnmarshaller {

	public final boolean isPresent(IUnmarshallingContext ctx)
			throws JiBXException {

		return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "CustLoyalty");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException {

		CustLoyalty objd0;

		// Null creates a new CustLoyalty; otherwise the passed object is filled and returned.
		if (obj == null) {
			objd0 = CustLoyalty.JiBX_HotelRule_newinstance_2_0(null,
					(UnmarshallingContext)ctx);
		} else {
			objd0 = (CustLoyalty) obj;
		}

		((UnmarshallingContext)ctx).parseToStartTag("http://www.opentravel.org/OTA/2003/05",
				"CustLoyalty");
		// This must come before parsePastStartTag, since attributes are only available on the
		// start tag.
		objd0 = CustLoyalty.JiBX_HotelRule_unmarshalAttr_2_0(objd0,
				((UnmarshallingContext)ctx));
		((UnmarshallingContext)ctx).parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
				"CustLoyalty");
		((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
				"CustLoyalty");

		return objd0;
	}
}
