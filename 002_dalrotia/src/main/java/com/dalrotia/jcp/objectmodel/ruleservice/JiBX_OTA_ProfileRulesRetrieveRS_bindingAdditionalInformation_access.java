/*
 * Reads an AdditionalInformation element, in the namespace given to isAt, into an
 * AdditionalInformation object; there is no writing side. The parser walks to the start tag, reads
 * its attributes, steps inside, reads child content and steps past the matching end tag. Each step
 * uses a static method on AdditionalInformation, and the object that method returns is the one
 * used from then on.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingAdditionalInformation_access implements IUnmarshaller {

	public final boolean isPresent(IUnmarshallingContext ctx)
			throws JiBXException {

		return ctx.isAt("http://www.opentravel.org/OTA/2003/05",
				"AdditionalInformation");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException {

		AdditionalInformation objd0;

		// Null means build a new instance; a supplied object is filled in place.
		if (obj == null) {
			objd0 = AdditionalInformation.JiBX_CarRule_newinstance_2_0(null,
					(UnmarshallingContext)ctx);
		} else {
			objd0 = (AdditionalInformation) obj;
		}

		((UnmarshallingContext)ctx).parseToStartTag("http://www.opentravel.org/OTA/2003/05",
				"AdditionalInformation");
		// Attributes can only be reached while on the start tag, so this comes before
		// parsePastStartTag.
		objd0 = AdditionalInformation.JiBX_CarRule_unmarshalAttr_2_0(objd0,
				((UnmarshallingContext)ctx));
		((UnmarshallingContext)ctx).parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
				"AdditionalInformation");
		// The following parsePastCurrentEndTag expects the parser to stand at the closing
		// AdditionalInformation tag once this returns.
		objd0 = AdditionalInformation.JiBX_CarRule_unmarshal_2_0(objd0,
				(UnmarshallingContext)ctx);
		((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
				"AdditionalInformation");

		return objd0;
	}
}
