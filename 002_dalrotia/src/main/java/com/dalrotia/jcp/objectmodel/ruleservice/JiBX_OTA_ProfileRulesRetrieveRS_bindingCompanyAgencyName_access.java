/*
 * Reads a CompanyName element, in the namespace given to isAt, into a CompanyAgencyName object;
 * there is no writing side. It moves to the start tag, reads attributes there, steps inside, reads
 * child content and then passes the end tag. Each stage calls a static CompanyAgencyName method
 * and keeps the object that method returns.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingCompanyAgencyName_access implements IUnmarshaller {

	public final boolean isPresent(IUnmarshallingContext ctx)
			throws JiBXException {

		return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "CompanyName");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException {

		CompanyAgencyName objd0;

		// A null target creates a new CompanyAgencyName; a supplied one is filled in place.
		if (obj == null) {
			objd0 = CompanyAgencyName
					.JiBX_OTA_ProfileRulesRetrieveRS_binding_newinstance_2_0(null,
							(UnmarshallingContext)ctx);
		} else {
			objd0 = (CompanyAgencyName) obj;
		}

		((UnmarshallingContext)ctx).parseToStartTag("http://www.opentravel.org/OTA/2003/05",
				"CompanyName");
		// This has to run while the parser is on the start tag, before parsePastStartTag moves
		// into the content.
		objd0 = CompanyAgencyName
				.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshalAttr_2_0(objd0,
						(UnmarshallingContext)ctx);
		((UnmarshallingContext)ctx).parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
				"CompanyName");
		// The parser must be left at the closing CompanyName tag for the next call.
		objd0 = CompanyAgencyName
				.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(objd0,
						(UnmarshallingContext)ctx);
		((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
				"CompanyName");

		return objd0;
	}
}
