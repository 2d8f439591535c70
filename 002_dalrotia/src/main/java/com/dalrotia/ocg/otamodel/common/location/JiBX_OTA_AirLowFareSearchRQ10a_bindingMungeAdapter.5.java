package com.dalrotia.ocg.otamodel.common.location;

import com.dalrotia.ocg.otamodel.air.common.AgencyContact;
import com.dalrotia.ocg.otamodel.air.common.AirReservation;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.FlightSegment;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.OriginDestinationOption;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.AirTraveler;
import com.dalrotia.ocg.otamodel.common.FreeText;
import com.dalrotia.ocg.otamodel.common.UniqueId;
import com.dalrotia.ocg.otamodel.common.contact.Phone;
import com.dalrotia.ocg.otamodel.common.payment.PaymentDetail;
import com.dalrotia.ocg.otamodel.common.person.Document;
import com.dalrotia.ocg.otamodel.common.transport.Equipment;

import java.util.ArrayList;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Static binding helpers that read and write lists of child elements
 * (telephones, emails, contacts, travelers, payments, references, segments
 * and similar) for the JiBX mapping.
 */
public abstract class JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter {

    /**
     * Reads consecutive Telephone elements into newarray and returns the same list. If the parser
     * is not at a Telephone element, the list comes back unchanged. newarray must be non-null
     * whenever at least one element is present, because elements are appended with add.
     */
    public static ArrayList JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_80(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        // The list is pushed as the tracked object while its entries are read, and popped at the
        // end. This push and pop must stay balanced. If an exception is thrown, popObject is not
        // reached.
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Telephone")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Telephone");
            Phone newobj = Phone.JiBX_OTA_AirBookRQ10a_binding_newinstance_1_0(null, ctx);
            // Attributes are taken from the start tag, so this call must come before
            // parsePastStartTag. Once the parser has moved past the tag, its attributes can no
            // longer be read.
            newobj = Phone.JiBX_OTA_AirBookRQ10a_binding_unmarshalAttr_1_0(newobj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Telephone");
            // Only attributes are read for Telephone and no child content is read, which matches
            // the empty element written by marshal_1_83.
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Telephone");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * This is a lookahead check only and consumes nothing. It lets the caller decide whether to
     * call the Email list reader.
     */
    public static boolean JiBX_OTA_AirBookRQ10a_binding_test_1_81(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Email");
    }

    public static ArrayList JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_81(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Email")) {
            // parseElementText returns the element's text and moves past the whole element, so
            // each Email becomes one String entry.
            newarray.add((Object) ctx.parseElementText("http://www.opentravel.org/OTA/2003/05", "Email"));
        }
        ctx.popObject();
        return newarray;
    }

