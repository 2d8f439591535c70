package com.dalrotia.ocg.otamodel.common.location;

import com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency;
import com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty;
import com.dalrotia.jcp.objectmodel.ruleservice.PaymentForm;
import com.dalrotia.jcp.objectmodel.ruleservice.RulesSet;
import com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.AirTravelerAvail;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.NegotiatedFareCode;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity;
import com.dalrotia.ocg.otamodel.air.lc2a.Association;
import com.dalrotia.ocg.otamodel.air.lc2a.Selection;
import com.dalrotia.ocg.otamodel.air.lc2a.Service;
import com.dalrotia.ocg.otamodel.common.pointofsale.Source;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.impl.MarshallingContext;

// JiBX binding helpers: marshal, unmarshal and test methods that handle lists and
// arrays of OTA model objects.
public abstract class JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter {

	public static void JiBX_OTA_Common_marshal_1_181(java.util.List list,
			MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		// The list is pushed as the current object for the duration of the loop and popped after
		// it; the push and pop must stay paired.
		ictx.pushObject(list);
		// Every element must be a PassengerTypeQuantity, or the cast throws ClassCastException. An
		// empty list writes nothing.
		for (java.util.Iterator iter = list.iterator(); iter.hasNext();) {
			PassengerTypeQuantity obj = (PassengerTypeQuantity)iter
					.next();
			// Attributes must be written before the start tag is closed. closeStartEmpty then
			// emits a self-closing element, so no endTag follows.
			ictx.startTagAttributes(0, "PassengerTypeQuantity");
			PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_2(
					obj, ictx);
			ictx.closeStartEmpty();
		}
		ictx.popObject();
	}

