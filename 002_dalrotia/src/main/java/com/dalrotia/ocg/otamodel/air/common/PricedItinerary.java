/*
 * Holds one priced flight option: an itinerary, its pricing, optional ticketing details, an
 * optional extension block, a list of free-text notes, and a sequence number and
 * origin-destination reference read from attributes. Plain accessors read and write these fields.
 * The notes list is created on first addNotes, and size lookups treat a missing list as empty.
 * Static methods read and write the object as XML through the binding runtime, one set per
 * binding, and each handles child elements in a fixed order: itinerary, pricing info, ticketing
 * info, extensions. Attributes have their own reader, so they are taken at the start tag before
 * the content is parsed.
 */
package com.dalrotia.ocg.otamodel.air.common;

import com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirItineraryPricingInfo;
import com.dalrotia.ocg.otamodel.common.FreeText;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class PricedItinerary implements Serializable,IUnmarshallable,IMarshallable{
    /**
     * Filled only by the response attribute reader from the SequenceNumber attribute. None of the
     * marshal methods write it.
     */
    private java.lang.Integer sequenceNumber;
    private java.lang.String originDestinationRPH;
    /**
     * Read without a presence check in the request and common readers. The response reader sets it
     * to null when the element is absent.
     */
    private AirItinerary airItinerary;
	private AirItineraryPricingInfo airItineraryPricingInfo;
	    /**
	     * Raw list whose elements are cast to FreeText on access. It stays null until addNotes
	     * runs or the response reader fills it.
	     */
	    private java.util.ArrayList notes;

	/**
	 * Null means the TicketingInfo element was absent. The marshal methods then write nothing for
	 * it.
	 */
	private TicketingInfo ticketingInfo;
	private TPA_Extension_PricedIntinerary tpaExtensions;
	
	public AirItinerary getAirItinerary() {
		return airItinerary;
	}
	public AirItineraryPricingInfo getAirItineraryPricingInfo() {
		return airItineraryPricingInfo;
	}
	public Integer getSequenceNumber() {
		return sequenceNumber;
	}
	public void setAirItinerary(AirItinerary airItinerary) {
		this.airItinerary = airItinerary;
	}
	public void setAirItineraryPricingInfo(
			AirItineraryPricingInfo airItineraryPricingInfo) {
		this.airItineraryPricingInfo = airItineraryPricingInfo;
	}
	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
	public String getOriginDestinationRPH() {
		return originDestinationRPH;
	}
	public void setOriginDestinationRPH(String originDestinationRPH) {
		this.originDestinationRPH = originDestinationRPH;
	}
	/**
	 * A null list counts as zero notes, so callers can loop from 0 to this size without a null
	 * check.
	 */
	public int getNotesSize()
        {
            if (notes == null) {
                return 0;
            } else {
                return notes.size();
            }
        }

        /**
         * A null list throws IndexOutOfBoundsException with no message, just as an out-of-range
         * index on an existing list does. Check getNotesSize first.
         */
        public FreeText getNotesAt(int index)
        {
            if (notes == null) {
                throw new IndexOutOfBoundsException();
            } else {
                return (FreeText) notes.get(index);
            }
        }

        /**
         * Creates the list on the first call, then appends a new empty FreeText and returns it for
         * the caller to fill. For example, two calls on a fresh object leave getNotesSize at 2.
         */
        public FreeText addNotes()
        {
            if (notes == null) {
                notes = new ArrayList();
            }
            FreeText note = new FreeText();
            if(notes.add(note)) {
                return note;
            }
            else
            {
                return null;
            }
        }

        /**
         * Later notes shift down one place. For example, removing index 0 from [a, b] returns a
         * and leaves [b]. The list stays non-null even when it becomes empty.
         */
        public FreeText removeNote(int index)
        {
            if (notes == null) {
                throw new IndexOutOfBoundsException();
            } else {
                return (FreeText) notes.remove(index);
            }
}



	public void setTicketingInfo(TicketingInfo ticketingInfo) {
		this.ticketingInfo = ticketingInfo;
	}


	public TicketingInfo getTicketingInfo() {
		return ticketingInfo;
	}
	public void setTpaExtensions(TPA_Extension_PricedIntinerary tpaExtensionPricedIntinerary)
	{
		this.tpaExtensions=tpaExtensionPricedIntinerary;
	}
	
	public TPA_Extension_PricedIntinerary getTpaExtensions(){
		return tpaExtensions;
	}
	/**
	 * Combines all seven fields in a fixed order with multiplier 31, counting a null field as 0.
	 * The fields are mutable, so changing one after the object is stored in a hash-based
	 * collection changes its hash and the collection can no longer find it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((airItinerary == null) ? 0 : airItinerary.hashCode());
		result =
				prime
						* result
						+ ((airItineraryPricingInfo == null) ? 0
								: airItineraryPricingInfo.hashCode());
		result = prime * result + ((notes == null) ? 0 : notes.hashCode());
		result =
				prime
						* result
						+ ((originDestinationRPH == null) ? 0
								: originDestinationRPH.hashCode());
		result =
				prime * result
						+ ((sequenceNumber == null) ? 0 : sequenceNumber.hashCode());
		result =
				prime * result
						+ ((ticketingInfo == null) ? 0 : ticketingInfo.hashCode());
		result =
				prime * result
						+ ((tpaExtensions == null) ? 0 : tpaExtensions.hashCode());
		return result;
	}
	/**
	 * Needs an exact class match, so a subclass instance never equals a PricedItinerary. A null
	 * notes list and an empty one compare unequal, although getNotesSize returns 0 for both.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PricedItinerary other = (PricedItinerary) obj;
		if (airItinerary == null) {
			if (other.airItinerary != null)
				return false;
		} else if (!airItinerary.equals(other.airItinerary))
			return false;
		if (airItineraryPricingInfo == null) {
			if (other.airItineraryPricingInfo != null)
				return false;
		} else if (!airItineraryPricingInfo.equals(other.airItineraryPricingInfo))
			return false;
		if (notes == null) {
			if (other.notes != null)
				return false;
		} else if (!notes.equals(other.notes))
			return false;
		if (originDestinationRPH == null) {
			if (other.originDestinationRPH != null)
				return false;
		} else if (!originDestinationRPH.equals(other.originDestinationRPH))
			return false;
		if (sequenceNumber == null) {
			if (other.sequenceNumber != null)
				return false;
		} else if (!sequenceNumber.equals(other.sequenceNumber))
			return false;
		if (ticketingInfo == null) {
			if (other.ticketingInfo != null)
				return false;
		} else if (!ticketingInfo.equals(other.ticketingInfo))
			return false;
		if (tpaExtensions == null) {
			if (other.tpaExtensions != null)
				return false;
		} else if (!tpaExtensions.equals(other.tpaExtensions))
			return false;
		return true;
	}
/**
 * Generated JiBX binding creation method
 */
public static PricedItinerary JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(PricedItinerary a1_inst, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	// Reuses the instance the caller passes in and creates one with the no-argument constructor
	// only when none is given.
	if (a1_inst == null) {
		a1_inst = new PricedItinerary();
	}
	return a1_inst;
}

/**
 * Generated JiBX binding unmarshalling method
 */
public static PricedItinerary JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(PricedItinerary a1_inst, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	// Keeps the instance on the context's object stack while nested elements are read. The
	// popObject at the end must match this push. Notes, sequenceNumber and originDestinationRPH
	// are left as they were.
	ctx.pushTrackedObject(a1_inst);
	// Called without the isPresent check that the response reader uses, so an AirItinerary element
	// is expected at this point.
	a1_inst.airItinerary = (AirItinerary) ((IUnmarshallingContext) ctx).getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary").unmarshal(a1_inst.airItinerary, ctx);
	// required AirItineraryPricingInfo wrapper element
	ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AirItineraryPricingInfo");
	// The existing pricing object goes through newinstance, so a reused PricedItinerary keeps its
	// AirItineraryPricingInfo object and has it refilled.
	a1_inst.airItineraryPricingInfo = AirItineraryPricingInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(AirItineraryPricingInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(a1_inst.airItineraryPricingInfo, ctx), ctx);
	ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AirItineraryPricingInfo");
	// optional TicketingInfo element, attributes only
	if (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "TicketingInfo")) {
		ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "TicketingInfo");
		// Attributes are read after parseToStartTag and before parsePastStartTag, while the parser
		// is still at the start tag. The end tag is consumed right after, so the element is read
		// as carrying no content.
		a1_inst.ticketingInfo = TicketingInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(TicketingInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(a1_inst.ticketingInfo, ctx), ctx);
		ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TicketingInfo");
		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TicketingInfo");
	} else {
		// Cleared when the element is absent, so a reused instance does not keep ticketing data
		// from an earlier read.
		a1_inst.ticketingInfo = (TicketingInfo) null;
	}
	// optional TPA_Extensions wrapper element
	if (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "TPA_Extensions")) {
		ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TPA_Extensions");
		a1_inst.tpaExtensions = TPA_Extension_PricedIntinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_2_0(TPA_Extension_PricedIntinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_2_0(a1_inst.tpaExtensions, ctx), ctx);
		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TPA_Extensions");
	} else {
		// Cleared for the same reason as ticketingInfo when TPA_Extensions is missing.
		a1_inst.tpaExtensions = (TPA_Extension_PricedIntinerary) null;
	}
	ctx.popObject();
	return a1_inst;
}

