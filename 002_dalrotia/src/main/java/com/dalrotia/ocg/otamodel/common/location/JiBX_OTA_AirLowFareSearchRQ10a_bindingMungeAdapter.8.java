package com.dalrotia.ocg.otamodel.common.location;
import com.dalrotia.ocg.otamodel.air.common.PricedItinerary;
import com.dalrotia.ocg.otamodel.air.lc2a.Apis;
import com.dalrotia.ocg.otamodel.air.lc2a.ApisAddress;
import com.dalrotia.ocg.otamodel.air.lc2a.ApisDocument;
import com.dalrotia.ocg.otamodel.air.lc2a.Mop;
import com.dalrotia.ocg.otamodel.air.lc2a.Service;
import com.dalrotia.ocg.otamodel.air.lc2a.ServiceEligibilty;
import com.dalrotia.ocg.otamodel.air.lc2a.ServiceRange;
import com.dalrotia.ocg.otamodel.air.lc2a.ServiceValue;
import com.dalrotia.ocg.otamodel.common.transport.Equipment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Static helpers that read and write repeated elements of the binding as lists. Most match
 * elements in the OTA 2003/05 namespace; the Equipment and BookingClassAvails helpers match
 * elements with no namespace.
 */
public abstract class JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter {
	/**
	 * Appends one Mop.Card per consecutive SupportedCard element to the given list, keeping any
	 * entries already in it. If no SupportedCard element is next, the list comes back unchanged.
	 */
	public static ArrayList JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_136(
			ArrayList obj0, UnmarshallingContext ctx) throws JiBXException {
		// The list stays on the context's object stack while the children are read, and popObject
		// must follow once the loop ends.
		ctx.pushTrackedObject(obj0);
		while (ctx.isAt("http://www.opentravel.org/OTA/2003/05",
				"SupportedCard")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
					"SupportedCard");
			Mop.Card obj1 = Mop.Card.JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(
					(Mop.Card) null, ctx);
			// Attributes are read while the parser still sits on the start tag. Moving this below
			// parsePastStartTag would leave nothing to read them from.
			obj1 = Mop.Card
					.JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(obj1,
							ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
					"SupportedCard");
			// Child content is read only after the start tag is consumed, and the matching end tag
			// is consumed only after that.
			obj1 = Mop.Card
					.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(obj1,
							ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
					"SupportedCard");
			obj0.add(obj1);
		}
		ctx.popObject();
		return obj0;
	}

	/**
	 * Same pattern as the SupportedCard reader, collecting Mop objects from consecutive MOP
	 * elements.
	 */
	public static ArrayList JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_137(
			ArrayList obj0, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj0);
		while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "MOP")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "MOP");
			Mop obj1 = Mop
					.JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(
							(Mop) null, ctx);
			obj1 = Mop.JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(
					obj1, ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
					"MOP");
			obj1 = Mop
					.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(obj1,
							ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
					"MOP");
			obj0.add(obj1);
		}
		ctx.popObject();
		return obj0;
	}

	/**
	 * Only peeks at the next element and consumes nothing, so a caller can decide whether an
	 * optional element is present.
	 */
	public static boolean JiBX_AirAdditionalInfoRS10a_binding_test_1_137(
			UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Service");
	}

	public static boolean JiBX_AirAdditionalInfoRS10a_binding_test_1_138(
			UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Value");
	}

	/**
	 * Takes any List, not only an ArrayList, and appends ServiceValue entries until the next
	 * element is no longer Value.
	 */
	public static List JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_138(
			List obj0, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj0);
		while (ctx.isAt("http://www.opentravel.org/OTA/2003/05",
				"Value")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
					"Value");
			ServiceValue obj1 = ServiceValue
					.JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(
							(ServiceValue) null, ctx);
			obj1 = ServiceValue
					.JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(
							obj1, ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
					"Value");
			obj1 = ServiceValue
					.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(obj1,
							ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
					"Value");
			obj0.add(obj1);
		}
		ctx.popObject();
		return obj0;
	}

	public static boolean JiBX_AirAdditionalInfoRS10a_binding_test_1_139(
			UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Range");
	}

	public static List JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_139(
			List obj0, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj0);
		while (ctx.isAt("http://www.opentravel.org/OTA/2003/05",
				"Range")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
					"Range");
			ServiceRange obj1 = ServiceRange
					.JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(
							(ServiceRange) null, ctx);
			obj1 = ServiceRange
					.JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(
							obj1, ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
					"Range");
			obj1 = ServiceRange
					.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(obj1,
							ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
					"Range");
			obj0.add(obj1);
		}
		ctx.popObject();
		return obj0;
	}

	public static boolean JiBX_AirAdditionalInfoRS10a_binding_test_1_140(
			UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Boolean");
	}

	/**
	 * Keeps a non-null argument and creates an empty String only when given null.
	 */
	public static String JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_140(
			String obj0, UnmarshallingContext ctx) throws JiBXException {
		if (obj0 == null)
			obj0 = new String();
		return obj0;
	}

	public static String JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_140(
			String obj0, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj0);
		ctx.parseElementText(
				"http://www.opentravel.org/OTA/2003/05", "Boolean");
		ctx.popObject();
		return obj0;
	}

	/**
	 * Collects one ServiceEligibilty per consecutive Eligibility element, appended after any
	 * existing entries.
	 */
	public static List JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_141(
			List obj0, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj0);
		while (ctx.isAt("http://www.opentravel.org/OTA/2003/05",
				"Eligibility")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
					"Eligibility");
			ServiceEligibilty obj1 = ServiceEligibilty
					.JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(
							(ServiceEligibilty) null, ctx);
			obj1 = ServiceEligibilty
					.JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(
							obj1, ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
					"Eligibility");
			obj1 = ServiceEligibilty
					.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(obj1,
							ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
					"Eligibility");
			obj0.add(obj1);
		}
		ctx.popObject();
		return obj0;
	}

	/**
	 * Reads Service elements into the list, creating each instance, then reading its attributes,
	 * then reading its content.
	 */
	public static ArrayList JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_142(
			ArrayList obj0, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj0);
		while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Service")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
					"Service");
			Service obj1 = Service
					.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
							(Service) null, ctx);
			obj1 = Service.JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(
					obj1, ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
					"Service");
			obj1 = Service.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(
					obj1, ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
					"Service");
			obj0.add(obj1);
		}
		ctx.popObject();
		return obj0;
	}

	/**
	 * Writes one empty Info element per list entry. Entries carry attributes only, so the start
	 * tag is closed as empty and no end tag is written.
	 */
	public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_142(
			ArrayList obj0, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj0);
		ApisDocument.Info obj1;
		// The index starts at -1 and is incremented before each test. The size is read once, so
		// the loop covers exactly the entries present when it starts. An empty list writes
		// nothing.
		for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
			obj1 = (ApisDocument.Info) obj0.get(_index0);
			// Every element declares namespace index 3 with an empty prefix, so each repeated
			// element carries its own default-namespace declaration.
			ctx.startTagNamespaces(3, "Info", new int[] { 3 }, new String[] { "" });
			ApisDocument.Info.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
			ctx.closeStartEmpty();
		}
		ctx.popObject();
	}

	/**
	 * Document elements have both attributes and content. Attributes must be written before
	 * closeStartContent, and content after it.
	 */
	public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_143(
			ArrayList obj0, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj0);
		ApisDocument obj1;
		for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
			obj1 = (ApisDocument) obj0.get(_index0);
			ctx.startTagNamespaces(3, "Document", new int[] { 3 }, new String[] { "" });
			ApisDocument.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
			ctx.closeStartContent();
			ApisDocument.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(obj1, ctx);
			ctx.endTag(3, "Document");
		}
		ctx.popObject();
	}

	public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_144(
			ArrayList obj0, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj0);
		ApisAddress obj1;
		for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
			obj1 = (ApisAddress) obj0.get(_index0);
			ctx.startTagNamespaces(3, "Address", new int[] { 3 }, new String[] { "" });
			ApisAddress.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
			ctx.closeStartEmpty();
		}
		ctx.popObject();
	}

	/**
	 * Each String entry becomes an empty PTC element whose only output is a Code attribute with no
	 * namespace. Entries must be Strings, or the cast fails.
	 */
	public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_145(
			ArrayList obj0, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj0);
		String obj1 = null;
		for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
			obj1 = (String) obj0.get(_index0);
			ctx.startTagNamespaces(3, "PTC", new int[] { 3 }, new String[] { "" });
			ctx.attribute(0, "Code", obj1);
			ctx.closeStartEmpty();
		}
		ctx.popObject();
	}

	/**
	 * APIS has no attributes, so the start tag is closed straight away, and Apis writes the
	 * content.
	 */
	public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_146(
			ArrayList obj0, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj0);
		Apis obj1;
		for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
			obj1 = (Apis) obj0.get(_index0);
			ctx.startTagNamespaces(3, "APIS", new int[] { 3 }, new String[] { "" });
			ctx.closeStartContent();
			Apis.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(obj1, ctx);
			ctx.endTag(3, "APIS");
		}
		ctx.popObject();
	}

	public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_147(
			ArrayList obj0, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj0);
		Mop.Card obj1;
		for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
			obj1 = (Mop.Card) obj0.get(_index0);
			ctx.startTagNamespaces(3, "SupportedCard", new int[] { 3 }, new String[] { "" });
			Mop.Card.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
			ctx.closeStartContent();
			Mop.Card.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(obj1, ctx);
			ctx.endTag(3, "SupportedCard");
		}
		ctx.popObject();
	}

	public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_148(
			ArrayList obj0, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj0);
		Mop obj1;
		for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
			obj1 = (Mop) obj0.get(_index0);
			ctx.startTagNamespaces(3, "MOP", new int[] { 3 }, new String[] { "" });
			Mop.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
			ctx.closeStartContent();
			Mop.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(obj1, ctx);
			ctx.endTag(3, "MOP");
		}
		ctx.popObject();
	}

	/**
	 * Uses an Iterator rather than an index, so it works on any List implementation.
	 */
	public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_149(
			List obj0, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj0);
		ServiceValue obj1;
		for (Iterator _iter0 = obj0.iterator(); _iter0.hasNext();) {
			obj1 = (ServiceValue) _iter0.next();
			ctx.startTagNamespaces(3, "Value", new int[] { 3 }, new String[] { "" });
			ServiceValue.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
			ctx.closeStartContent();
			ServiceValue.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(obj1, ctx);
			ctx.endTag(3, "Value");
		}
		ctx.popObject();
	}

	public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_150(
			List obj0, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj0);
		ServiceRange obj1;
		for (Iterator _iter0 = obj0.iterator(); _iter0.hasNext();) {
			obj1 = (ServiceRange) _iter0.next();
			ctx.startTagNamespaces(3, "Range", new int[] { 3 }, new String[] { "" });
			ServiceRange.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
			ctx.closeStartContent();
			ServiceRange.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(obj1, ctx);
			ctx.endTag(3, "Range");
		}
		ctx.popObject();
	}

	/**
	 * Writes the String as the text of a single Boolean element rather than looping, because the
	 * value is not a list.
	 */
	public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_151(
			String obj0, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj0);
		ctx.element(3, "Boolean", obj0);
		ctx.popObject();
	}

	public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_152(
			List obj0, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj0);
		ServiceEligibilty obj1;
		for (Iterator _iter0 = obj0.iterator(); _iter0.hasNext();) {
			obj1 = (ServiceEligibilty) _iter0.next();
			ctx.startTagNamespaces(3, "Eligibility", new int[] { 3 }, new String[] { "" });
			ServiceEligibilty.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
			ctx.closeStartContent();
			ServiceEligibilty.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(obj1, ctx);
			ctx.endTag(3, "Eligibility");
		}
		ctx.popObject();
	}

	public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_153(
			ArrayList obj0, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj0);
		Service obj1;
		for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
			obj1 = (Service) obj0.get(_index0);
			ctx.startTagNamespaces(3, "Service", new int[] { 3 }, new String[] { "" });
			Service.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
			ctx.closeStartContent();
			Service.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(obj1, ctx);
			ctx.endTag(3, "Service");
		}
		ctx.popObject();
	}

	/**
	 * Element matching is left to the unmarshaller registered for PricedItinerary. It reads items
	 * while that unmarshaller reports one present, and passing null makes it supply a new object
	 * each time.
	 */
	public static ArrayList JiBX_OTA_AirLowFareSearchRS10a_binding_unmarshal_1_154(
			ArrayList obj0, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj0);
		while (ctx
				.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.PricedItinerary")
				.isPresent(ctx)) {
			PricedItinerary obj1;
			obj1 = (PricedItinerary) ctx
					.getUnmarshaller(
							"com.dalrotia.ocg.otamodel.air.common.PricedItinerary")
					.unmarshal(null, ctx);
			obj0.add(obj1);
		}
		ctx.popObject();
		return obj0;
	}

	/**
	 * The registered marshaller writes each itinerary's own start and end tags, so none are
	 * written here.
	 */
	public static void JiBX_OTA_AirLowFareSearchRS10a_binding_marshal_1_154(
			ArrayList obj0, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj0);
		PricedItinerary obj1;
		for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
			obj1 = (PricedItinerary) obj0.get(_index0);
			ctx.getMarshaller(
					"com.dalrotia.ocg.otamodel.air.common.PricedItinerary")
					.marshal(obj1, ctx);
		}
		ctx.popObject();
	}

	/**
	 * No attributes are read for OriginDestinationOption, so the parser moves directly past the
	 * start tag before the content is read.
	 */
	public static List JiBX_AirRoutesRS10a_binding_unmarshal_1_155(List obj0,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj0);
		while (ctx.isAt("http://www.opentravel.org/OTA/2003/05",
				"OriginDestinationOption")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
					"OriginDestinationOption");
			com.dalrotia.ocg.otamodel.air.lc2a.OriginDestinationOption obj1 = com.dalrotia.ocg.otamodel.air.lc2a.OriginDestinationOption
					.JiBX_AirRoutesRS10a_binding_newinstance_1_0(
							(com.dalrotia.ocg.otamodel.air.lc2a.OriginDestinationOption) null, ctx);
			obj1 = com.dalrotia.ocg.otamodel.air.lc2a.OriginDestinationOption
					.JiBX_AirRoutesRS10a_binding_unmarshal_1_0(obj1, ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
					"OriginDestinationOption");
			obj0.add(obj1);
		}
		ctx.popObject();
		return obj0;
	}

	/**
	 * Writes OriginDestinationOption elements with content only and no attributes.
	 */
	public static void JiBX_AirRoutesRS10a_binding_marshal_1_155(List obj0,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj0);
		com.dalrotia.ocg.otamodel.air.lc2a.OriginDestinationOption obj1;
		for (Iterator _iter0 = obj0.iterator(); _iter0.hasNext();) {
			obj1 = (com.dalrotia.ocg.otamodel.air.lc2a.OriginDestinationOption) _iter0
					.next();
			ctx.startTagNamespaces(3, "OriginDestinationOption", new int[] { 3 }, new String[] { "" });
			ctx.closeStartContent();
			com.dalrotia.ocg.otamodel.air.lc2a.OriginDestinationOption.JiBX_AirRoutesRS10a_binding_marshal_1_0(obj1, ctx);
			ctx.endTag(3, "OriginDestinationOption");
		}
		ctx.popObject();
	}

	/**
	 * Matches Equipment elements with no namespace, unlike the OTA-namespaced readers above.
	 */
	public static ArrayList JiBX_OTA_Common_unmarshal_1_156(ArrayList obj0,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj0);
		while (ctx.isAt(null, "Equipment")) {
			ctx.parseToStartTag(null, "Equipment");
			Equipment obj1 =  Equipment.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0((Equipment)null, ctx);
			obj1 = Equipment.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(obj1, ctx);
			// Only attributes are read. The end tag is expected right after the start tag, so no
			// child content is read.
			ctx.parsePastStartTag(null, "Equipment");
			ctx.parsePastCurrentEndTag(null, "Equipment");
			obj0.add(obj1);
		}
		ctx.popObject();
		return obj0;
	}

	/**
	 * Tests for a BookingClassAvails element with no namespace, without consuming it.
	 */
	public static boolean JiBX_OTA_Common_test_1_156(UnmarshallingContext ctx)
			throws JiBXException {
		return ctx.isAt(null, "BookingClassAvails");
	}
}
