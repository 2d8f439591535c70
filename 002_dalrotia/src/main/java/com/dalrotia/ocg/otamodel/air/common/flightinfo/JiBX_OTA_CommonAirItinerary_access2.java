/*
 * Reads and writes a namespace-less AirItinerary element through AirItinerary's second set of
 * Common content methods, with no attribute step. Reading steps past the start tag, fills the
 * children and steps past the end tag. Writing emits a complete start tag, the children and the
 * end tag inside a pushed namespace table.
 */
package com.dalrotia.ocg.otamodel.air.common.flightinfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CommonAirItinerary_access2 implements IUnmarshaller,
		IMarshaller {

	public final boolean isPresent(IUnmarshallingContext ictx)
			throws JiBXException {
		// A null URI matches the element by local name alone, with no namespace.
		return ictx.isAt(null, "AirItinerary");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
			throws JiBXException {
		if (obj == null) {
			obj = AirItinerary
					.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
							null, (UnmarshallingContext) ictx);
		}
		AirItinerary obj1 = (AirItinerary) obj;
		((UnmarshallingContext) ictx).parsePastStartTag(null,
				"AirItinerary");
		// The start tag is consumed before this call, so any attributes on it are not read here.
		obj = AirItinerary.JiBX_OTA_Common_unmarshal_1_1(obj1,
				((UnmarshallingContext) ictx));
		((UnmarshallingContext) ictx).parsePastCurrentEndTag(null,
				"AirItinerary");
		return obj;
	}

	public final void marshal(Object obj, IMarshallingContext ictx)
			throws JiBXException {
		// Pushes a different factory's namespace table from the other Common accessors;
		// popNamespaces below restores the previous one.
		ictx
				.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory");
		AirItinerary obj1 = (AirItinerary) obj;
		((MarshallingContext) ictx).startTag(0, "AirItinerary");
		// startTag has already written and closed the start tag, so only child content is written
		// here.
		AirItinerary.JiBX_OTA_Common_marshal_1_1(obj1,
				((MarshallingContext) ictx));
		((MarshallingContext) ictx).endTag(0, "AirItinerary");
		ictx.popNamespaces();
	}

	public final boolean isExtension(String type) {
		if (!type
				.equals("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary")) {
			return false;
		} else {
			return true;
		}
	}

}
