/*
 * Reads an OfficeOwner element in the OTA namespace into an OfficeOwner, filling a passed object
 * or creating one, reading only its attributes and then consuming its end tag.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingOfficeOwner_access implements IUnmarshaller
{

	public final boolean isPresent(IUnmarshallingContext context) throws JiBXException
	{
		// Tests for the element by both its name and the OTA namespace.
		return context.isAt("http://www.opentravel.org/OTA/2003/05", "OfficeOwner");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext context) throws JiBXException
	{
		if (obj == null) obj = OfficeOwner.JiBX_UniqueID_newinstance_1_0(null,
				(UnmarshallingContext) context);
		OfficeOwner owner = (OfficeOwner) obj;

		((UnmarshallingContext) context).parseToStartTag("http://www.opentravel.org/OTA/2003/05",
				"OfficeOwner");
		// Attributes are read while still on the start tag; the method may return another
		// instance, so owner is reassigned, and no child content is read before the end tag is
		// consumed.
		owner = OfficeOwner.JiBX_UniqueID_unmarshalAttr_1_0(owner,
				(UnmarshallingContext) context);
		((UnmarshallingContext) context)
				.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OfficeOwner");
		((UnmarshallingContext) context)
				.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OfficeOwner");

		return owner;
	}
}