	public static void JiBX_OTA_Common_marshal_1_182(java.util.ArrayList list,
			MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushObject(list);
		// The size is read once before the loop, so the list must not change while it is being
		// marshalled.
		for (int i = 0, n = list.size(); i < n; i++) {
			Association obj = (Association)list
					.get(i);
			// closeStartContent leaves the start tag open for child content, which is why this
			// element needs a matching endTag after the content.
			ictx.startTagAttributes(0, "Association");
			Association.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
					obj, ictx);
			ictx.closeStartContent();
			Association.JiBX_OTA_Common_marshal_1_0(obj, ictx);
			ictx.endTag(0, "Association");
		}
		ictx.popObject();
	}

	public static void JiBX_OTA_Common_marshal_1_183(java.util.List list,
			MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushObject(list);
		for (java.util.Iterator iter = list.iterator(); iter.hasNext();) {
			Selection obj = (Selection)iter.next();
			ictx.startTag(0, "Selection");
			Selection.JiBX_OTA_Common_marshal_1_0(obj, ictx);
			ictx.endTag(0, "Selection");
		}
		ictx.popObject();
	}

	public static void JiBX_OTA_Common_marshal_1_184(java.util.ArrayList list,
			MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushObject(list);
		for (int i = 0, n = list.size(); i < n; i++) {
			Service obj = (Service)list.get(i);
			ictx.startTagAttributes(0, "Service");
			Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj,
					ictx);
			ictx.closeStartContent();
			Service.JiBX_OTA_Common_marshal_1_0(obj, ictx);
			ictx.endTag(0, "Service");
		}
		ictx.popObject();
	}

	public static boolean JiBX_OTA_Common_test_1_184(
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		// Reports whether a Source element is next, so the caller can tell if the collection is
		// present before unmarshalling it.
		return ((IUnmarshallingContext)ctx).isAt(null, "Source");
	}

	public static java.util.ArrayList JiBX_OTA_Common_unmarshal_1_184(
			java.util.ArrayList list,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		// Parsed items are appended to the list that is passed in, so entries already in it are
		// kept. The loop stops at the first element that does not match. With no matching
		// elements, the list is returned unchanged.
		ctx.pushTrackedObject(list);
		while (((IUnmarshallingContext)ctx).isAt(null, "Source")) {
			// Same order as for ProviderPref: position on the start tag, read attributes, then
			// step past the start and end tags.
			ctx.parseToStartTag(null, "Source");
			Source obj = Source.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
					null, ctx);
			obj = Source.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
					obj, ctx);
			ctx.parsePastStartTag(null, "Source");
			ctx.parsePastCurrentEndTag(null, "Source");
			list.add(obj);
		}
		ctx.popObject();
		return list;
	}

	public static void JiBX_OTA_Common_marshal_1_185(java.util.ArrayList list,
			MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushObject(list);
		for (int i = 0, n = list.size(); i < n; i++) {
			Source obj = (Source)list.get(i);
			ictx.startTagAttributes(0, "Source");
			Source.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj,
					ictx);
			ictx.closeStartEmpty();
		}
		ictx.popObject();
	}

	public static boolean JiBX_OTA_Common_test_1_185(
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		return ((IUnmarshallingContext)ctx).isAt(null, "AirTravelerAvail");
	}

	public static java.util.ArrayList JiBX_OTA_Common_unmarshal_1_185(
			java.util.ArrayList list,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		ctx.pushTrackedObject(list);
		while (((IUnmarshallingContext)ctx).isAt(null, "AirTravelerAvail")) {
			// AirTravelerAvail is read from its content only, so the start tag is consumed before
			// unmarshal rather than stopping on it for attributes.
			ctx.parsePastStartTag(null, "AirTravelerAvail");
			AirTravelerAvail obj = AirTravelerAvail.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
					null, ctx);
			obj = AirTravelerAvail.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
					obj, ctx);
			ctx.parsePastCurrentEndTag(null, "AirTravelerAvail");
			list.add(obj);
		}
		ctx.popObject();
		return list;
	}

	public static boolean JiBX_OTA_Common_test_1_186(
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		return ((IUnmarshallingContext)ctx).isAt(null, "NegotiatedFareCode");
	}

	public static java.util.ArrayList JiBX_OTA_Common_unmarshal_1_186(
			java.util.ArrayList list,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		ctx.pushTrackedObject(list);
		while (((IUnmarshallingContext)ctx)
				.isAt(null, "NegotiatedFareCode")) {
			ctx.parseToStartTag(null, "NegotiatedFareCode");
			NegotiatedFareCode obj = NegotiatedFareCode.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
					null, ctx);
			obj = NegotiatedFareCode.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
					obj, ctx);
			ctx.parsePastStartTag(null, "NegotiatedFareCode");
			ctx.parsePastCurrentEndTag(null, "NegotiatedFareCode");
			list.add(obj);
		}
		ctx.popObject();
		return list;
	}

	public static void JiBX_OTA_Common_marshal_1_186(java.util.ArrayList list,
			MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushObject(list);
		for (int i = 0, n = list.size(); i < n; i++) {
			AirTravelerAvail obj = (AirTravelerAvail)list
					.get(i);
			ictx.startTag(0, "AirTravelerAvail");
			AirTravelerAvail.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
					obj, ictx);
			ictx.endTag(0, "AirTravelerAvail");
		}
		ictx.popObject();
	}

	public static void JiBX_OTA_Common_marshal_1_187(java.util.ArrayList list,
			MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushObject(list);
		for (int i = 0, n = list.size(); i < n; i++) {
			NegotiatedFareCode obj = (NegotiatedFareCode)list
					.get(i);
			ictx.startTagAttributes(0, "NegotiatedFareCode");
			NegotiatedFareCode.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
					obj, ictx);
			ictx.closeStartEmpty();
		}
		ictx.popObject();
	}

	public static com.dalrotia.ocg.otamodel.air.common.ProviderPref[] JiBX_OTA_Common_unmarshal_1_187(
			com.dalrotia.ocg.otamodel.air.common.ProviderPref[] array,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		ctx.pushTrackedObject(array);
		// Starts at -1 so that the first increment inside the loop gives index 0.
		int cnt = -1;
		while (((IUnmarshallingContext)ctx)
				.isAt(null, "ProviderPref")) {
			// Attributes can only be read while the parser sits on the start tag. So unmarshalAttr
			// must run between parseToStartTag and parsePastStartTag. These elements carry no
			// content, so the end tag follows at once.
			ctx.parseToStartTag(null, "ProviderPref");
			com.dalrotia.ocg.otamodel.air.common.ProviderPref obj = com.dalrotia.ocg.otamodel.air.common.ProviderPref.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
					null, ctx);
			obj = com.dalrotia.ocg.otamodel.air.common.ProviderPref.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
					obj, ctx);
			ctx.parsePastStartTag(null, "ProviderPref");
			ctx.parsePastCurrentEndTag(null, "ProviderPref");
			cnt++;
			// grow the array when full; it is trimmed to the item count after the loop
			if (cnt - array.length >= 0) {
				array = (com.dalrotia.ocg.otamodel.air.common.ProviderPref[])org.jibx.runtime.Utility
						.growArray(array);
			}
			array[cnt] = obj;
		}
		// Turns the last index into a count. Three items leave cnt at 2, so the array is trimmed
		// to length 3. With no ProviderPref elements, cnt goes from -1 to 0 and the result has
		// length 0.
		cnt++;
		array = (com.dalrotia.ocg.otamodel.air.common.ProviderPref[])org.jibx.runtime.Utility
				.resizeArray(cnt, array);
		ctx.popObject();
		return array;
	}

	public static void JiBX_OTA_Common_marshal_1_188(
			com.dalrotia.ocg.otamodel.air.common.ProviderPref[] array,
			MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushObject(array);
		for (int i = 0, n = array.length; i < n; i++) {
			com.dalrotia.ocg.otamodel.air.common.ProviderPref obj = array[i];
			ictx.startTagAttributes(0, "ProviderPref");
			com.dalrotia.ocg.otamodel.air.common.ProviderPref.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
					obj, ictx);
			ictx.closeStartEmpty();
		}
		ictx.popObject();
	}

	public static java.util.ArrayList JiBX_OTA_Common_unmarshal_1_188(
			java.util.ArrayList list,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		ctx.pushTrackedObject(list);
		while (((IUnmarshallingContext)ctx).isAt(null, "Warning")) {
			// Warning carries both attributes and content. Attributes are read before
			// parsePastStartTag and child content after it; swapping the two steps would read from
			// the wrong parser position.
			ctx.parseToStartTag(null, "Warning");
			com.dalrotia.ocg.otamodel.common.Error obj = com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
					null, ctx);
			obj = com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(
					obj, ctx);
			ctx.parsePastStartTag(null, "Warning");
			obj = com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
					obj, ctx);
			ctx.parsePastCurrentEndTag(null, "Warning");
			list.add(obj);
		}
		ctx.popObject();
		return list;
	}

	public static java.util.ArrayList JiBX_OTA_Common_unmarshal_1_189(
			java.util.ArrayList list,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		ctx.pushTrackedObject(list);
		while (((IUnmarshallingContext)ctx).isAt(null, "Error")) {
			// Same element layout as Warning; only the tag name differs, and both build the same
			// Error type.
			ctx.parseToStartTag(null, "Error");
			com.dalrotia.ocg.otamodel.common.Error obj = com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
					null, ctx);
			obj = com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(
					obj, ctx);
			ctx.parsePastStartTag(null, "Error");
			obj = com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
					obj, ctx);
			ctx.parsePastCurrentEndTag(null, "Error");
			list.add(obj);
		}
		ctx.popObject();
		return list;
	}

	public static void JiBX_OTA_Common_marshal_1_189(java.util.ArrayList list,
			MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushObject(list);
		for (int i = 0, n = list.size(); i < n; i++) {
			com.dalrotia.ocg.otamodel.common.Error obj = (com.dalrotia.ocg.otamodel.common.Error)list
					.get(i);
			// The same Error type is written as Warning here and as Error in
			// JiBX_OTA_Common_marshal_1_190. The tag name is the only difference between the two.
			ictx.startTagAttributes(0, "Warning");
			com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_2(
					obj, ictx);
			ictx.closeStartContent();
			com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_2(
					obj, ictx);
			ictx.endTag(0, "Warning");
		}
		ictx.popObject();
	}

	public static void JiBX_OTA_Common_marshal_1_190(java.util.ArrayList list,
			MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.pushObject(list);
		for (int i = 0, n = list.size(); i < n; i++) {
			com.dalrotia.ocg.otamodel.common.Error obj = (com.dalrotia.ocg.otamodel.common.Error)list
					.get(i);
			ictx.startTagAttributes(0, "Error");
			com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_2(
					obj, ictx);
			ictx.closeStartContent();
			com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_2(
					obj, ictx);
			ictx.endTag(0, "Error");
		}
		ictx.popObject();
	}

	public static boolean JiBX_OTA_Common_test_1_190(
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		return ((IUnmarshallingContext)ctx).isAt(null, "SubSection");
	}

	public static java.util.List JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_190(
			java.util.List list,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		ctx.pushTrackedObject(list);
		// Matching here uses the OTA namespace URI. The Common methods above pass null as the
		// namespace instead.
		while (((IUnmarshallingContext)ctx).isAt(
				"http://www.opentravel.org/OTA/2003/05", "SearchType")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
					"SearchType");
			// When TravelSector is absent, a null entry is still added to the list, so the list
			// size always equals the number of SearchType elements.
			String attr = ctx.attributeText(null, "TravelSector");
			com.dalrotia.jcp.objectmodel.ruleservice.TravelSectorEnum obj = (attr == null) ? null
					: Conversion.deserializeTravelSectorEnum(attr);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
					"SearchType");
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
					"SearchType");
			list.add(obj);
		}
		ctx.popObject();
		return list;
	}

	public static java.util.List JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_191(
			java.util.List list,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		ctx.pushTrackedObject(list);
		// The registered unmarshaller for the class decides whether its element starts here.
		// Passing null to unmarshal lets it create a new instance for each element.
		while (((IUnmarshallingContext)ctx).getUnmarshaller(
				"com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty")
				.isPresent(ctx)) {
			list
					.add((CustLoyalty)((IUnmarshallingContext)ctx)
							.getUnmarshaller(
									"com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty")
							.unmarshal(null, ctx));
		}
		ctx.popObject();
		return list;
	}

	public static java.util.List JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_192(
			java.util.List list,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		ctx.pushTrackedObject(list);
		while (((IUnmarshallingContext)ctx).getUnmarshaller(
				"com.dalrotia.jcp.objectmodel.ruleservice.PaymentForm")
				.isPresent(ctx)) {
			list
					.add((PaymentForm)((IUnmarshallingContext)ctx)
							.getUnmarshaller(
									"com.dalrotia.jcp.objectmodel.ruleservice.PaymentForm")
							.unmarshal(null, ctx));
		}
		ctx.popObject();
		return list;
	}

	public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_1_192(
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		return ((IUnmarshallingContext)ctx).isAt(
				"http://www.opentravel.org/OTA/2003/05", "AddressLine");
	}

	public static java.util.List JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_193(
			java.util.List list,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		ctx.pushTrackedObject(list);
		// parseElementText consumes the whole AddressLine element, which is what moves the loop
		// forward to the next one.
		while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "AddressLine")) {
			list
					.add(ctx.parseElementText(
							"http://www.opentravel.org/OTA/2003/05",
							"AddressLine"));
		}
		ctx.popObject();
		return list;
	}

	public static java.util.List JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_194(
			java.util.List list,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		ctx.pushTrackedObject(list);
		while (((IUnmarshallingContext)ctx).isAt(
				"http://www.opentravel.org/OTA/2003/05", "Warning")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
					"Warning");
			com.dalrotia.jcp.objectmodel.ruleservice.Warning obj = com.dalrotia.jcp.objectmodel.ruleservice.Warning.JiBX_Warning_newinstance_2_0(
					null, ctx);
			obj = com.dalrotia.jcp.objectmodel.ruleservice.Warning.JiBX_Warning_unmarshalAttr_2_0(
					obj, ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
					"Warning");
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
					"Warning");
			list.add(obj);
		}
		ctx.popObject();
		return list;
	}

	public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_1_194(
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		return ((IUnmarshallingContext)ctx).getUnmarshaller(
				"com.dalrotia.jcp.objectmodel.ruleservice.RulesSet")
				.isPresent(ctx);
	}

	public static java.util.List JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_195(
			java.util.List list,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		ctx.pushTrackedObject(list);
		while (((IUnmarshallingContext)ctx).getUnmarshaller(
				"com.dalrotia.jcp.objectmodel.ruleservice.RulesSet")
				.isPresent(ctx)) {
			list
					.add((RulesSet)((IUnmarshallingContext)ctx)
							.getUnmarshaller(
									"com.dalrotia.jcp.objectmodel.ruleservice.RulesSet")
							.unmarshal(null, ctx));
		}
		ctx.popObject();
		return list;
	}

	public static java.util.List JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_196(
			java.util.List list,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		ctx.pushTrackedObject(list);
		while (((IUnmarshallingContext)ctx).getUnmarshaller(
				"com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency")
				.isPresent(ctx)) {
			list
					.add((CompanyAgency)((IUnmarshallingContext)ctx)
							.getUnmarshaller(
									"com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency")
							.unmarshal(null, ctx));
		}
		ctx.popObject();
		return list;
	}

	public static java.util.ArrayList JiBX_OTA_CancelRQ10a_binding_unmarshal_1_196(
			java.util.ArrayList list,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		ctx.pushTrackedObject(list);
		while (((IUnmarshallingContext)ctx).isAt(
				"http://www.opentravel.org/OTA/2003/05", "UniqueID")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
					"UniqueID");
			com.dalrotia.ocg.otamodel.common.UniqueId obj = com.dalrotia.ocg.otamodel.common.UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
					null, ctx);
			obj = com.dalrotia.ocg.otamodel.common.UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(
					obj, ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
					"UniqueID");
			obj = com.dalrotia.ocg.otamodel.common.UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(
					obj, ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
					"UniqueID");
			list.add(obj);
		}
		ctx.popObject();
		return list;
	}

	public static void JiBX_OTA_CancelRQ10a_binding_marshal_1_197(
			java.util.ArrayList list, MarshallingContext ictx)
			throws org.jibx.runtime.JiBXException {
		ictx.pushObject(list);
		for (int i = 0, n = list.size(); i < n; i++) {
			com.dalrotia.ocg.otamodel.common.UniqueId obj = (com.dalrotia.ocg.otamodel.common.UniqueId)list
					.get(i);
			// Opens UniqueID in namespace index 3 and declares that namespace with an empty prefix
			// on this element, making it the default namespace for the content. endTag must use
			// the same index 3.
			ictx
					.startTagNamespaces(
							3,
							"UniqueID",
							new int[] { 3 },
							new String[] { "" });
			com.dalrotia.ocg.otamodel.common.UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1(
					obj, ictx);
			ictx.closeStartContent();
			com.dalrotia.ocg.otamodel.common.UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_1(
					obj, ictx);
			ictx.endTag(3, "UniqueID");
		}
		ictx.popObject();
	}
}
