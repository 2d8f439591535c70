package com.dalrotia.ocg.otamodel.common.location;

import com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty;
import com.dalrotia.jcp.objectmodel.ruleservice.PaymentForm;
import com.dalrotia.ocg.otamodel.air.common.ProviderPref;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.FlightSegment;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.AirPreferences;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.AirTravelerAvail;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.NegotiatedFareCode;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity;
import com.dalrotia.ocg.otamodel.common.Error;
import com.dalrotia.ocg.otamodel.common.FreeText;
import com.dalrotia.ocg.otamodel.common.company.CompanyPreferences;
import com.dalrotia.ocg.otamodel.common.pointofsale.Source;
import com.dalrotia.ocg.otamodel.common.transport.Equipment;
import com.dalrotia.ocg.otamodel.common.transport.OriginDestinationInformation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Generated JiBX binding helpers that unmarshal and marshal collections of
 * air travel, company, warning, error and common items, along with their
 * element-test helpers.
 */
public abstract class JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter {

    /**
     * This appends consecutive AirTravelerAvail elements to the given list and returns that same
     * list. If the first element is something else, nothing is added. AirTravelerAvail has no
     * attribute step, so parsing goes straight past the start tag.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_40(ArrayList list, UnmarshallingContext ctx) throws JiBXException
    {
        // pushTrackedObject and popObject must stay paired so the context's object stack is left
        // as it was found.
        ctx.pushTrackedObject(list);
        while(((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "AirTravelerAvail")) {
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AirTravelerAvail");
            AirTravelerAvail obj =
                (AirTravelerAvail)AirTravelerAvail.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            obj = AirTravelerAvail.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(obj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AirTravelerAvail");
            list.add((Object)obj);
        }
        ctx.popObject();
        return list;
    }

    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_40(UnmarshallingContext ctx) throws JiBXException
    {
        return ((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "NegotiatedFareCode");
    }

    /**
     * NegotiatedFareCode is bound from attributes only. Anything after the start tag is not read
     * into the object before the end tag is passed.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_41(ArrayList list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "NegotiatedFareCode")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "NegotiatedFareCode");
            NegotiatedFareCode obj =
                (NegotiatedFareCode)NegotiatedFareCode.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
                ctx);
            obj = NegotiatedFareCode.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(obj,
                ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "NegotiatedFareCode");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                "NegotiatedFareCode");
            list.add((Object)obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * A caller-supplied array is reused as is. Only a null argument gets a new 16-slot array,
     * which the unmarshal step grows or trims later.
     */
    public static ProviderPref[] JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_41(ProviderPref[] array, UnmarshallingContext ctx) throws JiBXException
    {
        if (array == null) {
            array = new ProviderPref[16];
        }
        return array;
    }

