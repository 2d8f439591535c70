/*
 * Reads an Address element, in the namespace passed to isAt, into an AddressFormatted object;
 * there is no writing side. It steps straight past the start tag without reading any attributes.
 * It then fills the object from child content and consumes the end tag.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingAddressFormatted_access implements IUnmarshaller {

	public final boolean isPresent(IUnmarshallingContext ctx)
			throws JiBXException {

		return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Address");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException {

		AddressFormatted objd0;

		// A null argument yields a new AddressFormatted; otherwise the given object is filled and
		// returned.
		if (obj == null) {
			objd0 = AddressFormatted.JiBX_HotelRule_newinstance_3_0(null,
					(UnmarshallingContext)ctx);
		} else {
			objd0 = (AddressFormatted) obj;
		}

		((UnmarshallingContext)ctx).parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
				"Address");
		// Attributes on the Address start tag are already behind the parser here and are never
		// read.
		objd0 = AddressFormatted.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_0(
				objd0, (UnmarshallingContext)ctx);
		((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
				"Address");

		return objd0;
	}
}