/**
 * Generated binding unmarshalling interface method
 *
 * @exception JiBXException if error during unmarshalling
 */
public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
  // Looks up the unmarshaller under the same name that JiBX_getName returns and passes this as the
  // target, so the fields are filled in place.
  ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.PricedItinerary").unmarshal(this, ctx);
}

/**
 * This name is the key that the interface methods use to find this class's marshaller and
 * unmarshaller.
 */
public String JiBX_getName() {
  return "com.dalrotia.ocg.otamodel.air.common.PricedItinerary";
}

/**
 * Generated JiBX binding marshalling method
 */
public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(PricedItinerary a1_inst, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	// Writes the elements in the same order the matching reader expects them, so the output can be
	// read back. Notes, sequenceNumber and originDestinationRPH are not written.
	ctx.pushObject(a1_inst);
	((IMarshallingContext) ctx).getMarshaller("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary").marshal(a1_inst.airItinerary, ctx);
	// Declares namespace index 3 with an empty prefix on this element, which makes it the default
	// namespace for the pricing content.
	ctx.startTagNamespaces(3, "AirItineraryPricingInfo", new int[] {3}, new String[] {""}).closeStartContent();
	// Called without a null check on airItineraryPricingInfo, unlike the two optional elements
	// below.
	AirItineraryPricingInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a1_inst.airItineraryPricingInfo, ctx);
	ctx.endTag(3, "AirItineraryPricingInfo");
	if (a1_inst.ticketingInfo != null) {
		TicketingInfo a2_inst = a1_inst.ticketingInfo;
		// Attributes are written before the start tag is closed as empty, which matches the
		// reader's attributes-only handling.
		ctx.startTagAttributes(3, "TicketingInfo");
  TicketingInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(a2_inst, ctx);
		ctx.closeStartEmpty();
	}
	if (a1_inst.tpaExtensions != null) {
		TPA_Extension_PricedIntinerary a2_inst = a1_inst.tpaExtensions;
		// The extension block gets a wrapper element, and its content comes from the extension
		// class's own marshal method.
		ctx.startTag(3, "TPA_Extensions");
		TPA_Extension_PricedIntinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_2_0(a2_inst, ctx);
		ctx.endTag(3, "TPA_Extensions");
	}
	// Matches the pushObject at the start of this method.
	ctx.popObject();
}

