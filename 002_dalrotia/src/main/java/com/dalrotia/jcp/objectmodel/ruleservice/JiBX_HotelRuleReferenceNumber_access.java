/*
 * Maps a ReferenceNumber object to and from a ReferenceNumber element with no namespace, using
 * attributes only. On reading, it reaches the start tag, pulls in the attributes and steps past
 * the start and end tags without reading child content. On writing, it emits the attributes and
 * closes the tag as an empty element. Writing sits between a push and a pop of the factory's
 * namespace table.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_HotelRuleReferenceNumber_access implements IUnmarshaller, IMarshaller {

	public final boolean isPresent(IUnmarshallingContext ctx)
			throws JiBXException {

		return ctx.isAt(null, "ReferenceNumber");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException {

		ReferenceNumber objd0;

		if (obj == null) {
			// A null target builds a new ReferenceNumber; a supplied one is filled and returned.
			objd0 = ReferenceNumber.JiBX_HotelRule_newinstance_2_0(null,
					(UnmarshallingContext)ctx);
		} else {
			objd0 = (ReferenceNumber) obj;
		}

		((UnmarshallingContext)ctx).parseToStartTag(null, "ReferenceNumber");
		// Attributes are read here while the parser is still on the start tag, which is why this
		// call comes before parsePastStartTag.
		objd0 = ReferenceNumber
				.JiBX_HotelRule_unmarshalAttr_2_0(objd0, ((UnmarshallingContext)ctx));
		((UnmarshallingContext)ctx).parsePastStartTag(null, "ReferenceNumber");
		((UnmarshallingContext)ctx).parsePastCurrentEndTag(null, "ReferenceNumber");

		return objd0;
	}

	public final void marshal(Object obj, IMarshallingContext ictx)
			throws JiBXException {

		ictx.pushNamespaces(("com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory"));

		ReferenceNumber objd0 = (ReferenceNumber) obj;

		((MarshallingContext)ictx).startTagAttributes(0, "ReferenceNumber");
		// The tag is closed empty straight after this, so attributes are the element's whole
		// content.
		ReferenceNumber.JiBX_HotelRule_marshalAttr_2_0(objd0, ((MarshallingContext)ictx));
		((MarshallingContext)ictx).closeStartEmpty();

		ictx.popNamespaces();
	}

	public final boolean isExtension(String mapName) {

		// Matches only the ReferenceNumber mapping name.
		if (!mapName
				.equals("com.dalrotia.jcp.objectmodel.ruleservice.ReferenceNumber"))
			return false;

		return true;
	}
}
