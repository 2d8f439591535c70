/*
 * Holds an additional-info request, made of an itinerary and an optional traveler summary on top
 * of the shared request base, and converts it to and from XML through the JiBX runtime. Reading
 * happens in two passes, and both delegate to OTA_RequestBase first. The attribute pass fills the
 * base attributes. The content pass then reads the base content, an AirItinerary, an optional
 * TravelerInfoSummary element and a required TPA_Extensions element, in that order. Writing
 * follows the same order, so element order in the XML must match it.
 */
package com.dalrotia.ocg.otamodel.air.lc2a;

import com.dalrotia.ocg.otamodel.air.OTA_RequestBase;
import com.dalrotia.ocg.otamodel.air.common.TPA_Extension;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class AirAdditionalInfoRQ extends OTA_RequestBase implements
		IUnmarshallable, IMarshallable {

	/**
	 * Read and written directly by the static binding methods below, which do not go through the
	 * accessors.
	 */
	AirItinerary airItinerary;
	/**
	 * Null means there is no TravelerInfoSummary element: reading sets it to null when the element
	 * is absent, and writing then skips the element.
	 */
	TravelerInfoSummary travelerInfoSummary;

	public AirItinerary getAirItinerary() {
		return airItinerary;
	}

	public void setAirItinerary(AirItinerary airItinerary) {
		this.airItinerary = airItinerary;
	}

	public TravelerInfoSummary getTravelerInfoSummary() {
		return travelerInfoSummary;
	}

	public void setTravelerInfoSummary(TravelerInfoSummary travelerInfoSummary) {
		this.travelerInfoSummary = travelerInfoSummary;
	}

	/**
	 * Starts from the base class hash and folds in each field with multiplier 31, counting null as
	 * 0. For example, a base hash of 1 with both fields null gives 31*1+0 = 31, then 31*31+0 =
	 * 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result
				+ ((airItinerary == null) ? 0 : airItinerary.hashCode());
		result = prime
				* result
				+ ((travelerInfoSummary == null) ? 0 : travelerInfoSummary
						.hashCode());
		return result;
	}

	/**
	 * Compares the base fields through super.equals before the exact class check, so an instance
	 * of a subclass never equals an AirAdditionalInfoRQ; two null fields count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		AirAdditionalInfoRQ other = (AirAdditionalInfoRQ) obj;
		if (airItinerary == null) {
			if (other.airItinerary != null)
				return false;
		} else if (!airItinerary.equals(other.airItinerary))
			return false;
		if (travelerInfoSummary == null) {
			if (other.travelerInfoSummary != null)
				return false;
		} else if (!travelerInfoSummary.equals(other.travelerInfoSummary))
			return false;
		return true;
	}

	/**
	 * Names the binding factory class between vertical bars, the form the JiBX runtime reads to
	 * find the binding for this class.
	 */
	public final static String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory|";

	/**
	 * Creates a request only when the caller passes null and otherwise returns the given one, so
	 * reading into an existing request updates it in place.
	 */
	public static AirAdditionalInfoRQ JiBX_AirAdditionalInfoRQ10a_binding_newinstance_2_0(
			AirAdditionalInfoRQ request, UnmarshallingContext ctx)
			throws JiBXException {
		if (request == null)
			request = new AirAdditionalInfoRQ();
		return request;
	}

	/**
	 * Attribute pass: pushes the request so the base attribute reader can fill it, then pops it;
	 * this class reads no attributes of its own.
	 */
	public static AirAdditionalInfoRQ JiBX_AirAdditionalInfoRQ10a_binding_unmarshalAttr_2_0(
			AirAdditionalInfoRQ request, UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushTrackedObject(request);
		OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
				request, ctx);
		ctx.popObject();
		return request;
	}

	public static AirAdditionalInfoRQ JiBX_AirAdditionalInfoRQ10a_binding_unmarshal_2_0(
			AirAdditionalInfoRQ request, UnmarshallingContext ctx)
			throws JiBXException {
		// The request stays on the context stack for the whole content pass and is popped only
		// after TPA_Extensions has been read.
		ctx.pushObject(request);
		OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
				request, ctx);
		// Hands the current itinerary to the registered AirItinerary unmarshaller, and whatever
		// object it returns replaces the field.
		AirItinerary ttpAirItinerary = request.airItinerary;
		request.airItinerary = (AirItinerary) ((IUnmarshallingContext) ctx)
				.getUnmarshaller(
						"com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary")
				.unmarshal(ttpAirItinerary, ctx);
		// TravelerInfoSummary is optional: when the parser is not at that element, the field is
		// cleared to null rather than kept from an earlier value.
		if (ctx.isAt("http://www.opentravel.org/OTA/2003/05",
				"TravelerInfoSummary")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
					"TravelerInfoSummary");
			// Creates or reuses the summary object, then fills its content through the
			// additional-info variant of its binding, while TPA_Extension below uses the
			// low-fare-search variant.
			request.travelerInfoSummary = com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary.JiBX_AirAdditionalInfoRQ10a_binding_unmarshal_1_0(com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary
					.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
							request.travelerInfoSummary, ctx), ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
					"TravelerInfoSummary");
		} else {
			request.travelerInfoSummary = null;
		}
		// TPA_Extensions is required here: parsePastStartTag throws a JiBXException when the next
		// element is anything else.
		ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
				"TPA_Extensions");
		request.tpaExtension = com.dalrotia.ocg.otamodel.air.common.TPA_Extension.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(com.dalrotia.ocg.otamodel.air.common.TPA_Extension
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
						request.tpaExtension, ctx), ctx);
		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
				"TPA_Extensions");
		ctx.popObject();
		return request;
	}

	/**
	 * Looks up the unmarshaller registered under this class's name and gives it this object, so
	 * the XML content is read into this instance.
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller(
				"com.dalrotia.ocg.otamodel.air.lc2a.AirAdditionalInfoRQ")
				.unmarshal(this, ctx);
	}

	public String JiBX_getName() {
		return "com.dalrotia.ocg.otamodel.air.lc2a.AirAdditionalInfoRQ";
	}

	/**
	 * Writes only the base attributes, with the request pushed on the context while they are
	 * written.
	 */
	public static void JiBX_AirAdditionalInfoRQ10a_binding_marshalAttr_2_0(
			AirAdditionalInfoRQ request, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(request);
		OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(request, ctx);
		ctx.popObject();
	}

	public static void JiBX_AirAdditionalInfoRQ10a_binding_marshal_2_0(
			AirAdditionalInfoRQ request, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(request);
		OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(request, ctx);
		// Writes the itinerary first through the registered marshaller, matching the order in
		// which reading expects it.
		AirItinerary ttpAirItinerary = request.airItinerary;
		((IMarshallingContext) ctx).getMarshaller(
				"com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary")
				.marshal(ttpAirItinerary, ctx);
		// Skipped when null, and reading then gives null back for the missing element.
		if (request.travelerInfoSummary != null) {
			TravelerInfoSummary ttpTravelerInfoSummary = request.travelerInfoSummary;
			ctx.startTag(3, "TravelerInfoSummary");
			TravelerInfoSummary.JiBX_AirAdditionalInfoRQ10a_binding_marshal_1_0(
					ttpTravelerInfoSummary, ctx);
			ctx.endTag(3, "TravelerInfoSummary");
		}
		// Namespace declarations for the TPA_Extensions start tag; startTagNamespaces emits them
		// before closeStartContent ends the tag.
		int[] standIdList0 = { 3 };
		String[] standUriList0 = { "" };
		TPA_Extension ttpTPA_Extension = request.tpaExtension;
		ctx.startTagNamespaces(3, "TPA_Extensions", standIdList0, standUriList0)
				.closeStartContent();
		TPA_Extension.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
				ttpTPA_Extension, ctx);
		ctx.endTag(3, "TPA_Extensions");
		ctx.popObject();
	}

	/**
	 * Looks up the marshaller registered under this class's name and writes this object through
	 * it.
	 */
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(
				"com.dalrotia.ocg.otamodel.air.lc2a.AirAdditionalInfoRQ")
				.marshal(this, ctx);
	}

	/**
	 * Returns the same fully qualified name that marshal and unmarshal use for their lookups.
	 */
	public String JiBX_className() {
		return "com.dalrotia.ocg.otamodel.air.lc2a.AirAdditionalInfoRQ";
	}
}
