package com.dalrotia.ocg.otamodel.common.location;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.FlightSegment;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.OriginDestinationOption;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.PTC_FareBreakdown;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.AirTraveler;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.OtherServiceInfo;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.SeatRequest;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.SpecialReqDetails;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.SpecialServiceRequest;
import com.dalrotia.ocg.otamodel.common.FreeText;
import com.dalrotia.ocg.otamodel.common.payment.PaymentDetail;
import com.dalrotia.ocg.otamodel.common.person.Document;
import com.dalrotia.ocg.otamodel.common.transport.Equipment;

import java.util.ArrayList;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Static helpers that read and write repeated XML elements to and from ArrayList fields. Unmarshal
 * methods append to the list they are given and return that same list; marshal methods write one
 * element per entry, in list order.
 */
public abstract class JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter {

    public static ArrayList JiBX_OTA_Common_unmarshal_1_60 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        // Items are read only while the next element is OriginDestinationOption. With none present
        // the list comes back unchanged, and entries already in the list stay ahead of the new
        // ones.
        while (((IUnmarshallingContext)ctx).isAt(null, "OriginDestinationOption")) {
            // This element is read for child content only, so the parser goes straight past the
            // start tag with no attribute step.
            ctx.parsePastStartTag(null, "OriginDestinationOption");
            OriginDestinationOption item = OriginDestinationOption.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            // The object returned here, not the one passed in, is what gets added to the list.
            item = OriginDestinationOption.JiBX_OTA_Common_unmarshal_1_0(item, ctx);
            ctx.parsePastCurrentEndTag(null, "OriginDestinationOption");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    public static void JiBX_OTA_Common_marshal_1_60 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type Equipment using item name "Equipment"
        ctx.pushObject(list);
        // The size is read once, so the list must not change while it is being written.
        for (int i = 0, size = list.size(); i < size; i++) {
            // Every entry must be an Equipment, or the cast throws ClassCastException.
            Equipment item = (Equipment)list.get(i);
            // All attributes must be written between startTagAttributes and closeStartEmpty; each
            // entry becomes one element with no content.
            ctx.startTagAttributes(0, "Equipment");
            Equipment.JiBX_OTA_Common_marshalAttr_1_0(item, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_61 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type FreeText using item name "Comment"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            FreeText item = (FreeText)list.get(i);
            ctx.startTagAttributes(0, "Comment");
            FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1(item, ctx);
            // closeStartContent ends the start tag so child content can follow, and no attribute
            // can be added after it.
            ctx.closeStartContent();
            FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_1(item, ctx);
            ctx.endTag(0, "Comment");
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_62 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type FlightSegment using item name "FlightSegment"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            FlightSegment item = (FlightSegment)list.get(i);
            ctx.startTagAttributes(0, "FlightSegment");
            FlightSegment.JiBX_OTA_Common_marshalAttr_1_0(item, ctx);
            ctx.closeStartContent();
            FlightSegment.JiBX_OTA_Common_marshal_1_0(item, ctx);
            ctx.endTag(0, "FlightSegment");
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_63 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type OriginDestinationOption using item name "OriginDestinationOption"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            OriginDestinationOption item = (OriginDestinationOption)list.get(i);
            // startTag is used with no attribute step because this element is written with content
            // only.
            ctx.startTag(0, "OriginDestinationOption");
            OriginDestinationOption.JiBX_OTA_Common_marshal_1_0(item, ctx);
            ctx.endTag(0, "OriginDestinationOption");
        }
        ctx.popObject();
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_63 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "PaymentDetail")) {
            // Stopping on the start tag lets unmarshalAttr read the attributes before the parser
            // moves on into the child content.
            ctx.parseToStartTag(null, "PaymentDetail");
            PaymentDetail item = PaymentDetail.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            item = PaymentDetail.JiBX_OTA_Common_unmarshalAttr_1_0(item, ctx);
            ctx.parsePastStartTag(null, "PaymentDetail");
            item = PaymentDetail.JiBX_OTA_Common_unmarshal_1_0(item, ctx);
            ctx.parsePastCurrentEndTag(null, "PaymentDetail");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Checks whether an optional FreeText item follows, using the same FreeText test as the loop
     * in JiBX_OTA_Common_unmarshal_1_64 so both agree.
     */
    public static boolean JiBX_OTA_Common_test_1_63 (UnmarshallingContext ctx) throws JiBXException {
        // Test optional item
            return FreeText.JiBX_OTA_Common_test_1_1(ctx);
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_64 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        // This loop parses no tags itself, so each unmarshal call must consume the item the test
        // matched; otherwise the test stays true and the loop never ends.
        while (FreeText.JiBX_OTA_Common_test_1_1(ctx)) {
            FreeText item = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            item = FreeText.JiBX_OTA_Common_unmarshal_1_1(item, ctx);
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    public static void JiBX_OTA_Common_marshal_1_64 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type PaymentDetail using item name "PaymentDetail"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            PaymentDetail item = (PaymentDetail)list.get(i);
            ctx.startTagAttributes(0, "PaymentDetail");
            PaymentDetail.JiBX_OTA_Common_marshalAttr_1_0(item, ctx);
            ctx.closeStartContent();
            PaymentDetail.JiBX_OTA_Common_marshal_1_0(item, ctx);
            ctx.endTag(0, "PaymentDetail");
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_65 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type FreeText
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            FreeText item = (FreeText)list.get(i);
            // No tag is written by this loop itself; the FreeText marshal call is the only output
            // for each entry.
            FreeText.JiBX_OTA_Common_marshal_1_1(item, ctx);
        }
        ctx.popObject();
    }

    /**
     * True while the next element is a Document, the same condition that drives the loop in
     * JiBX_OTA_Common_unmarshal_1_65.
     */
    public static boolean JiBX_OTA_Common_test_1_65 (UnmarshallingContext ctx) throws JiBXException {
        // Test element iterator
            return ctx.isAt(null, "Document");
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_65 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (ctx.isAt(null, "Document")) {
            ctx.parseToStartTag(null, "Document");
            Document item = Document.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            item = Document.JiBX_OTA_Common_unmarshalAttr_1_0(item, ctx);
            // Only attributes are read; the parser moves from the start tag straight to the end
            // tag, so no child content of a Document is kept.
            ctx.parsePastStartTag(null, "Document");
            ctx.parsePastCurrentEndTag(null, "Document");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_66 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "AirTraveler")) {
            ctx.parseToStartTag(null, "AirTraveler");
            AirTraveler item = AirTraveler.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            item = AirTraveler.JiBX_OTA_Common_unmarshalAttr_1_0(item, ctx);
            ctx.parsePastStartTag(null, "AirTraveler");
            item = AirTraveler.JiBX_OTA_Common_unmarshal_1_0(item, ctx);
            ctx.parsePastCurrentEndTag(null, "AirTraveler");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    /**
     * True while the next element is SpecialReqDetails, the same condition as the loop in
     * JiBX_OTA_Common_unmarshal_1_71.
     */
    public static boolean JiBX_OTA_Common_test_1_66 (UnmarshallingContext ctx) throws JiBXException {
        // Test element iterator
            return ctx.isAt(null, "SpecialReqDetails");
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_67 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "SeatRequest")) {
            ctx.parseToStartTag(null, "SeatRequest");
            SeatRequest item = SeatRequest.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            item = SeatRequest.JiBX_OTA_Common_unmarshalAttr_1_0(item, ctx);
            ctx.parsePastStartTag(null, "SeatRequest");
            // As with Document, only attributes are kept for a SeatRequest.
            ctx.parsePastCurrentEndTag(null, "SeatRequest");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_68 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "SpecialServiceRequest")) {
            ctx.parseToStartTag(null, "SpecialServiceRequest");
            SpecialServiceRequest item = SpecialServiceRequest.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            item = SpecialServiceRequest.JiBX_OTA_Common_unmarshalAttr_1_0(item, ctx);
            ctx.parsePastStartTag(null, "SpecialServiceRequest");
            ctx.parsePastCurrentEndTag(null, "SpecialServiceRequest");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_69 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "TravelerRefNumber")) {
            // The parser stops on the start tag rather than past it, because the RPH attribute can
            // only be read while it is positioned there.
            ctx.parseToStartTag(null, "TravelerRefNumber");
            Integer item;
            String text = ctx.attributeText(null, "RPH");
            // A missing RPH attribute still adds an entry, a null, so the list keeps one entry per
            // TravelerRefNumber element. Text "2" becomes 2, while non-numeric text throws
            // NumberFormatException, which is unchecked and is not wrapped in a JiBXException.
            item = (text == null ? null : new Integer(text));
            ctx.parsePastStartTag(null, "TravelerRefNumber");
            ctx.parsePastCurrentEndTag(null, "TravelerRefNumber");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_70 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "OtherServiceInformation")) {
            // Only child content is read for this element, so there is no stop on the start tag.
            ctx.parsePastStartTag(null, "OtherServiceInformation");
            OtherServiceInfo item = OtherServiceInfo.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            item = OtherServiceInfo.JiBX_OTA_Common_unmarshal_1_0(item, ctx);
            ctx.parsePastCurrentEndTag(null, "OtherServiceInformation");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_71 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "SpecialReqDetails")) {
            ctx.parsePastStartTag(null, "SpecialReqDetails");
            SpecialReqDetails item = SpecialReqDetails.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            item = SpecialReqDetails.JiBX_OTA_Common_unmarshal_1_0(item, ctx);
            ctx.parsePastCurrentEndTag(null, "SpecialReqDetails");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    public static void JiBX_OTA_Common_marshal_1_71 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type Document using item name "Document"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            Document item = (Document)list.get(i);
            ctx.startTagAttributes(0, "Document");
            Document.JiBX_OTA_Common_marshalAttr_1_0(item, ctx);
            // Document is written as a self-closing element holding only attributes, which matches
            // the unmarshal side that reads no content.
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_72 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type AirTraveler using item name "AirTraveler"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            AirTraveler item = (AirTraveler)list.get(i);
            ctx.startTagAttributes(0, "AirTraveler");
            AirTraveler.JiBX_OTA_Common_marshalAttr_1_0(item, ctx);
            ctx.closeStartContent();
            AirTraveler.JiBX_OTA_Common_marshal_1_0(item, ctx);
            ctx.endTag(0, "AirTraveler");
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_73 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type SeatRequest using item name "SeatRequest"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            SeatRequest item = (SeatRequest)list.get(i);
            ctx.startTagAttributes(0, "SeatRequest");
            SeatRequest.JiBX_OTA_Common_marshalAttr_1_0(item, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_74 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type SpecialServiceRequest using item name "SpecialServiceRequest"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            SpecialServiceRequest item = (SpecialServiceRequest)list.get(i);
            ctx.startTagAttributes(0, "SpecialServiceRequest");
            SpecialServiceRequest.JiBX_OTA_Common_marshalAttr_1_0(item, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_75 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type Integer using item name "TravelerRefNumber"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            // Every entry must be an Integer, or the cast throws ClassCastException.
            Integer item = (Integer)list.get(i);
            ctx.startTagAttributes(0, "TravelerRefNumber");
            // Each entry is written as the RPH attribute of its own TravelerRefNumber element, so
            // 2 is written as RPH="2".
            ctx.attribute(0, "RPH", item.toString());
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_76 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type OtherServiceInfo using item name "OtherServiceInformation"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            OtherServiceInfo item = (OtherServiceInfo)list.get(i);
            ctx.startTag(0, "OtherServiceInformation");
            OtherServiceInfo.JiBX_OTA_Common_marshal_1_0(item, ctx);
            ctx.endTag(0, "OtherServiceInformation");
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_77 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type SpecialReqDetails using item name "SpecialReqDetails"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            SpecialReqDetails item = (SpecialReqDetails)list.get(i);
            ctx.startTag(0, "SpecialReqDetails");
            SpecialReqDetails.JiBX_OTA_Common_marshal_1_0(item, ctx);
            ctx.endTag(0, "SpecialReqDetails");
        }
        ctx.popObject();
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_78 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "FareBasisCode")) {
            ctx.parseToStartTag(null, "FareBasisCode");
            // FareBasisCode is held as FreeText, so the element name comes only from the tags
            // parsed here, not from the item type.
            FreeText item = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            item = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(item, ctx);
            ctx.parsePastStartTag(null, "FareBasisCode");
            item = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(item, ctx);
            ctx.parsePastCurrentEndTag(null, "FareBasisCode");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_79 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "PTC_FareBreakdown")) {
            ctx.parseToStartTag(null, "PTC_FareBreakdown");
            PTC_FareBreakdown item = PTC_FareBreakdown.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            item = PTC_FareBreakdown.JiBX_OTA_Common_unmarshalAttr_1_0(item, ctx);
            ctx.parsePastStartTag(null, "PTC_FareBreakdown");
            item = PTC_FareBreakdown.JiBX_OTA_Common_unmarshal_1_0(item, ctx);
            ctx.parsePastCurrentEndTag(null, "PTC_FareBreakdown");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    public static void JiBX_OTA_Common_marshal_1_79 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type FreeText using item name "FareBasisCode"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            FreeText item = (FreeText)list.get(i);
            // The same FreeText calls as for Comment are used, so only the tag name here tells the
            // two lists apart on output.
            ctx.startTagAttributes(0, "FareBasisCode");
            FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1(item, ctx);
            ctx.closeStartContent();
            FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_1(item, ctx);
            ctx.endTag(0, "FareBasisCode");
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_80 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type PTC_FareBreakdown using item name "PTC_FareBreakdown"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            PTC_FareBreakdown item = (PTC_FareBreakdown)list.get(i);
            ctx.startTagAttributes(0, "PTC_FareBreakdown");
            PTC_FareBreakdown.JiBX_OTA_Common_marshalAttr_1_0(item, ctx);
            ctx.closeStartContent();
            PTC_FareBreakdown.JiBX_OTA_Common_marshal_1_0(item, ctx);
            ctx.endTag(0, "PTC_FareBreakdown");
        }
        ctx.popObject();
    }

    /**
     * Unlike the other tests here, this one names a namespace, so Telephone matches only in that
     * namespace.
     */
    public static boolean JiBX_OTA_AirBookRQ10a_binding_test_1_80 (UnmarshallingContext ctx) throws JiBXException {
        // Test element iterator
            return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Telephone");
    }

}
