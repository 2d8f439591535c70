/*
 * Reads a CustomerInfo element, in the namespace given to isAt, into a CustomerInfo object; there
 * is no writing side. It steps straight past the start tag, so attributes are not read. It then
 * fills the object from child content through a static CustomerInfo method and consumes the end
 * tag.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingCustomerInfo_access implements IUnmarshaller {

	public final boolean isPresent(IUnmarshallingContext ctx)
			throws JiBXException {

		return ctx.isAt("http://www.opentravel.org/OTA/2003/05",
				"CustomerInfo");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException {

		CustomerInfo objd0;

		// A null target builds a new CustomerInfo; a supplied one is reused.
		if (obj == null) {
			objd0 = CustomerInfo.JiBX_CustomerInfo_newinstance_2_0(null,
					(UnmarshallingContext)ctx);
		} else {
			objd0 = (CustomerInfo) obj;
		}

		((UnmarshallingContext)ctx).parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
				"CustomerInfo");
		// Only child content is read here, and the parser must finish at the closing CustomerInfo
		// tag.
		objd0 = CustomerInfo
				.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(objd0,
						(UnmarshallingContext)ctx);
		((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
				"CustomerInfo");

		return objd0;
	}
}
