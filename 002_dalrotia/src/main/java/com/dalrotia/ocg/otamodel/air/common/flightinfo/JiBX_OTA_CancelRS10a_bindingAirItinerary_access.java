/*
 * Converts between the OTA 2003/05 AirItinerary element and an AirItinerary object for the
 * cancel-response binding, with AirItinerary's own static methods doing the child content.
 * Unmarshalling runs start tag, content, end tag in order. Marshalling pushes this binding's
 * namespace table, writes the element with its default-namespace declaration and pops the table
 * afterwards.
 */
package com.dalrotia.ocg.otamodel.air.common.flightinfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CancelRS10a_bindingAirItinerary_access implements
		IUnmarshaller, IMarshaller {

	public final boolean isPresent(IUnmarshallingContext ictx)
			throws JiBXException {
		return ictx.isAt("http://www.opentravel.org/OTA/2003/05",
				"AirItinerary");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
			throws JiBXException {
		// Creates an instance only when none is supplied, so an existing object can be reused and
		// filled.
		if (obj == null) {
			obj = AirItinerary
					.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
							null, (UnmarshallingContext) ictx);
		}
		AirItinerary obj1 = (AirItinerary) obj;
		((UnmarshallingContext) ictx).parsePastStartTag(
				"http://www.opentravel.org/OTA/2003/05", "AirItinerary");
		obj = AirItinerary
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
						obj1, ((UnmarshallingContext) ictx));
		((UnmarshallingContext) ictx).parsePastCurrentEndTag(
				"http://www.opentravel.org/OTA/2003/05", "AirItinerary");
		return obj;
	}

	public final void marshal(Object obj, IMarshallingContext ictx)
			throws JiBXException {
		// The pushed table supplies namespace index 3 for the start and end tags, and
		// popNamespaces restores the previous table once the element is written.
		ictx
				.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory");
		AirItinerary obj1 = (AirItinerary) obj;
		((MarshallingContext) ictx).startTagNamespaces(3, "AirItinerary",
				new int[] { 3 }, new String[] { "" }).closeStartContent();
		AirItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
				obj1, ((MarshallingContext) ictx));
		((MarshallingContext) ictx).endTag(3, "AirItinerary");
		ictx.popNamespaces();
	}

	/**
	 * Returns true for exactly one class name and false for any other string.
	 */
	public final boolean isExtension(String type) {
		if (!type
				.equals("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary")) {
			return false;
		} else {
			return true;
		}
	}

}
