package com.dalrotia.ocg.otamodel.common.location;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.FareInfo;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.PTC_FareBreakdown;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.AirPreferences;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity;
import com.dalrotia.ocg.otamodel.air.lc2a.Association;
import com.dalrotia.ocg.otamodel.air.lc2a.Selection;
import com.dalrotia.ocg.otamodel.air.lc2a.Service;
import com.dalrotia.ocg.otamodel.common.FormattedTextType;
import com.dalrotia.ocg.otamodel.common.company.CompanyPreferences;
import com.dalrotia.ocg.otamodel.common.pointofsale.Source;
import com.dalrotia.ocg.otamodel.common.transport.OriginDestinationInformation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Static helper methods that unmarshal and marshal lists of OTA air low fare search
 * elements, and test whether the next element in the stream matches a given tag.
 */
public abstract class JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
{
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_19(UnmarshallingContext param)
        throws JiBXException
    {
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        // Returns true only if the next start tag is Association in the OTA namespace. The parser
        // position is not moved, so a caller can test before choosing a reader.
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Association");
    }

    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_20(UnmarshallingContext param)
        throws JiBXException
    {
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
    }

    /**
     * Unmarshals a run of PassengerTypeQuantity elements inline, reading only their attributes.
     */
    public static List JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_20(List obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        PassengerTypeQuantity new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        // The list stays on the context's object stack while its children are read, so nested
        // unmarshal code can see the list as its parent. Every unmarshal method here pairs this
        // push with the popObject after its loop.
        param.pushTrackedObject(obj);
        // The loop reads consecutive sibling elements until the next one is not
        // PassengerTypeQuantity. With no matching element, the list comes back unchanged. Items
        // are appended, so entries already in the list are kept.
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "PassengerTypeQuantity")) {
                param.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
                new1 = PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
        param);
                // Attributes are read while the parser still sits on the start tag. They must come
                // before parsePastStartTag, which moves past them.
                new1 = PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1
        (new1, (param));
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
                // Only attributes are read for this element, matching the marshal side, which
                // writes it as an empty element.
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity")
        ;
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        // This pop must match the push above. A JiBXException thrown inside the loop leaves this
        // method before it is reached.
        param.popObject();
        return obj;
    }
    /**
     * Same pattern as the PassengerTypeQuantity reader, but each Association also has its content
     * read between the start and end tags.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_21(ArrayList obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        Association new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "Association")) {
                param.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Association");
                new1 = Association.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, param);
                new1 = Association.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(new1, (param));
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Association");
                new1 = Association.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(new1, param);
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Association");
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }
    public static List JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_22(List obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        Selection new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "Selection")) {
                // Selection has no attribute step, so the parser moves straight past the start
                // tag. The content is read after a fresh instance is created.
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Selection");
                new1 = Selection.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, param);
                new1 = Selection.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(new1, param);
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Selection");
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_23(ArrayList obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        Service new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "Service")) {
                param.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Service");
                new1 = Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, param);
                new1 = Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(new1, (param));
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Service");
                new1 = Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(new1, param);
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Service");
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }
    /**
     * Writes every AirTax in list order, using the marshaller registered for that class.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_23(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        AirTax a0;
        IMarshallingContext ctx = (IMarshallingContext)param;
        param.pushObject(obj);
        // The pre-increment starts the index at 0 and the loop runs while it is below the size
        // read once at the start. An empty list writes nothing, and the list must not change size
        // while it is being written.
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            // A list element of any other type fails here with a ClassCastException before
            // anything is written for it.
            a0 = (AirTax)obj.get(i0);
            // The marshaller is looked up by class name on each pass, and it writes its own
            // element tags. That is why this method opens and closes no tags.
            ctx.getMarshaller("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax").marshal(a0, ctx);
        }
        param.popObject();
    }
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_24(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        AirFee a0;
        IMarshallingContext ctx = (IMarshallingContext)param;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (AirFee)obj.get(i0);
            ctx.getMarshaller("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee").marshal(a0, ctx);
        }
        param.popObject();
    }
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_25(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        PTC_FareBreakdown a0;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (PTC_FareBreakdown)obj.get(i0);
            // The element is opened with the same index used in endTag below, and that index is
            // declared with an empty prefix on every element written. With no attributes, the
            // start tag is closed at once.
            param.startTagNamespaces(3, "PTC_FareBreakdown", new int[] {3}, new String[] {
                ""}).closeStartContent();
            PTC_FareBreakdown.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "PTC_FareBreakdown");
        }
        param.popObject();
    }
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_26(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        FareInfo.FareReference a0;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (FareInfo.FareReference)obj.get(i0);
            // The start tag is left open so the attribute writer below can add to it.
            param.startTagNamespaces(3, "FareReference", new int[] {3}, new String[] {""});
            FareInfo.FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(a0, param);
            // The start tag can only be closed after all attributes are written. Once it is
            // closed, the element's content follows.
            param.closeStartContent();
            FareInfo.FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "FareReference");
        }
        param.popObject();
    }
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_27(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        FareInfo.FareInfo2 a0;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (FareInfo.FareInfo2)obj.get(i0);
            // The element name matches the one written by the FareInfo list writer further down,
            // but the items here are FareInfo.FareInfo2 objects.
            param.startTagNamespaces(3, "FareInfo", new int[] {3}, new String[] {""}).closeStartContent();
            FareInfo.FareInfo2.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "FareInfo");
        }
        param.popObject();
    }
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_28(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        FormattedTextType.Paragraph a0;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (FormattedTextType.Paragraph)obj.get(i0);
            param.startTagNamespaces(3, "Paragraph", new int[] {3}, new String[] {
                ""}).closeStartContent();
            FormattedTextType.Paragraph.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "Paragraph");
        }
        param.popObject();
    }
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_29(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        FormattedTextType.SubSection a0;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (FormattedTextType.SubSection)obj.get(i0);
            param.startTagNamespaces(3, "SubSection", new int[] {3}, new String[] {""});
            FormattedTextType.SubSection.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(a0, param);
            param.closeStartContent();
            FormattedTextType.SubSection.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "SubSection");
        }
        param.popObject();
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_30(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        FareInfo a0;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (FareInfo)obj.get(i0);
            param.startTagNamespaces(3, "FareInfo", new int[] {3}, new String[] {""});
            FareInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(a0, param);
            param.closeStartContent();
            FareInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "FareInfo");
        }
        param.popObject();
    }

    /**
     * This method walks the list with an iterator rather than an index, so any List implementation
     * works. Changing the list during the walk would break the iteration.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_31(List obj, MarshallingContext param)
        throws JiBXException
    {
        Iterator iter0;
        PassengerTypeQuantity a0;
        param.pushObject(obj);
        for(iter0 = obj.iterator(); iter0.hasNext();) {
            a0 = (PassengerTypeQuantity)iter0.next();
            param.startTagNamespaces(3, "PassengerTypeQuantity", new int[] {3}, new String[] {""});
            PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_2(a0, param);
            // Each PassengerTypeQuantity is written with attributes only and closed as an empty
            // element, the same shape the inline reader expects.
            param.closeStartEmpty();
        }
        param.popObject();
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_32(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        Association a0;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (Association)obj.get(i0);
            param.startTagNamespaces(3, "Association", new int[] {3}, new String[] {""});
            Association.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(a0, param);
            param.closeStartContent();
            Association.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "Association");
        }
        param.popObject();
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_33(List obj, MarshallingContext param)
        throws JiBXException
    {
        Iterator iter0;
        Selection a0;
        param.pushObject(obj);
        for(iter0 = obj.iterator(); iter0.hasNext();) {
            a0 = (Selection)iter0.next();
            // Selection carries no attributes, so its start tag is closed straight away before the
            // content is written.
            param.startTagNamespaces(3, "Selection", new int[] {3}, new String[] {""}).closeStartContent();
            Selection.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "Selection");
        }
        param.popObject();
    }
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_34(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        Service a0;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (Service)obj.get(i0);
            param.startTagNamespaces(3, "Service", new int[] {3}, new String[] {""});
            Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(a0, param);
            param.closeStartContent();
            Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "Service");
        }
        param.popObject();
    }
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_34(ArrayList obj, UnmarshallingContext param)
        throws JiBXException
    {
        Source new1;
        boolean done0 = false;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "Source")) {
                param.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Source");
                new1 = Source.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, param);
                new1 = Source.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(new1, (param));
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Source");
                // Only attributes are read for Source. The parser then goes straight to the end
                // tag.
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Source");
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_35(ArrayList obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        OriginDestinationInformation new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "OriginDestinationInformation")) {
                // Like Selection, this element has no attribute step before its content is read.
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OriginDestinationInformation")
        ;
                new1 = OriginDestinationInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, param);
                new1 = OriginDestinationInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(new1, param);
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OriginDestinationInformation")
        ;
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_36(ArrayList obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        String new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "BookingClassPref")) {
                param.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "BookingClassPref");
                // The attribute is looked up with no namespace. Each BookingClassPref adds one
                // String to the list, not a model object.
                new1 = param.attributeText(null, "ResBookDesigCode");
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "BookingClassPref");
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "BookingClassPref");
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }
    /**
     * Returns true only if the next start tag is VendorPref in the OTA namespace. The parser is
     * left where it is.
     */
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_36(UnmarshallingContext param)
        throws JiBXException
    {
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "VendorPref");
    }
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_37(ArrayList obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        CompanyPreferences new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "VendorPref")) {
                param.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "VendorPref");
                // VendorPref elements are built with the second-level CompanyPreferences factory
                // and attribute reader. Only attributes are read.
                new1 = CompanyPreferences.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_2_0(null, param)
        ;
                new1 = CompanyPreferences.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_2_0(new1, 
        (param));
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "VendorPref");
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "VendorPref");
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }
    /**
     * Returns true only if the next start tag is CabinPref in the OTA namespace. The parser is
     * left where it is.
     */
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_37(UnmarshallingContext param)
        throws JiBXException
    {
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "CabinPref");
    }
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_38(ArrayList obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        AirPreferences new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "CabinPref")) {
                param.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "CabinPref");
                new1 = AirPreferences.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, param);
                new1 = AirPreferences.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(new1, (param)
        );
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "CabinPref");
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "CabinPref");
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_39(ArrayList obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        PassengerTypeQuantity new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            // Unlike the inline reader for the same element, this loop asks the unmarshaller
            // registered for PassengerTypeQuantity whether the next element is one it handles.
            // That unmarshaller then reads the whole element itself.
            if(((IUnmarshallingContext)(ictx)).getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity").isPresent(ictx)
        ) {
                new1 = (PassengerTypeQuantity)((IUnmarshallingContext)(ictx)).getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity").unmarshal(null,
        ictx);
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }
}