    public static ArrayList JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_82(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "AgencyContact")) {
            // This moves straight past the start tag without reading attributes, so any attributes
            // on AgencyContact are not read.
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AgencyContact");
            AgencyContact newobj = AgencyContact.JiBX_OTA_AirBookRQ10a_binding_newinstance_1_0(null, ctx);
            newobj = AgencyContact.JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(newobj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AgencyContact");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * Writes each Phone as an empty Telephone element that carries attributes only. An empty list
     * writes nothing. The list must be non-null because size() is called on it.
     */
    public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_83(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        // count starts at -1 and is incremented before the test, so the loop visits indices 0
        // through limit-1. For example, with size 2 it writes entries 0 and 1 and stops when count
        // reaches 2. limit is read once, so entries added to the list during the loop are not
        // written.
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            // This is the same test as count < limit.
            if (!(count - limit < 0)) {
                break;
            }
            // Every entry must be a Phone. Any other type fails the cast with ClassCastException.
            Phone phone = (Phone) list.get(count);
            // This opens the tag under namespace index 3 and declares that index with the empty
            // prefix, so the element is written in the default namespace.
            ctx.startTagNamespaces(3, "Telephone", new int[]{3}, new String[]{""});
            Phone.JiBX_OTA_AirBookRQ10a_binding_marshalAttr_1_0(phone, ctx);
            // closeStartEmpty ends the start tag as a self-closing element, so no endTag call
            // follows.
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_84(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        MarshallingContext element = ctx;
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            String email = (String) list.get(count);
            // element() returns the context, and the loop keeps using that returned value. Each
            // String entry becomes one Email element containing that text.
            element = element.element(3, "Email", email);
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_85(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            AgencyContact contact = (AgencyContact) list.get(count);
            // This closes the start tag with no attributes, which mirrors the reader, where
            // AgencyContact attributes are never read.
            ctx.startTagNamespaces(3, "AgencyContact", new int[]{3}, new String[]{""}).closeStartContent();
            AgencyContact.JiBX_OTA_AirBookRQ10a_binding_marshal_1_0(contact, ctx);
            // The namespace index and name must match the ones used in startTagNamespaces.
            ctx.endTag(3, "AgencyContact");
        }
        ctx.popObject();
    }

    public static boolean JiBX_OTA_AirBookRQ10a_binding_test_1_86(UnmarshallingContext ctx) throws JiBXException {
        return ((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Document");
    }

    public static ArrayList JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_86(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        // Document is read the same way as Telephone: attributes only, with no child content read.
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Document")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Document");
            Document newobj = Document.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            newobj = Document.JiBX_OTA_AirBookRQ10a_binding_unmarshalAttr_1_0(newobj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Document");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Document");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    public static ArrayList JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_87(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        // AirTraveler has both attributes and child content. Attributes are read before the start
        // tag is passed, and content is read after it.
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "AirTraveler")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "AirTraveler");
            AirTraveler newobj = AirTraveler.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            newobj = AirTraveler.JiBX_OTA_AirBookRQ10a_binding_unmarshalAttr_1_0(newobj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AirTraveler");
            newobj = AirTraveler.JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(newobj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AirTraveler");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * Despite the shared number in its name, this writes Document elements, not AirTraveler
     * elements. Readers and writers pair by element name, not by numeric suffix.
     */
    public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_87(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            Document document = (Document) list.get(count);
            ctx.startTagNamespaces(3, "Document", new int[]{3}, new String[]{""});
            Document.JiBX_OTA_AirBookRQ10a_binding_marshalAttr_1_0(document, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_88(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            AirTraveler traveler = (AirTraveler) list.get(count);
            ctx.startTagNamespaces(3, "AirTraveler", new int[]{3}, new String[]{""});
            AirTraveler.JiBX_OTA_AirBookRQ10a_binding_marshalAttr_1_0(traveler, ctx);
            // closeStartContent is needed here because child content follows. The element is then
            // closed by the endTag below.
            ctx.closeStartContent();
            AirTraveler.JiBX_OTA_AirBookRQ10a_binding_marshal_1_0(traveler, ctx);
            ctx.endTag(3, "AirTraveler");
        }
        ctx.popObject();
    }

    /**
     * PaymentDetail is read with attributes first, then the start tag is passed, then the content
     * is read. marshal_1_89 writes it in the same order.
     */
    public static ArrayList JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_88(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "PaymentDetail")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetail");
            PaymentDetail newobj = PaymentDetail.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            newobj = PaymentDetail.JiBX_OTA_AirBookRQ10a_binding_unmarshalAttr_1_0(newobj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetail");
            newobj = PaymentDetail.JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(newobj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetail");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_89(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            PaymentDetail detail = (PaymentDetail) list.get(count);
            ctx.startTagNamespaces(3, "PaymentDetail", new int[]{3}, new String[]{""});
            PaymentDetail.JiBX_OTA_AirBookRQ10a_binding_marshalAttr_1_0(detail, ctx);
            ctx.closeStartContent();
            PaymentDetail.JiBX_OTA_AirBookRQ10a_binding_marshal_1_0(detail, ctx);
            ctx.endTag(3, "PaymentDetail");
        }
        ctx.popObject();
    }

    /**
     * This is a lookahead check for AirReservation and does not consume it.
     */
    public static boolean JiBX_OTA_AirBookRS10a_binding_test_1_90(UnmarshallingContext ctx) throws JiBXException {
        return ((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "AirReservation");
    }

    public static boolean JiBX_OTA_AirBookRS10a_binding_test_1_91(UnmarshallingContext ctx) throws JiBXException {
        return ((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
    }

    public static ArrayList JiBX_OTA_AirBookRS10a_binding_unmarshal_1_91(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        // BookingReferenceID is read using the UniqueId routines. marshal_1_92 writes it with the
        // matching attribute and content routines.
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            UniqueId newobj = UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            newobj = UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(newobj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            newobj = UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(newobj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    public static ArrayList JiBX_OTA_AirBookRS10a_binding_unmarshal_1_92(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        // AirReservation is passed without reading attributes, the same as AgencyContact.
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "AirReservation")) {
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AirReservation");
            AirReservation newobj = AirReservation.JiBX_OTA_AirBookRS10a_binding_newinstance_1_0(null, ctx);
            newobj = AirReservation.JiBX_OTA_AirBookRS10a_binding_unmarshal_1_0(newobj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AirReservation");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * Despite its number, this writes BookingReferenceID elements. AirReservation elements are
     * written by marshal_1_93.
     */
    public static void JiBX_OTA_AirBookRS10a_binding_marshal_1_92(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            UniqueId id = (UniqueId) list.get(count);
            ctx.startTagNamespaces(3, "BookingReferenceID", new int[]{3}, new String[]{""});
            UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1(id, ctx);
            ctx.closeStartContent();
            UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_1(id, ctx);
            ctx.endTag(3, "BookingReferenceID");
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_AirBookRS10a_binding_marshal_1_93(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            AirReservation reservation = (AirReservation) list.get(count);
            ctx.startTagNamespaces(3, "AirReservation", new int[]{3}, new String[]{""}).closeStartContent();
            AirReservation.JiBX_OTA_AirBookRS10a_binding_marshal_1_0(reservation, ctx);
            ctx.endTag(3, "AirReservation");
        }
        ctx.popObject();
    }

    /**
     * Equipment elements carry attributes only. They are written back as empty elements by
     * marshal_1_97.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_94(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Equipment")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Equipment");
            Equipment newobj = Equipment.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            newobj = Equipment.JiBX_OTA_Common_unmarshalAttr_1_0(newobj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Equipment");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Equipment");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * This lookahead matches Comment elements, which unmarshal_1_95 reads.
     */
    public static boolean JiBX_OTA_AirBookRQ_binding_test_1_94(UnmarshallingContext ctx) throws JiBXException {
        return ((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Comment");
    }

    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_95(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Comment")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Comment");
            FreeText newobj = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            newobj = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(newobj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Comment");
            newobj = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(newobj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Comment");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_96(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        // A FlightSegment has attributes read from its start tag, followed by child content.
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "FlightSegment")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "FlightSegment");
            FlightSegment newobj = FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            newobj = FlightSegment.JiBX_OTA_Common_unmarshalAttr_1_0(newobj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "FlightSegment");
            newobj = FlightSegment.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(newobj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "FlightSegment");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * OriginDestinationOption attributes are not read. The start tag is passed directly, and then
     * the content is read.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_97(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "OriginDestinationOption")) {
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OriginDestinationOption");
            OriginDestinationOption newobj = OriginDestinationOption.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
                    ctx);
            newobj = OriginDestinationOption.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(newobj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OriginDestinationOption");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * Despite the shared number, this writes Equipment elements, not OriginDestinationOption
     * elements.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_97(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            Equipment equipment = (Equipment) list.get(count);
            ctx.startTagNamespaces(3, "Equipment", new int[]{3}, new String[]{""});
            Equipment.JiBX_OTA_Common_marshalAttr_1_0(equipment, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Each FreeText entry is written as a Comment element, with its attributes and then its
     * content.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_98(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            FreeText text = (FreeText) list.get(count);
            ctx.startTagNamespaces(3, "Comment", new int[]{3}, new String[]{""});
            FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1(text, ctx);
            ctx.closeStartContent();
            FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_1(text, ctx);
            ctx.endTag(3, "Comment");
        }
        ctx.popObject();
    }

    /**
     * Each FlightSegment is written with its attributes, then its content, then the closing tag,
     * which is the reverse of unmarshal_1_96.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_99(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            FlightSegment segment = (FlightSegment) list.get(count);
            ctx.startTagNamespaces(3, "FlightSegment", new int[]{3}, new String[]{""});
            FlightSegment.JiBX_OTA_Common_marshalAttr_1_0(segment, ctx);
            ctx.closeStartContent();
            FlightSegment.JiBX_OTA_AirBookRQ_binding_marshal_1_1(segment, ctx);
            ctx.endTag(3, "FlightSegment");
        }
        ctx.popObject();
    }
}
