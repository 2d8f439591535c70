/*
 * Models an itinerary as an optional direction indicator plus an ordered list of
 * origin/destination options, and treats an unset list as empty. It also offers value-based equals
 * and hashCode and static JiBX hooks for several bindings. Each unmarshal hook pushes the
 * itinerary onto the context and reads an OriginDestinationOptions wrapper element. The munge
 * adapter creates or reuses the list and fills it from the wrapper's children. Each marshal hook
 * writes the same wrapper and hands the list to the adapter. The AirLowFareSearchRQ10a and
 * AirBookRQ hooks use the OTA 2003/05 namespace; the Common hooks use none, and only they read or
 * write DirectionInd.
 */
package com.dalrotia.ocg.otamodel.air.common.flightinfo;

import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class AirItinerary implements Serializable, IUnmarshallable, IMarshallable {

	private static final long serialVersionUID = -2034477390397714659L;
	/**
	 * Mapped to the DirectionInd attribute; null means the attribute is absent.
	 */
	private String directionInd;
	/**
	 * Stays null until the first add or until unmarshalling assigns a list, so every accessor
	 * below treats null as an empty list.
	 */
	private ArrayList<OriginDestinationOption> originDestinationOptions;
	/**
	 * Lists the binding factory class names, separated by '|', that the JiBX runtime can look up
	 * for this class.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|";
	
	public String getDirectionInd() {
		return directionInd;
	}


	public void setDirectionInd(String directionInd) {
		this.directionInd = directionInd;
	}


	/**
	 * Returns 0 for a list never created, so callers can loop from 0 to this size without a null
	 * check.
	 */
	public int getOriginDestinationOptionsSize() {
		if (originDestinationOptions == null) return 0;
		return originDestinationOptions.size();
	}

	public OriginDestinationOption getOriginDestinationOptionsAt(int index) {
		// An unset list throws the same IndexOutOfBoundsException an empty list would for any
		// index.
		if (originDestinationOptions == null) throw new IndexOutOfBoundsException();
		return originDestinationOptions.get(index);
	}


	/**
	 * Creates the list on first use, then appends the option as given, with no check for null or
	 * duplicates.
	 */
	public void addOriginDestinationOptions(OriginDestinationOption origDestOption) {
		if (originDestinationOptions == null) originDestinationOptions = new ArrayList<OriginDestinationOption>();
		originDestinationOptions.add(origDestOption);
	}
	/**
	 * Appends a new empty option and returns it for the caller to fill; ArrayList.add always
	 * returns true, so the new option comes back, never null.
	 */
	public OriginDestinationOption addOriginDestinationOptions(
			) {
		if (originDestinationOptions == null) originDestinationOptions = new ArrayList<OriginDestinationOption>();
		OriginDestinationOption origDestOption = new OriginDestinationOption();
		if (originDestinationOptions.add(origDestOption))
		  return origDestOption;
		else return null;  
	}
	

	/**
	 * Removes and returns the option at index, and later options shift down by one.
	 */
	public OriginDestinationOption removeOriginDestinationOptions(int index) {
		if (originDestinationOptions == null) throw new IndexOutOfBoundsException();
		return originDestinationOptions.remove(index);
	}
	
	  
	/**
	 * Combines both fields with the 31 multiplier, a null field counting as 0. With both fields
	 * null: 31*1+0 = 31, then 31*31+0 = 961. An empty list hashes to 1, giving 962, which keeps
	 * hashCode consistent with equals, where null and empty also differ.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((directionInd == null) ? 0 : directionInd.hashCode());
		result = prime * result + ((originDestinationOptions == null) ? 0 : originDestinationOptions.hashCode());
		return result;
	}


	/**
	 * True only for the exact same class with equal DirectionInd strings and equal lists. The
	 * lists are compared element by element, in order, through the elements' equals; a null field
	 * matches only null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		AirItinerary other = (AirItinerary) obj;
		if (directionInd == null) {
			if (other.directionInd != null) {
				return false;
			}
		} else if (!directionInd.equals(other.directionInd)) {
			return false;
		}
		if (originDestinationOptions == null) {
			if (other.originDestinationOptions != null) {
				return false;
			}
		} else if (!originDestinationOptions.equals(other.originDestinationOptions)) {
			return false;
		}
		return true;
	}


	/**
	 * Reuses obj when one is supplied, so unmarshalling fills an existing itinerary rather than
	 * replacing it.
	 */
	public static AirItinerary JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(AirItinerary obj, UnmarshallingContext ctx) throws JiBXException {
	    if (obj == null) {
	        obj = new AirItinerary();
	    }
	    return obj;
	}
	
	/**
	 * Expects OriginDestinationOptions as the next child, otherwise parsePastStartTag throws. No
	 * attribute is read here, so DirectionInd keeps the value obj already had.
	 */
	public static AirItinerary JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(AirItinerary obj, UnmarshallingContext ctx) throws JiBXException {
	    // pushTrackedObject makes obj the context's current object while its children are read;
	    // the popObject below restores the previous one.
	    ctx.pushTrackedObject(obj);
	    ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OriginDestinationOptions");
	    // The adapter returns the existing list, or a new one when none is set, fills it from the
	    // wrapper's children, and the result replaces the field.
	    obj.originDestinationOptions = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_5(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.originDestinationOptions, ctx), ctx);
	    ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OriginDestinationOptions");
	    ctx.popObject();
	
	    return obj;
	}
	/**
	 * Delegates to the unmarshaller the context has registered under this class name, so the
	 * active binding decides which hooks run.
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary").unmarshal(this, ctx);
	}
	
	public String JiBX_getName() {
	    return "com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary";
	}
	/**
	 * The caller must already have written and closed the itinerary's own start tag; this writes
	 * only the wrapper and the list's items.
	 */
	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(AirItinerary obj, MarshallingContext ctx) throws JiBXException {
	    ctx.pushObject(obj);
	    // Declares namespace index 3 with the empty prefix, so the wrapper and its children
	    // default to that namespace.
	    ctx.startTagNamespaces(3, "OriginDestinationOptions", new int[] { 3 }, new String[] { "" }).closeStartContent();
	    JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_9(obj.originDestinationOptions, ctx);
	    ctx.endTag(3, "OriginDestinationOptions");
	    ctx.popObject();
	
	}
	/**
	 * Looks up the marshaller by the same class-name string as unmarshal.
	 */
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary").marshal(this, ctx);
	}
	public static AirItinerary JiBX_OTA_Common_unmarshalAttr_1_0(AirItinerary obj, UnmarshallingContext ctx) throws JiBXException {
	    ctx.pushTrackedObject(obj);
	    // The three-argument attributeText returns the null default when DirectionInd is absent,
	    // so the attribute is optional here.
	    obj.directionInd = ctx.attributeText(null, "DirectionInd", null);
	    ctx.popObject();
	
	    return obj;
	}
	/**
	 * Unqualified counterpart of the OTA hook: the wrapper is matched with no namespace.
	 */
	public static AirItinerary JiBX_OTA_Common_unmarshal_1_0(AirItinerary obj, UnmarshallingContext ctx) throws JiBXException {
	    ctx.pushObject(obj);
	    ctx.parsePastStartTag(null, "OriginDestinationOptions");
	    obj.originDestinationOptions = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_60(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.originDestinationOptions, ctx), ctx);
	    ctx.parsePastCurrentEndTag(null, "OriginDestinationOptions");
	    ctx.popObject();
	
	    return obj;
	}
	public static void JiBX_OTA_Common_marshalAttr_1_0(AirItinerary obj, MarshallingContext ctx) throws JiBXException {
	    ctx.pushObject(obj);
	    // Writes DirectionInd only when it is set, so a null value round-trips as an absent
	    // attribute.
	    if (obj.directionInd != null) {
	        ctx.attribute(0, "DirectionInd", obj.directionInd);
	    }
	    ctx.popObject();
	
	}
	public static void JiBX_OTA_Common_marshal_1_0(AirItinerary obj, MarshallingContext ctx) throws JiBXException {
	    ctx.pushObject(obj);
	    // Plain startTag with index 0 emits no namespace declaration, matching the null-namespace
	    // parse in the Common unmarshal hooks.
	    ctx.startTag(0, "OriginDestinationOptions");
	    JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_63(obj.originDestinationOptions, ctx);
	    ctx.endTag(0, "OriginDestinationOptions");
	    ctx.popObject();
	
	}
	/**
	 * Same wrapper handling as the AirLowFareSearchRQ10a hook, but the list is filled through the
	 * adapter's AirBookRQ method.
	 */
	public static AirItinerary JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(AirItinerary obj, UnmarshallingContext ctx) throws JiBXException {
	    ctx.pushObject(obj);
	    ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OriginDestinationOptions");
	    obj.originDestinationOptions = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_unmarshal_1_97(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.originDestinationOptions, ctx), ctx);
	    ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OriginDestinationOptions");
	    ctx.popObject();
	
	    return obj;
	}
	public static void JiBX_OTA_AirBookRQ_binding_marshal_1_1(AirItinerary obj, MarshallingContext ctx) throws JiBXException {
	    ctx.pushObject(obj);
	    ctx.startTagNamespaces(3, "OriginDestinationOptions", new int[] { 3 }, new String[] { "" }).closeStartContent();
	    JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_marshal_1_100(obj.originDestinationOptions, ctx);
	    ctx.endTag(3, "OriginDestinationOptions");
	    ctx.popObject();
	
	}
	/**
	 * Same as JiBX_OTA_Common_unmarshal_1_0 except that it uses pushTrackedObject and a different
	 * adapter method for the list's content.
	 */
	public static AirItinerary JiBX_OTA_Common_unmarshal_1_1(AirItinerary obj, UnmarshallingContext ctx) throws JiBXException {
	    ctx.pushTrackedObject(obj);
	    ctx.parsePastStartTag(null, "OriginDestinationOptions");
	    obj.originDestinationOptions = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_160(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.originDestinationOptions, ctx), ctx);
	    ctx.parsePastCurrentEndTag(null, "OriginDestinationOptions");
	    ctx.popObject();
	
	    return obj;
	}
	public static void JiBX_OTA_Common_marshal_1_1(AirItinerary obj, MarshallingContext ctx) throws JiBXException {
	    ctx.pushObject(obj);
	    ctx.startTag(0, "OriginDestinationOptions");
	    JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_164(obj.originDestinationOptions, ctx);
	    ctx.endTag(0, "OriginDestinationOptions");
	    ctx.popObject();
	
	}

	/**
	 * Returns the fully qualified name that marshal and unmarshal use for their lookups.
	 */
	public String JiBX_className() {
		return "com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary";
	}
}
