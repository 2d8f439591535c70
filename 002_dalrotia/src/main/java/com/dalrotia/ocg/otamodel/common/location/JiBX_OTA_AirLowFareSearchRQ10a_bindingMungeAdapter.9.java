package com.dalrotia.ocg.otamodel.common.location;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.AdditionalField;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.FlightSegment;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.OriginDestinationOption;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.FareInfo;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.PTC_FareBreakdown;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity;
import com.dalrotia.ocg.otamodel.air.lc2a.Association;
import com.dalrotia.ocg.otamodel.air.lc2a.Selection;
import com.dalrotia.ocg.otamodel.air.lc2a.Service;
import com.dalrotia.ocg.otamodel.common.FormattedTextType;
import com.dalrotia.ocg.otamodel.common.transport.Equipment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Static list helpers that read and write repeated OTA elements for the AirLowFareSearchRQ10a
 * binding. Each unmarshal method reads a run of sibling elements into a list. Each marshal method
 * writes one element per list entry, in list order.
 */
public abstract class JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter {

    /**
     * Reads consecutive BookingClassAvails elements and appends them to the given list, which is
     * also returned. Existing entries are kept. If the current element has another name, the list
     * comes back unchanged.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_157(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        // The list stays on the context's object stack while the children are read, so nested
        // readers can see the owning object. It must be popped at the end to keep the stack
        // balanced.
        ictx.pushTrackedObject(list);
        // Looping stops at the first sibling with a different name. A BookingClassAvails that
        // comes after some other element is therefore not collected here.
        while (ctx.isAt(null, "BookingClassAvails")) {
            ictx.parseToStartTag(null, "BookingClassAvails");
            FlightSegment.BookingClassAvails factory = FlightSegment.BookingClassAvails.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            // Attributes can only be read while the parser sits on the start tag. This step must
            // stay between parseToStartTag and parsePastStartTag.
            factory = FlightSegment.BookingClassAvails.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(factory, ictx);
            ictx.parsePastStartTag(null, "BookingClassAvails");

            // get any nested content
            FlightSegment.BookingClassAvails obj = FlightSegment.BookingClassAvails.JiBX_OTA_Common_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "BookingClassAvails");
            list.add(obj);
        }
        // This pop pairs with the push above. An exception thrown inside the loop leaves this line
        // unreached.
        ictx.popObject();
        return list;
    }

    /**
     * Takes a plain List because the object is only appended to here.
     */
    public static List JiBX_OTA_Common_unmarshal_1_158(List list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "AdditionalField")) {
            ictx.parseToStartTag(null, "AdditionalField");
            AdditionalField factory = AdditionalField.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            factory = AdditionalField.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(factory, ictx);
            ictx.parsePastStartTag(null, "AdditionalField");

            // Nothing between the start and end tags is read, so an AdditionalField carries only
            // its attributes.
            ictx.parsePastCurrentEndTag(null, "AdditionalField");
            list.add(factory);
        }
        ictx.popObject();
        return list;
    }

    /**
     * This reads the same element name and the same nested method as
     * JiBX_OTA_Common_marshal_1_163, so a change to one side needs the matching change on the
     * other.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_159(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "FlightSegment")) {
            ictx.parseToStartTag(null, "FlightSegment");
            FlightSegment factory = FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            factory = FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(factory, ictx);
            ictx.parsePastStartTag(null, "FlightSegment");

            // get any nested content
            FlightSegment obj = FlightSegment.JiBX_OTA_Common_unmarshal_1_1(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "FlightSegment");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_160(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "OriginDestinationOption")) {
            // OriginDestinationOption has no attribute step, so the parser moves straight past the
            // start tag before the instance is created.
            ictx.parsePastStartTag(null, "OriginDestinationOption");

            // get any nested content
            OriginDestinationOption factory = OriginDestinationOption.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            OriginDestinationOption obj = OriginDestinationOption.JiBX_OTA_Common_unmarshal_1_1(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "OriginDestinationOption");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Writes each Equipment as a self-closing element holding attributes only. An empty list
     * writes nothing.
     */
    public static void JiBX_OTA_Common_marshal_1_160(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        // The size is read once, so the list must not change while it is being written. An entry
        // that is not an Equipment fails with ClassCastException at the cast.
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            Equipment obj = (Equipment) list.get(i);

            // start attributes of 'Equipment'
            ictx.startTagAttributes(0, "Equipment");

            Equipment.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ictx);
            // Closing the start tag as empty means no child content can follow for this element.
            ictx.closeStartEmpty();
        }
        ictx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_161(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            FlightSegment.BookingClassAvails obj = (FlightSegment.BookingClassAvails) list.get(i);

            // start attributes of 'BookingClassAvails'
            ictx.startTagAttributes(0, "BookingClassAvails");

            FlightSegment.BookingClassAvails.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ictx);
            // This switches from attributes to content. Attributes must all be written before this
            // call, and nested content only after it.
            ictx.closeStartContent();
            FlightSegment.BookingClassAvails.JiBX_OTA_Common_marshal_1_0(obj, ictx);
            ictx.endTag(0, "BookingClassAvails");
        }
        ictx.popObject();
    }

    /**
     * Uses an Iterator rather than index access because only the List interface is known here.
     */
    public static void JiBX_OTA_Common_marshal_1_162(List list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            AdditionalField obj = (AdditionalField) iter.next();

            // start attributes of 'AdditionalField'
            ictx.startTagAttributes(0, "AdditionalField");

            AdditionalField.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ictx);
            // Each AdditionalField is written as an empty element, matching the attribute-only
            // read in JiBX_OTA_Common_unmarshal_1_158.
            ictx.closeStartEmpty();
        }
        ictx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_163(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            FlightSegment obj = (FlightSegment) list.get(i);

            // start attributes of 'FlightSegment'
            ictx.startTagAttributes(0, "FlightSegment");

            FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ictx);
            ictx.closeStartContent();
            FlightSegment.JiBX_OTA_Common_marshal_1_1(obj, ictx);
            ictx.endTag(0, "FlightSegment");
        }
        ictx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_164(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            OriginDestinationOption obj = (OriginDestinationOption) list.get(i);

            // start tag of 'OriginDestinationOption'
            ictx.startTag(0, "OriginDestinationOption");
            OriginDestinationOption.JiBX_OTA_Common_marshal_1_1(obj, ictx);
            ictx.endTag(0, "OriginDestinationOption");
        }
        ictx.popObject();
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_165(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "PTC_FareBreakdown")) {
            ictx.parsePastStartTag(null, "PTC_FareBreakdown");

            // get any nested content
            PTC_FareBreakdown factory = PTC_FareBreakdown.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            PTC_FareBreakdown obj = PTC_FareBreakdown.JiBX_OTA_Common_unmarshal_1_1(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "PTC_FareBreakdown");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_166(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "FareReference")) {
            ictx.parseToStartTag(null, "FareReference");
            FareInfo.FareReference factory = FareInfo.FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            factory = FareInfo.FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(factory, ictx);
            ictx.parsePastStartTag(null, "FareReference");

            // get any nested content
            FareInfo.FareReference obj = FareInfo.FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "FareReference");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Looks at the current element without consuming it. It is true only when that element is
     * named FareInfo.
     */
    public static boolean JiBX_OTA_Common_test_1_166(UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        return ctx.isAt(null, "FareInfo");
    }

    /**
     * Reads FareInfo elements into FareInfo.FareInfo2 objects without reading attributes.
     * JiBX_OTA_Common_unmarshal_1_170 reads the same element name into FareInfo with attributes.
     * Which class is built depends on the method called, not on the XML.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_167(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "FareInfo")) {
            ictx.parsePastStartTag(null, "FareInfo");

            // get any nested content
            FareInfo.FareInfo2 factory = FareInfo.FareInfo2.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            FareInfo.FareInfo2 obj = FareInfo.FareInfo2.JiBX_OTA_Common_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "FareInfo");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_168(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "Paragraph")) {
            ictx.parsePastStartTag(null, "Paragraph");

            // get any nested content
            FormattedTextType.Paragraph factory = FormattedTextType.Paragraph.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            FormattedTextType.Paragraph obj = FormattedTextType.Paragraph.JiBX_OTA_Common_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "Paragraph");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_169(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "SubSection")) {
            ictx.parseToStartTag(null, "SubSection");
            FormattedTextType.SubSection factory = FormattedTextType.SubSection.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            factory = FormattedTextType.SubSection.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(factory, ictx);
            ictx.parsePastStartTag(null, "SubSection");

            // get any nested content
            FormattedTextType.SubSection obj = FormattedTextType.SubSection.JiBX_OTA_Common_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "SubSection");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * This is the attribute-reading FareInfo variant. It pairs with JiBX_OTA_Common_marshal_1_180,
     * while the FareInfo2 variant pairs with JiBX_OTA_Common_marshal_1_177.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_170(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "FareInfo")) {
            ictx.parseToStartTag(null, "FareInfo");
            FareInfo factory = FareInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            factory = FareInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(factory, ictx);
            ictx.parsePastStartTag(null, "FareInfo");

            // get any nested content
            FareInfo obj = FareInfo.JiBX_OTA_Common_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "FareInfo");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * These presence checks consume nothing. The parser position is the same afterwards whether
     * they return true or false.
     */
    public static boolean JiBX_OTA_Common_test_1_170(UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        return ctx.isAt(null, "Selection");
    }

    public static boolean JiBX_OTA_Common_test_1_171(UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        return ctx.isAt(null, "Association");
    }

    public static boolean JiBX_OTA_Common_test_1_172(UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        return ctx.isAt(null, "PassengerTypeQuantity");
    }

    /**
     * Reads PassengerTypeQuantity elements as attribute-only objects. Any child content is not
     * read into them.
     */
    public static List JiBX_OTA_Common_unmarshal_1_172(List list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "PassengerTypeQuantity")) {
            ictx.parseToStartTag(null, "PassengerTypeQuantity");
            PassengerTypeQuantity factory = PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            // This uses the _1_1 attribute reader, unlike the _1_0 readers used elsewhere in this
            // class. Changing the suffix changes which attribute reader is applied.
            factory = PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(factory, ictx);
            ictx.parsePastStartTag(null, "PassengerTypeQuantity");

            // The object is complete once its attributes are read, so the instance itself is added
            // to the list.
            ictx.parsePastCurrentEndTag(null, "PassengerTypeQuantity");
            list.add(factory);
        }
        ictx.popObject();
        return list;
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_173(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "Association")) {
            ictx.parseToStartTag(null, "Association");
            Association factory = Association.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            factory = Association.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(factory, ictx);
            ictx.parsePastStartTag(null, "Association");

            // get any nested content
            Association obj = Association.JiBX_OTA_Common_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "Association");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Selection has no attribute step. The instance is created after the start tag and filled only
     * from nested content.
     */
    public static List JiBX_OTA_Common_unmarshal_1_174(List list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "Selection")) {
            ictx.parsePastStartTag(null, "Selection");

            // get any nested content
            Selection factory = Selection.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            Selection obj = Selection.JiBX_OTA_Common_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "Selection");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    public static ArrayList JiBX_OTA_Common_unmarshal_1_175(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "Service")) {
            ictx.parseToStartTag(null, "Service");
            Service factory = Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            factory = Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(factory, ictx);
            ictx.parsePastStartTag(null, "Service");

            // get any nested content
            Service obj = Service.JiBX_OTA_Common_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "Service");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Writes each PTC_FareBreakdown as a start tag with no attributes, then its content and an end
     * tag. This matches the read in JiBX_OTA_Common_unmarshal_1_165.
     */
    public static void JiBX_OTA_Common_marshal_1_175(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            PTC_FareBreakdown obj = (PTC_FareBreakdown) list.get(i);

            // start tag of 'PTC_FareBreakdown'
            ictx.startTag(0, "PTC_FareBreakdown");
            PTC_FareBreakdown.JiBX_OTA_Common_marshal_1_1(obj, ictx);
            ictx.endTag(0, "PTC_FareBreakdown");
        }
        ictx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_176(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            FareInfo.FareReference obj = (FareInfo.FareReference) list.get(i);

            // start attributes of 'FareReference'
            ictx.startTagAttributes(0, "FareReference");

            FareInfo.FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ictx);
            ictx.closeStartContent();
            // FareReference content goes through the binding's own marshal method, mirroring the
            // unmarshal_1_0 call used when reading.
            FareInfo.FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(obj, ictx);
            ictx.endTag(0, "FareReference");
        }
        ictx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_177(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            FareInfo.FareInfo2 obj = (FareInfo.FareInfo2) list.get(i);

            // start tag of 'FareInfo'
            ictx.startTag(0, "FareInfo");
            FareInfo.FareInfo2.JiBX_OTA_Common_marshal_1_0(obj, ictx);
            ictx.endTag(0, "FareInfo");
        }
        ictx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_178(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            FormattedTextType.Paragraph obj = (FormattedTextType.Paragraph) list.get(i);

            // start tag of 'Paragraph'
            ictx.startTag(0, "Paragraph");
            FormattedTextType.Paragraph.JiBX_OTA_Common_marshal_1_0(obj, ictx);
            ictx.endTag(0, "Paragraph");
        }
        ictx.popObject();
    }

    public static void JiBX_OTA_Common_marshal_1_179(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            FormattedTextType.SubSection obj = (FormattedTextType.SubSection) list.get(i);

            // start attributes of 'SubSection'
            ictx.startTagAttributes(0, "SubSection");

            FormattedTextType.SubSection.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ictx);
            ictx.closeStartContent();
            FormattedTextType.SubSection.JiBX_OTA_Common_marshal_1_0(obj, ictx);
            ictx.endTag(0, "SubSection");
        }
        ictx.popObject();
    }

    /**
     * Each FareInfo is written with attributes first, then nested content, then its end tag. This
     * is the same order JiBX_OTA_Common_unmarshal_1_170 expects when reading.
     */
    public static void JiBX_OTA_Common_marshal_1_180(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            FareInfo obj = (FareInfo) list.get(i);

            // start attributes of 'FareInfo'
            ictx.startTagAttributes(0, "FareInfo");

            FareInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ictx);
            ictx.closeStartContent();
            FareInfo.JiBX_OTA_Common_marshal_1_0(obj, ictx);
            ictx.endTag(0, "FareInfo");
        }
        ictx.popObject();
    }

}
