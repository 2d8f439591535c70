/*
 * Maps a PricePreference object to and from a RateRangePref element with no namespace, with all of
 * its data in attributes. Unmarshalling reads the attributes at the start tag and then steps past
 * both tags without reading any child content. Marshalling writes the attributes and closes the
 * tag as empty. Output is wrapped in a push and pop of the factory's namespace table.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_HotelRulePricePreference_access implements IUnmarshaller, IMarshaller {

	public final boolean isPresent(IUnmarshallingContext ctx)
			throws JiBXException {

		return ctx.isAt(null, "RateRangePref");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException {

		PricePreference objd0;

		// With no target a fresh PricePreference is created; otherwise the given one is reused.
		if (obj == null) {
			objd0 = PricePreference.JiBX_HotelRule_newinstance_2_0(null,
					(UnmarshallingContext)ctx);
		} else {
			objd0 = (PricePreference) obj;
		}

		((UnmarshallingContext)ctx).parseToStartTag(null, "RateRangePref");
		// This must run before parsePastStartTag, because attributes belong to the start tag.
		objd0 = PricePreference
				.JiBX_HotelRule_unmarshalAttr_2_0(objd0, ((UnmarshallingContext)ctx));
		((UnmarshallingContext)ctx).parsePastStartTag(null, "RateRangePref");
		((UnmarshallingContext)ctx).parsePastCurrentEndTag(null, "RateRangePref");

		return objd0;
	}

	public final void marshal(Object obj, IMarshallingContext ictx)
			throws JiBXException {

		ictx.pushNamespaces(("com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory"));

		PricePreference objd0 = (PricePreference) obj;

		((MarshallingContext)ictx).startTagAttributes(0, "RateRangePref");
		// closeStartEmpty right after this ends the element at once, so no child content is ever
		// written.
		PricePreference.JiBX_HotelRule_marshalAttr_2_0(objd0, ((MarshallingContext)ictx));
		((MarshallingContext)ictx).closeStartEmpty();

		ictx.popNamespaces();
	}

	public final boolean isExtension(String mapName) {

		// Returns true for the PricePreference mapping name and for nothing else.
		if (!mapName
				.equals("com.dalrotia.jcp.objectmodel.ruleservice.PricePreference"))
			return false;

		return true;
	}
}
