/*
 * Reads and writes a namespace-less AirItinerary element, including its attributes, through
 * AirItinerary's Common methods. Reading stops on the start tag to read attributes, steps past the
 * tag, reads the children and steps past the end tag. Writing opens the tag for attributes, writes
 * them, closes the start tag, writes the children and then ends the element, all inside a pushed
 * namespace table.
 */
package com.dalrotia.ocg.otamodel.air.common.flightinfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CommonAirItinerary_access implements IUnmarshaller,
		IMarshaller {

	public final boolean isPresent(IUnmarshallingContext ictx)
			throws JiBXException {
		// The null URI makes the match use the local name with no namespace.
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
		((UnmarshallingContext) ictx).parseToStartTag(null,
				"AirItinerary");
		// Attributes can be read only while the parser sits on the start tag, so this call must
		// stay between parseToStartTag and parsePastStartTag.
		obj1 = AirItinerary.JiBX_OTA_Common_unmarshalAttr_1_0(obj1,
				((UnmarshallingContext) ictx));
		((UnmarshallingContext) ictx).parsePastStartTag(null,
				"AirItinerary");
		obj1 = AirItinerary.JiBX_OTA_Common_unmarshal_1_0(obj1,
				((UnmarshallingContext) ictx));
		((UnmarshallingContext) ictx).parsePastCurrentEndTag(null,
				"AirItinerary");
		// Returns obj1, which each content reader may have reassigned.
		return obj1;
	}

	public final void marshal(Object obj, IMarshallingContext ictx)
			throws JiBXException {
		ictx
				.pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory");
		AirItinerary obj1 = (AirItinerary) obj;
		((MarshallingContext) ictx).startTagAttributes(0, "AirItinerary");
		// startTagAttributes leaves the start tag open for these attributes, and closeStartContent
		// must run before any child content is written.
		AirItinerary.JiBX_OTA_Common_marshalAttr_1_0(obj1,
				((MarshallingContext) ictx));
		((MarshallingContext) ictx).closeStartContent();
		AirItinerary.JiBX_OTA_Common_marshal_1_0(obj1,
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
