/*
 * Reads a UniqueID element in the OTA namespace into a ProfileId, filling a passed object or
 * creating one, taking only its attributes before consuming the end tag.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingProfileId_access implements IUnmarshaller
{

	public final boolean isPresent(IUnmarshallingContext context) throws JiBXException
	{
		return context.isAt("http://www.opentravel.org/OTA/2003/05", "UniqueID");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext context) throws JiBXException
	{
		// A null argument means there is no object to fill, so a fresh ProfileId is made through
		// its own factory method.
		if (obj == null) obj = ProfileId.JiBX_UniqueID_newinstance_1_0(null,
				(UnmarshallingContext) context);
		ProfileId id = (ProfileId) obj;
		((UnmarshallingContext) context).parseToStartTag("http://www.opentravel.org/OTA/2003/05",
				"UniqueID");

		// The attribute reader may return another instance, so id is reassigned and that result is
		// what gets returned.
		id = ProfileId.JiBX_UniqueID_unmarshalAttr_1_0(id,
				(UnmarshallingContext) context);

		((UnmarshallingContext) context)
				.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "UniqueID");
		((UnmarshallingContext) context)
				.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "UniqueID");

		return id;
	}
}