/**
 * Generated binding marshalling interface method
 *
 * @exception JiBXException if error during marshalling
 */
public void marshal(IMarshallingContext ctx) throws JiBXException {
  ctx.getMarshaller("com.dalrotia.ocg.otamodel.air.common.PricedItinerary").marshal(this, ctx);
}

/**
 * Generated JiBX binding unmarshalling method
 */
public static PricedItinerary JiBX_OTA_AirLowFareSearchRS_binding_unmarshalAttr_1_0(PricedItinerary a1_inst, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	// Reads only the two attributes, so it runs while the parser is at the PricedItinerary start
	// tag.
	ctx.pushTrackedObject(a1_inst);
	String s;
	s = ctx.attributeText(null, "SequenceNumber", null);
	// A missing attribute gives null. Otherwise the text is parsed as an integer: "3" becomes 3,
	// and non-numeric text such as "x" throws NumberFormatException.
	a1_inst.sequenceNumber = s == null ? null : new Integer(s);
	// Stored as the raw attribute text, or null when the attribute is absent.
	a1_inst.originDestinationRPH = ctx.attributeText(null, "OriginDestinationRPH", null);
	ctx.popObject();
	return a1_inst;
}

/**
 * Generated JiBX binding unmarshalling method
 */
public static PricedItinerary JiBX_OTA_AirLowFareSearchRS_binding_unmarshal_1_0(PricedItinerary a1_inst, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	// Reads the element content of the response form. TicketingInfo and tpaExtensions are not
	// touched here.
	ctx.pushObject(a1_inst);
	// The isPresent check lets the itinerary be optional here, and it is set to null when absent.
	a1_inst.airItinerary = !((IUnmarshallingContext) ctx).getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary").isPresent(ctx) ? null : (AirItinerary) ((IUnmarshallingContext) ctx).getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary").unmarshal(a1_inst.airItinerary, ctx);
	// optional AirItineraryPricingInfo element with attributes and content
	if (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "AirItineraryPricingInfo")) {
		ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "AirItineraryPricingInfo");
		// Pricing info is split across two bindings: the common binding reads its attributes at
		// the start tag, then another binding reads its content.
		a1_inst.airItineraryPricingInfo = AirItineraryPricingInfo.JiBX_OTA_Common_unmarshalAttr_1_0(AirItineraryPricingInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(a1_inst.airItineraryPricingInfo, ctx), ctx);
		ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AirItineraryPricingInfo");
		a1_inst.airItineraryPricingInfo = AirItineraryPricingInfo.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(a1_inst.airItineraryPricingInfo, ctx);
		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AirItineraryPricingInfo");
	} else {
		a1_inst.airItineraryPricingInfo = (AirItineraryPricingInfo) null;
	}
	// notes collection
	a1_inst.notes = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRS_binding_unmarshal_1_129(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(a1_inst.notes, ctx), ctx);
	ctx.popObject();
	return a1_inst;
}

