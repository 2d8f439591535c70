package com.dalrotia.ocg.otamodel.common.location;
import com.dalrotia.jcp.objectmodel.ruleservice.TravelSectorEnum;
import com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion;
import com.dalrotia.ocg.otamodel.air.common.AirReservation;
import com.dalrotia.ocg.otamodel.air.common.PricedItinerary;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.AirPreferences;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.AirTravelerAvail;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity;
import com.dalrotia.ocg.otamodel.air.lc2a.Apis;
import com.dalrotia.ocg.otamodel.air.lc2a.ApisAddress;
import com.dalrotia.ocg.otamodel.air.lc2a.ApisDocument;
import com.dalrotia.ocg.otamodel.common.FreeText;
import com.dalrotia.ocg.otamodel.common.UniqueId;
import com.dalrotia.ocg.otamodel.common.company.CompanyPreferences;
import com.dalrotia.ocg.otamodel.common.transport.OriginDestinationInformation;

import org.jibx.runtime.IMarshallable;

// JiBX binding helpers that unmarshal and marshal lists of air reservations, priced
// itineraries, search preferences, traveler details and APIS data for the air
// low-fare messages.
public abstract class JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
{
    //
    // Unmarshalling utility method(s) (for collections).
    //
    public static java.util.ArrayList
        JiBX_OTA_AirBookRS_binding_unmarshal_1_120
        (java.util.ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Items are appended to the list the caller passes in, and that same list is returned.
        // Nothing is cleared, so earlier contents stay ahead of the new items. Reading stops at
        // the first sibling that is not an AirReservation in the OTA namespace, and if there is
        // none the list comes back unchanged.
        java.util.ArrayList list = coll;
        // The list stays on the context's object stack while its items are read. Each push here
        // must be matched by the popObject before the return.
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "AirReservation")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "AirReservation");
            // Attributes are read after parseToStartTag and before parsePastStartTag because they
            // are only reachable while the parser sits on the start tag. Child content is read
            // only after moving past it.
            AirReservation obj1 = AirReservation.
                    JiBX_OTA_AirBookRS10a_binding_newinstance_1_0(null, ctx);
            obj1 = AirReservation.
                    JiBX_OTA_AirBookRS_binding_unmarshalAttr_1_0(obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "AirReservation");
            obj1 = AirReservation.
                    JiBX_OTA_AirBookRS_binding_unmarshal_1_0(obj1, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "AirReservation");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirBookRS_binding_marshal_1_120
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Each item writes its own element through IMarshallable, so any entry that does not
        // implement it fails with ClassCastException. The size is taken once before the loop, so
        // the list must not change while it is being written.
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            IMarshallable obj1 = (IMarshallable)list.get(i);
            obj1.marshal(ctx);
        }
        ctx.popObject();
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirBookRS_binding_marshal_1_121
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            UniqueId obj1 = (UniqueId)list.get(i);
            // This is an attribute-only element. closeStartEmpty writes it as an empty tag, so no
            // content or end tag follows. Namespace index 3 is both the element's namespace and
            // the one declared with an empty prefix, which makes it the default namespace on every
            // element written.
            ctx.startTagNamespaces(3, "BookingReferenceID", new int[]{3},
                    new String[]{""});
            UniqueId.JiBX_OTA_AirBookRS_binding_marshalAttr_1_3(obj1,
                    ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirBookRS_binding_marshal_1_122
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            UniqueId obj1 = (UniqueId)list.get(i);
            ctx.startTagNamespaces(3, "BookingReferenceID", new int[]{3},
                    new String[]{""});
            // Unlike the method above, this variant writes the attributes through a different
            // binding and then child content. The start tag is therefore closed for content, and
            // an explicit end tag is needed.
            UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartContent();
            UniqueId.JiBX_OTA_AirBookRQ_binding_marshal_1_2(obj1, ctx);
            ctx.endTag(3, "BookingReferenceID");
        }
        ctx.popObject();
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirBookRS_binding_marshal_1_123
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            AirReservation obj1 = (AirReservation)list.get(i);
            ctx.startTagNamespaces(3, "AirReservation", new int[]{3},
                    new String[]{""});
            // Attributes must go out before closeStartContent, and the content must come before
            // endTag, or the tag structure breaks.
            AirReservation.JiBX_OTA_AirBookRS_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartContent();
            AirReservation.JiBX_OTA_AirBookRS_binding_marshal_1_0(obj1, ctx);
            ctx.endTag(3, "AirReservation");
        }
        ctx.popObject();
    }

    //
    // Unmarshalling utility method(s) (for lists).
    //
    public static java.util.List
        JiBX_OTA_AirPriceRS10a_binding_unmarshal_1_123
        (java.util.List coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        java.util.List list = coll;
        ctx.pushTrackedObject(list);
        // Detection and reading are both left to the unmarshaller registered under the
        // PricedItinerary class name. Passing null asks it to build a fresh instance for each
        // element.
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).
                getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.PricedItinerary").
                isPresent(ctx)) {
            PricedItinerary obj1 = (PricedItinerary)((org.jibx.runtime.impl.UnmarshallingContext)ctx).
                    getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.PricedItinerary").
                    unmarshal(null, ctx);
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Marshalling utility method(s) (for lists).
    //
    public static void JiBX_OTA_AirPriceRS10a_binding_marshal_1_123
        (java.util.List list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        ctx.pushObject(list);
        // The list's own iterator is used, so any List implementation works. The standard
        // fail-fast lists throw ConcurrentModificationException if they are changed while being
        // written.
        java.util.Iterator iter = list.iterator();
        while (iter.hasNext()) {
            PricedItinerary obj1 = (PricedItinerary)iter.next();
            ((org.jibx.runtime.impl.MarshallingContext)ctx).
                    getMarshaller("com.dalrotia.ocg.otamodel.air.common.PricedItinerary").
                    marshal(obj1, ctx);
        }
        ctx.popObject();
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_124
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            OriginDestinationInformation obj1 = (OriginDestinationInformation)list.get(i);
            ctx.startTagNamespaces(3, "OriginDestinationInformation",
                    new int[]{3}, new String[]{""});
            // No attributes are written for OriginDestinationInformation, so the start tag is
            // closed for content straight away.
            ctx.closeStartContent();
            OriginDestinationInformation.JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_0(obj1, ctx);
            ctx.endTag(3, "OriginDestinationInformation");
        }
        ctx.popObject();
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_125
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            CompanyPreferences obj1 = (CompanyPreferences)list.get(i);
            ctx.startTagNamespaces(3, "VendorPref", new int[]{3},
                    new String[]{""});
            CompanyPreferences.JiBX_OTA_AirLowFareSearchRQ_binding_marshalAttr_2_0(obj1, ctx);
            // VendorPref carries only attributes and is always written as an empty element.
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_126
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            AirPreferences obj1 = (AirPreferences)list.get(i);
            ctx.startTagNamespaces(3, "CabinPref", new int[]{3},
                    new String[]{""});
            AirPreferences.JiBX_OTA_AirLowFareSearchRQ_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_127
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            PassengerTypeQuantity obj1 = (PassengerTypeQuantity)list.get(i);
            ctx.startTagNamespaces(3, "PassengerTypeQuantity", new int[]{3},
                    new String[]{""});
            PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_128
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            AirTravelerAvail obj1 = (AirTravelerAvail)list.get(i);
            ctx.startTagNamespaces(3, "AirTravelerAvail", new int[]{3},
                    new String[]{""});
            // AirTravelerAvail has no attributes, so its start tag is closed at once and all data
            // goes into child content.
            ctx.closeStartContent();
            AirTravelerAvail.JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_0(obj1, ctx);
            ctx.endTag(3, "AirTravelerAvail");
        }
        ctx.popObject();
    }

    //
    // Unmarshalling utility method(s) (for lists).
    //
    public static java.util.List
        JiBX_RulesRetrieveRequest_unmarshal_1_128
        (java.util.List coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        java.util.List list = coll;
        ctx.pushTrackedObject(list);
        // SearchType is matched with no namespace, unlike the OTA elements elsewhere in this
        // class.
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).
                isAt(null, "SearchType")) {
            ctx.parseToStartTag(null, "SearchType");
            String mapping1 = ctx.attributeText(null, "TravelSector");
            // A SearchType without a TravelSector attribute adds null to the list, so code reading
            // the list must allow null entries.
            TravelSectorEnum obj1 = mapping1 == null ? null :
                    Conversion.deserializeTravelSectorEnum(mapping1);
            // Only the TravelSector attribute is taken from SearchType; nothing inside the element
            // is stored.
            ctx.parsePastStartTag(null, "SearchType");
            ctx.parsePastCurrentEndTag(null, "SearchType");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Marshalling utility method(s) (for lists).
    //
    public static void JiBX_RulesRetrieveRequest_marshal_1_128
        (java.util.List list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        ctx.pushObject(list);
        java.util.Iterator iter = list.iterator();
        while (iter.hasNext()) {
            TravelSectorEnum obj1 = (TravelSectorEnum)iter.next();
            // SearchType is written as a namespace-less element with attributes only, mirroring
            // the form read above.
            ctx.startTagAttributes(0, "SearchType");
            // attribute returns the context to chain on, so the result is assigned back to ctx.
            ctx = ctx.attribute(0, "TravelSector",
                    Conversion.serializeTravelSectorEnum(obj1));
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    //
    // Unary unmarshalling test method.
    //
    public static boolean JiBX_HotelRule_test_1_128
        (org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // This lets a caller check for an AddressLine before calling the list reader below, which
        // would otherwise just return its list unchanged.
        return ctx.isAt(null, "AddressLine");
    }

    //
    // Unmarshalling utility method(s) (for lists).
    //
    public static java.util.List
        JiBX_HotelRule_unmarshal_1_128
        (java.util.List coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        java.util.List list = coll;
        ctx.pushTrackedObject(list);
        while (ctx.isAt(null, "AddressLine")) {
            String obj1;
            // Each AddressLine element contributes its text content as one string, in document
            // order.
            obj1 = ctx.parseElementText(null, "AddressLine");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Marshalling utility method(s) (for lists).
    //
    public static void JiBX_HotelRule_marshal_1_128
        (java.util.List list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        ctx.pushObject(list);
        java.util.Iterator iter = list.iterator();
        while (iter.hasNext()) {
            String obj1 = (String)iter.next();
            // Each string becomes a text-only AddressLine element. The context returned by element
            // is kept for the next call.
            ctx = ctx.element(0, "AddressLine", obj1);
        }
        ctx.popObject();
    }

    //
    // Unmarshalling utility method(s) (for collections).
    //
    public static java.util.ArrayList
        JiBX_OTA_AirLowFareSearchRS_binding_unmarshal_1_128
        (java.util.ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        java.util.ArrayList list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "Error")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Error");
            // Error is fully qualified so that it does not resolve to java.lang.Error.
            com.dalrotia.ocg.otamodel.common.Error obj1 = com.dalrotia.ocg.otamodel.common.Error.
                    JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            obj1 = com.dalrotia.ocg.otamodel.common.Error.
                    JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Error");
            obj1 = com.dalrotia.ocg.otamodel.common.Error.
                    JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(obj1, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "Error");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Unmarshalling utility method(s) (for collections).
    //
    public static java.util.ArrayList
        JiBX_OTA_AirLowFareSearchRS_binding_unmarshal_1_129
        (java.util.ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        java.util.ArrayList list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "Notes")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Notes");
            FreeText obj1 = FreeText.
                    JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            // Notes are read into FreeText with the 1_1 attribute and content readers, not the 1_0
            // ones used for the other types here.
            obj1 = FreeText.
                    JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Notes");
            obj1 = FreeText.
                    JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(obj1, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "Notes");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Unmarshalling utility method(s) (for lists).
    //
    public static java.util.List
        JiBX_OTA_AirLowFareSearchRS_binding_unmarshal_1_130
        (java.util.List coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        java.util.List list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "PricedItinerary")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "PricedItinerary");
            PricedItinerary obj1 = PricedItinerary.
                    JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            // The instance is created through the low-fare request binding, but its attributes and
            // content are read through the response binding.
            obj1 = PricedItinerary.
                    JiBX_OTA_AirLowFareSearchRS_binding_unmarshalAttr_1_0(obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "PricedItinerary");
            obj1 = PricedItinerary.
                    JiBX_OTA_AirLowFareSearchRS_binding_unmarshal_1_0(obj1, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "PricedItinerary");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Marshalling utility method(s) (for lists).
    //
    public static void JiBX_OTA_ProfileRulesRetrieveRQ_binding_marshal_1_131
        (java.util.List list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        ctx.pushObject(list);
        java.util.Iterator iter = list.iterator();
        while (iter.hasNext()) {
            TravelSectorEnum obj1 = (TravelSectorEnum)iter.next();
            // This is the same SearchType list as above, but written in namespace index 3 with a
            // default-namespace declaration rather than without a namespace.
            ctx.startTagNamespaces(3, "SearchType", new int[]{3},
                    new String[]{""});
            ctx = ctx.attribute(0, "TravelSector",
                    Conversion.serializeTravelSectorEnum(obj1));
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    //
    // Unary unmarshalling test method.
    //
    public static boolean JiBX_AirAdditionalInfoRS10a_binding_test_1_131
        (org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Returns true when the parser is at an APIS element in the OTA namespace, so a caller can
        // tell whether that optional section is present.
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "APIS");
    }

    //
    // Unmarshalling utility method(s) (for collections).
    //
    public static java.util.ArrayList
        JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_131
        (java.util.ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        java.util.ArrayList list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "Info")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Info");
            // Info carries only attributes. After moving past its start tag the reader goes
            // straight to its end tag, so nothing inside Info is stored.
            ApisDocument.Info obj1 = ApisDocument.Info.
                    JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(null, ctx);
            obj1 = ApisDocument.Info.
                    JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Info");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "Info");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Unmarshalling utility method(s) (for collections).
    //
    public static java.util.ArrayList
        JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_132
        (java.util.ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        java.util.ArrayList list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "Document")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Document");
            ApisDocument obj1 = ApisDocument.
                    JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(null, ctx);
            obj1 = ApisDocument.
                    JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Document");
            obj1 = ApisDocument.
                    JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(obj1, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "Document");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Unmarshalling utility method(s) (for collections).
    //
    public static java.util.ArrayList
        JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_133
        (java.util.ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        java.util.ArrayList list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "Address")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Address");
            // As with Info, only the attributes of Address are kept.
            ApisAddress obj1 = ApisAddress.
                    JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(null, ctx);
            obj1 = ApisAddress.
                    JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Address");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "Address");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Unmarshalling utility method(s) (for collections).
    //
    public static java.util.ArrayList
        JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_134
        (java.util.ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        java.util.ArrayList list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "PTC")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PTC");
            // Each PTC contributes only its Code attribute, and a PTC without Code adds a null
            // entry.
            String obj1 = ctx.attributeText(null, "Code");
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PTC");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "PTC");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Unmarshalling utility method(s) (for collections).
    //
    public static java.util.ArrayList
        JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_135
        (java.util.ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        java.util.ArrayList list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "APIS")) {
            // No attributes are read for APIS, so the parser moves straight past its start tag
            // without stopping on it first.
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "APIS");
            Apis obj1 = Apis.
                    JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(null, ctx);
            obj1 = Apis.
                    JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(obj1, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "APIS");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Unary unmarshalling test method.
    //
    public static boolean JiBX_AirAdditionalInfoRS10a_binding_test_1_135
        (org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Returns true only when the parser is at an MOP element in the OTA namespace.
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "MOP");
    }

    //
    // Unary unmarshalling test method.
    //
    public static boolean JiBX_AirAdditionalInfoRS10a_binding_test_1_136
        (org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Returns true only when the parser is at a SupportedCard element in the OTA namespace.
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "SupportedCard");
    }

}