    /**
     * Appends ProviderPref elements into an array, growing it as needed and trimming it to the
     * count read. For example, 3 elements in a fresh 16-slot array come back as a 3-slot array,
     * and a 17th element triggers growth when i is 16.
     */
    public static ProviderPref[] JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_42(ProviderPref[] array, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(array);
        int i = 0;
        while(((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "ProviderPref")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "ProviderPref");
            ProviderPref obj =
                (ProviderPref)ProviderPref.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
                ctx);
            obj = ProviderPref.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(obj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "ProviderPref");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "ProviderPref");
            // The check runs before the store, so array[i] is always in range. Growth happens only
            // when the next element would not fit.
            if (i + 1 > array.length) {
                array = (ProviderPref[])Utility.growArray(array);
            }
            array[i] = obj;
            i++;
        }
        // This trim drops the unused trailing slots, so no nulls remain. With zero elements the
        // result has length 0.
        array = (ProviderPref[])Utility.resizeArray(i, array);
        ctx.popObject();
        return array;
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_42(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        // The size is taken once, so items added to the list during marshalling are not written.
        // An empty list writes nothing.
        int size = list.size();
        while(i < size) {
            Source obj = (Source)list.get(i++);
            // closeStartEmpty ends the element right after its attributes, so Source gets no child
            // content here.
            ctx.startTagNamespaces(3, "Source", new int[] { 3 }, new String[] { "" });
            Source.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_43(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            OriginDestinationInformation obj = (OriginDestinationInformation)list.get(i++);
            // closeStartContent comes before the nested marshal, because the child content goes
            // inside the open element and endTag closes it.
            ctx.startTagNamespaces(3, "OriginDestinationInformation", new int[] { 3 }, new String[] { "" });
            ctx.closeStartContent();
            OriginDestinationInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(obj, ctx);
            ctx.endTag(3, "OriginDestinationInformation");
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_44(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            String str = (String)list.get(i++);
            ctx.startTagNamespaces(3, "BookingClassPref", new int[] { 3 }, new String[] { "" });
            // attribute returns the context, and it is reassigned so later calls use what it
            // returned. Each string becomes one empty BookingClassPref element with a single
            // attribute.
            ctx = ctx.attribute(0, "ResBookDesigCode", str);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_45(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            CompanyPreferences obj = (CompanyPreferences)list.get(i++);
            ctx.startTagNamespaces(3, "VendorPref", new int[] { 3 }, new String[] { "" });
            CompanyPreferences.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_2_0(obj, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_46(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            AirPreferences obj = (AirPreferences)list.get(i++);
            ctx.startTagNamespaces(3, "CabinPref", new int[] { 3 }, new String[] { "" });
            AirPreferences.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_47(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            // The marshaller is looked up by class name on every item. It writes the element
            // itself, with no start or end tag written here.
            PassengerTypeQuantity obj = (PassengerTypeQuantity)list.get(i++);
            ((IMarshallingContext)ctx).getMarshaller("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity").marshal(obj, ctx);
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_48(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            AirTravelerAvail obj = (AirTravelerAvail)list.get(i++);
            ctx.startTagNamespaces(3, "AirTravelerAvail", new int[] { 3 }, new String[] { "" });
            ctx.closeStartContent();
            AirTravelerAvail.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(obj, ctx);
            ctx.endTag(3, "AirTravelerAvail");
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_49(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            NegotiatedFareCode obj = (NegotiatedFareCode)list.get(i++);
            ctx.startTagNamespaces(3, "NegotiatedFareCode", new int[] { 3 }, new String[] { "" });
            NegotiatedFareCode.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * This walks every slot up to array.length, so it relies on the array having been trimmed the
     * way the unmarshal step leaves it.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_50(ProviderPref[] array, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(array);
        int size = array.length;
        while(i < size) {
            ProviderPref obj = array[i++];
            ctx.startTagNamespaces(3, "ProviderPref", new int[] { 3 }, new String[] { "" });
            ProviderPref.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * This gives the same result as the FreeText element test.
     */
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_50(UnmarshallingContext ctx) throws JiBXException
    {
        return FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(ctx);
    }

    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_51(UnmarshallingContext ctx) throws JiBXException
    {
        return ((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "Source");
    }

    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_52(UnmarshallingContext ctx) throws JiBXException
    {
        return ((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "AirTravelerAvail");
    }

    /**
     * Warning and Error elements both become Error objects, so the element name is not kept on the
     * object. On output, the method that is called decides which tag is written.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_52(ArrayList list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "Warning")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Warning");
            Error obj = (Error)Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
                ctx);
            // Attributes must be read while the parser is still on the start tag, before
            // parsePastStartTag moves into the content.
            obj = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(obj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Warning");
            obj = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(obj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Warning");
            list.add((Object)obj);
        }
        ctx.popObject();
        return list;
    }

    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_53(ArrayList list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "Error")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Error");
            Error obj = (Error)Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
                ctx);
            obj = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(obj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Error");
            obj = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(obj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Error");
            list.add((Object)obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * This writes every item as Warning. An Error object written here and read back goes into
     * whichever list the Warning unmarshal fills.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_53(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            Error obj = (Error)list.get(i++);
            ctx.startTagNamespaces(3, "Warning", new int[] { 3 }, new String[] { "" });
            Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_2(obj, ctx);
            // The start tag is closed only after the attributes are written, because attributes
            // cannot follow closeStartContent.
            ctx.closeStartContent();
            Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_2(obj, ctx);
            ctx.endTag(3, "Warning");
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_54(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            Error obj = (Error)list.get(i++);
            ctx.startTagNamespaces(3, "Error", new int[] { 3 }, new String[] { "" });
            Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_2(obj, ctx);
            ctx.closeStartContent();
            Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_2(obj, ctx);
            ctx.endTag(3, "Error");
        }
        ctx.popObject();
    }

    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_54(UnmarshallingContext ctx) throws JiBXException
    {
        return ((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "SubSection");
    }

    /**
     * This reads children until the end tag of the enclosing element. Every child must unmarshal
     * to a CustLoyalty, otherwise the cast throws. Whatever was already in the list is kept, and
     * new items are appended.
     */
    public static List JiBX_CustomerInfo_unmarshal_1_54(List list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(!ctx.isEnd()) {
            CustLoyalty c = (CustLoyalty)ctx.unmarshalElement();
            list.add(c);
        }
        ctx.popObject();
        return list;
    }

    /**
     * This follows the same rule as the CustLoyalty loop. Every child up to the enclosing end tag
     * must unmarshal to a PaymentForm.
     */
    public static List JiBX_CustomerInfo_unmarshal_1_55(List list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(!ctx.isEnd()) {
            PaymentForm c = (PaymentForm)ctx.unmarshalElement();
            list.add(c);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Each item must implement IMarshallable, otherwise the cast throws. The item writes its own
     * element.
     */
    public static void JiBX_CustomerInfo_marshal_1_55(List list, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(list);
        Iterator iter = list.iterator();
        while(iter.hasNext()) {
            CustLoyalty c = (CustLoyalty)iter.next();
            ((IMarshallable)c).marshal(ctx);
        }
        ctx.popObject();
    }

    public static void JiBX_CustomerInfo_marshal_1_56(List list, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(list);
        Iterator iter = list.iterator();
        while(iter.hasNext()) {
            PaymentForm c = (PaymentForm)iter.next();
            ((IMarshallable)c).marshal(ctx);
        }
        ctx.popObject();
    }

    /**
     * These checks use a null namespace, so they match only un-namespaced elements, unlike the OTA
     * namespace tests above. They only look at the current element and consume nothing.
     */
    public static boolean JiBX_OTA_Common_test_1_56(UnmarshallingContext ctx) throws JiBXException
    {
        return ((IUnmarshallingContext)ctx).isAt(null, "FlightSegment");
    }

    public static boolean JiBX_OTA_Common_test_1_57(UnmarshallingContext ctx) throws JiBXException
    {
        return ((IUnmarshallingContext)ctx).isAt(null, "Equipment");
    }

    /**
     * Equipment is attribute-only, and the element is passed without binding any content.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_57(ArrayList list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(((IUnmarshallingContext)ctx).isAt(null, "Equipment")) {
            ctx.parseToStartTag(null, "Equipment");
            Equipment obj = (Equipment)Equipment.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
                ctx);
            obj = Equipment.JiBX_OTA_Common_unmarshalAttr_1_0(obj, ctx);
            ctx.parsePastStartTag(null, "Equipment");
            ctx.parsePastCurrentEndTag(null, "Equipment");
            list.add((Object)obj);
        }
        ctx.popObject();
        return list;
    }

    public static boolean JiBX_OTA_Common_test_1_58(UnmarshallingContext ctx) throws JiBXException
    {
        return ((IUnmarshallingContext)ctx).isAt(null, "Comment");
    }

    /**
     * Comment elements are read into FreeText. The attributes are read first, then the text
     * content, then the parser moves past the end tag.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_58(ArrayList list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(((IUnmarshallingContext)ctx).isAt(null, "Comment")) {
            ctx.parseToStartTag(null, "Comment");
            FreeText obj = (FreeText)FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
                ctx);
            obj = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(obj, ctx);
            ctx.parsePastStartTag(null, "Comment");
            obj = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(obj, ctx);
            ctx.parsePastCurrentEndTag(null, "Comment");
            list.add((Object)obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * FlightSegment gets both an attribute pass and a content pass, in that order around
     * parsePastStartTag.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_59(ArrayList list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(((IUnmarshallingContext)ctx).isAt(null, "FlightSegment")) {
            ctx.parseToStartTag(null, "FlightSegment");
            FlightSegment obj = (FlightSegment)FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
                ctx);
            obj = FlightSegment.JiBX_OTA_Common_unmarshalAttr_1_0(obj, ctx);
            ctx.parsePastStartTag(null, "FlightSegment");
            obj = FlightSegment.JiBX_OTA_Common_unmarshal_1_0(obj, ctx);
            ctx.parsePastCurrentEndTag(null, "FlightSegment");
            list.add((Object)obj);
        }
        ctx.popObject();
        return list;
    }

}