/**
 * Generated JiBX binding unmarshalling method
 */
public static PricedItinerary JiBX_OTA_Common_unmarshal_1_0(PricedItinerary a1_inst, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	// Same sequence as the request reader, but every element is matched with a null namespace, and
	// the common binding's methods read the pricing info and extensions.
	ctx.pushTrackedObject(a1_inst);
	a1_inst.airItinerary = (AirItinerary) ((IUnmarshallingContext) ctx).getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary").unmarshal(a1_inst.airItinerary, ctx);
	// required AirItineraryPricingInfo wrapper element, no namespace
	ctx.parsePastStartTag(null, "AirItineraryPricingInfo");
	a1_inst.airItineraryPricingInfo = AirItineraryPricingInfo.JiBX_OTA_Common_unmarshal_1_1(AirItineraryPricingInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(a1_inst.airItineraryPricingInfo, ctx), ctx);
	ctx.parsePastCurrentEndTag(null, "AirItineraryPricingInfo");
	// optional TicketingInfo element, attributes only
	if (((IUnmarshallingContext) ctx).isAt(null, "TicketingInfo")) {
		ctx.parseToStartTag(null, "TicketingInfo");
		a1_inst.ticketingInfo = TicketingInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(TicketingInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(a1_inst.ticketingInfo, ctx), ctx);
		ctx.parsePastStartTag(null, "TicketingInfo");
		ctx.parsePastCurrentEndTag(null, "TicketingInfo");
	} else {
		// Cleared when absent, so a reused instance holds no stale ticketing data.
		a1_inst.ticketingInfo = (TicketingInfo) null;
	}
	// optional TPA_Extensions wrapper element
	if (((IUnmarshallingContext) ctx).isAt(null, "TPA_Extensions")) {
		ctx.parsePastStartTag(null, "TPA_Extensions");
		a1_inst.tpaExtensions = TPA_Extension_PricedIntinerary.JiBX_OTA_Common_unmarshal_2_0(TPA_Extension_PricedIntinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_2_0(a1_inst.tpaExtensions, ctx), ctx);
		ctx.parsePastCurrentEndTag(null, "TPA_Extensions");
	} else {
		a1_inst.tpaExtensions = (TPA_Extension_PricedIntinerary) null;
	}
	ctx.popObject();
	return a1_inst;
}

/**
 * Generated JiBX binding marshalling method
 */
public static void JiBX_OTA_Common_marshal_1_0(PricedItinerary a1_inst, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	// Mirrors the common reader. Every tag is written with namespace index 0, and no namespace is
	// declared on the pricing element.
	ctx.pushObject(a1_inst);
	((IMarshallingContext) ctx).getMarshaller("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary").marshal(a1_inst.airItinerary, ctx);
	ctx.startTag(0, "AirItineraryPricingInfo");
	AirItineraryPricingInfo.JiBX_OTA_Common_marshal_1_1(a1_inst.airItineraryPricingInfo, ctx);
	ctx.endTag(0, "AirItineraryPricingInfo");
	if (a1_inst.ticketingInfo != null) {
		TicketingInfo a2_inst = a1_inst.ticketingInfo;
		// Writes an empty element that carries only attributes, which the common reader consumes
		// without reading any content.
		ctx.startTagAttributes(0, "TicketingInfo");
  TicketingInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(a2_inst, ctx);
		ctx.closeStartEmpty();
	}
	if (a1_inst.tpaExtensions != null) {
		TPA_Extension_PricedIntinerary a2_inst = a1_inst.tpaExtensions;
		ctx.startTag(0, "TPA_Extensions");
		TPA_Extension_PricedIntinerary.JiBX_OTA_Common_marshal_2_0(a2_inst, ctx);
		ctx.endTag(0, "TPA_Extensions");
	}
	// Matches the pushObject at the start of this method.
	ctx.popObject();
}
/**
 * Generated JiBX binding factory list
 */
public static final String JiBX_bindingList =
	"|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory"
	+ "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory"
	+ "|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory"
	+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory"
	+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory"
	+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory"
	+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory"
	+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory"
	+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory"
	+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory"
	+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory"
	+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory"
	+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory"
	+ "|";

	/**
	 * Returns the fully qualified name of this class, the same string JiBX_getName gives.
	 */
	public String JiBX_className() {
		return "com.dalrotia.ocg.otamodel.air.common.PricedItinerary";
	}
}
