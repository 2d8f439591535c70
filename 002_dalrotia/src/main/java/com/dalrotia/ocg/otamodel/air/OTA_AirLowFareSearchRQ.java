/*
 * Models an air low-fare search request and moves it to and from XML through the JiBX runtime. The
 * class keeps a lazily created list of origin-destination entries, plus a traveler summary, travel
 * preferences and specific flight info, on top of the fields it inherits from OTA_RequestBase,
 * such as tpaExtension and payload. The instance methods unmarshal and marshal hand the object to
 * whatever unmarshaller or marshaller the context has registered under this class name. The static
 * helpers read and write the child elements in a fixed order for each of two bindings. The "10a"
 * binding covers every field, while the plain binding writes only a POS block, the routes, the
 * preferences and the traveler summary.
 */
package com.dalrotia.ocg.otamodel.air;

import com.dalrotia.ocg.otamodel.air.common.TPA_Extension;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.SpecificFlightInfo;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelPreferences;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary;
import com.dalrotia.ocg.otamodel.common.PayloadAttributes;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;
import com.dalrotia.ocg.otamodel.common.transport.OriginDestinationInformation;

import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class OTA_AirLowFareSearchRQ extends OTA_RequestBase implements
		Cloneable, IMarshallable, IUnmarshallable {

	/**
	 * Names two binding factories, one for each binding whose helpers appear below, with '|'
	 * before, between and after the entries.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ_bindingFactory|";

	/**
	 * Raw list of OriginDestinationInformation that stays null until the first add or an
	 * unmarshal. The size, get and remove methods below treat null as an empty list.
	 */
	private ArrayList originDestinationInformations;

	private TravelerInfoSummary travelerInfoSummary;

	private TravelPreferences travelPreferences;

	private SpecificFlightInfo specificFlightInfo;

	/**
	 * Returns 0 while the list has never been created, so a caller can loop from 0 to the size
	 * without a null check.
	 */
	public int getOriginDestinationInformationsSize() {
		if (originDestinationInformations == null)
			return 0;
		else
			return this.originDestinationInformations.size();
	}

	public OriginDestinationInformation getOriginDestinationInformationAt(
			int index) {
		// Before the list exists, every index throws IndexOutOfBoundsException, the same as
		// calling get on an empty list.
		if (originDestinationInformations == null)
			throw new IndexOutOfBoundsException();
		else
			return (OriginDestinationInformation) this.originDestinationInformations
					.get(index);
	}

	/**
	 * Creates the list on first use, then appends a fresh blank entry and returns it, so the
	 * caller fills the entry in place rather than building one and passing it in.
	 */
	public OriginDestinationInformation addOriginDestinationInformation() {
		if (originDestinationInformations == null)
			this.originDestinationInformations = new ArrayList();
		OriginDestinationInformation origDestInf = new OriginDestinationInformation();
		if (this.originDestinationInformations.add(origDestInf))
			return origDestInf;
		else
			return null;
	}

	/**
	 * Removing an entry shifts the later entries down. For example, removing index 0 of three
	 * entries makes the old index 1 the new index 0.
	 */
	public OriginDestinationInformation removeOriginDestinationInformation(
			int index) {
		if (originDestinationInformations == null)
			throw new IndexOutOfBoundsException();
		else
			return (OriginDestinationInformation) this.originDestinationInformations
					.remove(index);
	}

	public TravelerInfoSummary getTravelerInfoSummary() {
		return travelerInfoSummary;
	}

	public void setTravelerInfoSummary(TravelerInfoSummary travelerInfoSummary) {
		this.travelerInfoSummary = travelerInfoSummary;
	}

	public TravelPreferences getTravelPreferences() {
		return travelPreferences;
	}

	public void setTravelPreferences(TravelPreferences travelPreferences) {
		this.travelPreferences = travelPreferences;
	}

	@Override
	public OTA_AirLowFareSearchRQ clone() {
		OTA_AirLowFareSearchRQ copy = null;
		try {
			// Nothing here copies the list or the child objects, so the copy holds whatever
			// references super.clone leaves in place.
			copy = (OTA_AirLowFareSearchRQ) super.clone();
		} catch (CloneNotSupportedException e) {
			// can not get in there

		}
		return copy;
	}

	public void setSpecificFlightInfo(SpecificFlightInfo specificFlightInfo) {
		this.specificFlightInfo = specificFlightInfo;
	}

	public SpecificFlightInfo getSpecificFlightInfo() {
		return specificFlightInfo;
	}

	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Folds the superclass hash and the same four fields that equals compares, with a null
		// field adding 0. For a superclass hash of 1 and all fields null, the result goes 31, 961,
		// 29791, 923521.
		final int prime = 31;
		int result = super.hashCode();
		result = prime
				* result
				+ ((originDestinationInformations == null) ? 0
						: originDestinationInformations.hashCode());
		result = prime
				* result
				+ ((specificFlightInfo == null) ? 0 : specificFlightInfo
						.hashCode());
		result = prime
				* result
				+ ((travelPreferences == null) ? 0 : travelPreferences
						.hashCode());
		result = prime
				* result
				+ ((travelerInfoSummary == null) ? 0 : travelerInfoSummary
						.hashCode());
		return result;
	}

	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// Requires the exact same class, so a subclass instance is never equal to this one, even
		// with matching fields.
		if (getClass() != obj.getClass())
			return false;
		OTA_AirLowFareSearchRQ other = (OTA_AirLowFareSearchRQ) obj;
		// ArrayList equality compares element by element in order, so the same routes in a
		// different order are not equal.
		if (originDestinationInformations == null) {
			if (other.originDestinationInformations != null)
				return false;
		} else if (!originDestinationInformations
				.equals(other.originDestinationInformations))
			return false;
		if (specificFlightInfo == null) {
			if (other.specificFlightInfo != null)
				return false;
		} else if (!specificFlightInfo.equals(other.specificFlightInfo))
			return false;
		if (travelPreferences == null) {
			if (other.travelPreferences != null)
				return false;
		} else if (!travelPreferences.equals(other.travelPreferences))
			return false;
		if (travelerInfoSummary == null) {
			if (other.travelerInfoSummary != null)
				return false;
		} else if (!travelerInfoSummary.equals(other.travelerInfoSummary))
			return false;
		return true;
	}

	public static OTA_AirLowFareSearchRQ JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_2_0(
			OTA_AirLowFareSearchRQ instance, UnmarshallingContext ctx)
			throws JiBXException {
		// Reuses an instance the caller supplies and only creates one when none is given.
		if (instance == null) {
			instance = new OTA_AirLowFareSearchRQ();
		}
		return instance;
	}

	public static OTA_AirLowFareSearchRQ JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_2_0(
			OTA_AirLowFareSearchRQ instance, UnmarshallingContext ctx)
			throws JiBXException {
		// Keeps the instance on the context stack while the base class reads its attributes, and
		// the pop restores the stack afterwards.
		ctx.pushTrackedObject(instance);
		OTA_RequestBase
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
						instance, ctx);
		ctx.popObject();
		return instance;
	}

	public static OTA_AirLowFareSearchRQ JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_2_0(
			OTA_AirLowFareSearchRQ instance, UnmarshallingContext ctx)
			throws JiBXException {
		// Reads the children in a fixed order that the XML must follow: base-class content, the
		// route list, then the optional SpecificFlightInfo and TravelPreferences, then the
		// required TravelerInfoSummary and TPA_Extensions.
		ctx.pushObject(instance);
		OTA_RequestBase
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(instance,
						ctx);
		// Passes the current list, which may be null, to the adapter to get a list instance, and
		// the filled result replaces the field.
		instance.originDestinationInformations = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_35(
						JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
								.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
										instance.originDestinationInformations,
										ctx), ctx);
		// isAt looks at the current start tag without consuming it. When the element is absent,
		// the field is set to null so that a reused instance keeps no stale value.
		if (((IUnmarshallingContext) ctx).isAt(
				"http://www.opentravel.org/OTA/2003/05", "SpecificFlightInfo")) {
			// get specific flight info
			ctx.parsePastStartTag(
					"http://www.opentravel.org/OTA/2003/05",
					"SpecificFlightInfo");
			instance.specificFlightInfo = SpecificFlightInfo
					.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
							SpecificFlightInfo
									.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
											instance.specificFlightInfo, ctx),
							ctx);
			ctx.parsePastCurrentEndTag(
					"http://www.opentravel.org/OTA/2003/05",
					"SpecificFlightInfo");
		} else
			instance.specificFlightInfo = null;
		// get TravelPreferences
		if(((IUnmarshallingContext) ctx).isAt(
				"http://www.opentravel.org/OTA/2003/05", "TravelPreferences")){
			ctx.parsePastStartTag(
					"http://www.opentravel.org/OTA/2003/05",
					"TravelPreferences");
			instance.travelPreferences = TravelPreferences
					.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
							TravelPreferences
									.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
											instance.travelPreferences, ctx),
							ctx);
			
			ctx.parsePastCurrentEndTag(
					"http://www.opentravel.org/OTA/2003/05",
					"TravelPreferences");
		}else{
			instance.travelPreferences=null;
		}
		// There is no isAt check here, so this element is required, and a document without it at
		// this position fails the parse with a JiBXException.
		ctx.parsePastStartTag(
				"http://www.opentravel.org/OTA/2003/05", "TravelerInfoSummary");
		instance.travelerInfoSummary = TravelerInfoSummary
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
						TravelerInfoSummary
								.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
										instance.travelerInfoSummary, ctx), ctx);
		ctx.parsePastCurrentEndTag(
				"http://www.opentravel.org/OTA/2003/05", "TravelerInfoSummary");

		ctx.parsePastStartTag(
				"http://www.opentravel.org/OTA/2003/05", "TPA_Extensions");
		// Fills the inherited tpaExtension field, which, like the traveler summary, is read
		// without a presence check.
		instance.tpaExtension = TPA_Extension
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
						TPA_Extension
								.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
										instance.tpaExtension, ctx), ctx);
		ctx.parsePastCurrentEndTag(
				"http://www.opentravel.org/OTA/2003/05", "TPA_Extensions");

		// Pairs with the pushObject at the start of this method.
		ctx.popObject();
		return instance;
	}

	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		// Looks up the unmarshaller by this class's fully qualified name, the same string that
		// JiBX_getName returns.
		IUnmarshaller work = ctx
				.getUnmarshaller("com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRQ");
		work.unmarshal(this, ctx);
	}

	public String JiBX_getName() {
		return "com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRQ";
	}

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_2_0(
			OTA_AirLowFareSearchRQ instance, MarshallingContext ctx)
			throws JiBXException {
		// Writes only the attributes held by the base class for the "10a" binding.
		ctx.pushObject(instance);
		OTA_RequestBase
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
						instance, ctx);
		ctx.popObject();
	}

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_2_0(
			OTA_AirLowFareSearchRQ instance, MarshallingContext ctx)
			throws JiBXException {
		// Writes the elements in the same order that the "10a" unmarshal reads them, so that
		// output can be parsed back. SpecificFlightInfo and TravelPreferences are skipped when
		// null.
		ctx.pushObject(instance);
		OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
				instance, ctx);
		JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_43(
						instance.originDestinationInformations, ctx);
		if (instance.specificFlightInfo != null) {
			SpecificFlightInfo tempSpecificFlightInfo = instance.specificFlightInfo;
			ctx.startTag(3, "SpecificFlightInfo");
			SpecificFlightInfo
					.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
							tempSpecificFlightInfo, ctx);
			ctx.endTag(3, "SpecificFlightInfo");
		}
		if (instance.travelPreferences != null) {
			TravelPreferences tempTravelPreferences = instance.travelPreferences;
			ctx.startTag(3, "TravelPreferences");
			TravelPreferences
					.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
							tempTravelPreferences, ctx);
			ctx.endTag(3, "TravelPreferences");
		}
		// Declares the namespace with an empty prefix on this element, and closeStartContent then
		// ends the start tag so that child content can follow.
		MarshallingContext travelerInfoSummaryContext = ctx
				.startTagNamespaces(3, "TravelerInfoSummary", new int[] { 3 },
						new String[] { "" });
		travelerInfoSummaryContext.closeStartContent();
		TravelerInfoSummary
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
						instance.travelerInfoSummary, ctx);
		travelerInfoSummaryContext.endTag(3, "TravelerInfoSummary");
		// TravelerInfoSummary and TPA_Extensions are written unconditionally, with the field
		// values passed through as they are.
		MarshallingContext tpaExtensionContext = ctx.startTagNamespaces(3,
				"TPA_Extensions", new int[] { 3 }, new String[] { "" });
		tpaExtensionContext.closeStartContent();
		TPA_Extension
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
						instance.tpaExtension, ctx);
		tpaExtensionContext.endTag(3, "TPA_Extensions");
		ctx.popObject();
	}

	@Override
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		// Looks up the marshaller registered under this class name and lets it drive the output.
		IMarshaller work = ctx
				.getMarshaller("com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRQ");
		work.marshal(this, ctx);
	}

	public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshalAttr_2_0(
			OTA_AirLowFareSearchRQ instance, MarshallingContext ctx)
			throws JiBXException {
		// The plain binding takes its attributes from the inherited payload field rather than from
		// the base-class helper.
		ctx.pushObject(instance);
		PayloadAttributes.JiBX_OTA_AirBookRQ_binding_marshalAttr_1_1(
				instance.payload, ctx);
		ctx.popObject();
	}

	public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshal_2_0(
			OTA_AirLowFareSearchRQ instance, MarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(instance);
		// The plain binding writes POS, the route list, the optional TravelPreferences and
		// TravelerInfoSummary, and it omits SpecificFlightInfo and TPA_Extensions.
		MarshallingContext posContext = ctx.startTagNamespaces(3, "POS",
				new int[] { 3 }, new String[] { "" });
		posContext.closeStartContent();
		// Source is opened while POS is still open, and closeStartEmpty writes it as a
		// self-closing tag, so it nests inside POS before the next line closes POS.
		MarshallingContext sourceContext = ctx.startTagNamespaces(3, "Source",
				new int[] { 3 }, new String[] { "" });
		sourceContext.closeStartEmpty();
		posContext.endTag(3, "POS");
		JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
				.JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_124(
						instance.originDestinationInformations, ctx);
		if (instance.travelPreferences != null) {
			TravelPreferences tempTravelPreferences = instance.travelPreferences;
			ctx.startTag(3, "TravelPreferences");
			TravelPreferences.JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_0(
					tempTravelPreferences, ctx);
			ctx.endTag(3, "TravelPreferences");
		}
		MarshallingContext travelerInfoSummaryContext = ctx
				.startTagNamespaces(3, "TravelerInfoSummary", new int[] { 3 },
						new String[] { "" });
		travelerInfoSummaryContext.closeStartContent();
		// Uses the plain binding's own TravelerInfoSummary helper, so the summary may be written
		// differently from the "10a" output above.
		TravelerInfoSummary
				.JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_1(
						instance.travelerInfoSummary, ctx);
		travelerInfoSummaryContext.endTag(3, "TravelerInfoSummary");
		ctx.popObject();
	}

	/**
	 * Returns the same class name that JiBX_getName and the marshaller and unmarshaller lookups
	 * use.
	 */
	public String JiBX_className() {
		return "com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRQ";
	}
}
