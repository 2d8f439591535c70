package com.dalrotia.ocg.otamodel.common.location;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.OriginDestinationOption;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.PTC_FareBreakdown;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.AirTraveler;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.OtherServiceInfo;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.SeatRequest;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.SpecialReqDetails;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.SpecialServiceRequest;
import com.dalrotia.ocg.otamodel.common.FreeText;
import com.dalrotia.ocg.otamodel.common.UniqueId;
import com.dalrotia.ocg.otamodel.common.payment.PaymentDetail;
import com.dalrotia.ocg.otamodel.common.person.Document;

import java.util.ArrayList;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

// Static helper methods that marshal and unmarshal lists of OTA air booking and
// fare elements, such as origin/destination options, payment details, travelers
// and service requests.
public abstract class JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter {

    /**
     * Names do not pair by suffix: this writes OriginDestinationOption while unmarshal_1_100 reads
     * PaymentDetail. Match marshal and unmarshal methods by element name. The list is pushed for
     * the whole loop so the per-item marshaller runs with it on the context's object stack.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_100(ArrayList list, MarshallingContext marshallingcontext) throws JiBXException {
        marshallingcontext.pushObject(list);
        int i = -1;
        // Starting i at -1 and pre-incrementing visits indexes 0 to size-1. For size 3 that is i =
        // 0, 1, 2, and the test then fails at 3 - 3. The size is read once, so an empty list
        // writes nothing, and the list must not change size during the loop.
        for(int j = list.size(); ++i - j < 0;)
        {
            // A list entry of another type throws ClassCastException here, after earlier entries
            // have already been written.
            OriginDestinationOption origindestinationoption = (OriginDestinationOption)list.get(i);
            // The same index 3 is passed to endTag below, so open and close tags must keep using
            // it together. OriginDestinationOption has no attributes here, so the start tag is
            // closed at once.
            marshallingcontext.startTagNamespaces(3, "OriginDestinationOption", new int[] {
                3
            }, new String[] {
                ""
            }).closeStartContent();
            OriginDestinationOption.JiBX_OTA_AirBookRQ_binding_marshal_1_1(origindestinationoption, marshallingcontext);
            marshallingcontext.endTag(3, "OriginDestinationOption");
        }

        marshallingcontext.popObject();
    }

    /**
     * This appends to the list passed in and returns that same list, so entries already present
     * are kept. It stops at the first sibling that is not PaymentDetail, so zero matching elements
     * returns the list unchanged. A null list is returned as null only when no element matches;
     * otherwise add throws.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_100(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException {
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!((IUnmarshallingContext)unmarshallingcontext).isAt("http://www.opentravel.org/OTA/2003/05", "PaymentDetail"))
                break;
            // Attributes can only be read while positioned on the start tag. They must be read
            // between parseToStartTag and parsePastStartTag, and child content only after
            // parsePastStartTag.
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetail");
            com.dalrotia.ocg.otamodel.common.payment.PaymentDetail paymentdetail = com.dalrotia.ocg.otamodel.common.payment.PaymentDetail.JiBX_OTA_Common_unmarshalAttr_1_0(com.dalrotia.ocg.otamodel.common.payment.PaymentDetail.JiBX_OTA_Common_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetail");
            paymentdetail = com.dalrotia.ocg.otamodel.common.payment.PaymentDetail.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(paymentdetail, unmarshallingcontext);
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetail");
            arraylist.add(paymentdetail);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_101(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            PaymentDetail paymentdetail = (PaymentDetail)arraylist.get(i);
            // The start tag is left open so attributes can be added. They must be written before
            // closeStartContent, or they cannot go into this tag.
            marshallingcontext.startTagNamespaces(3, "PaymentDetail", new int[] {
                3
            }, new String[] {
                ""
            });
            PaymentDetail.JiBX_OTA_Common_marshalAttr_1_0(paymentdetail, marshallingcontext);
            marshallingcontext.closeStartContent();
            PaymentDetail.JiBX_OTA_AirBookRQ_binding_marshal_1_1(paymentdetail, marshallingcontext);
            marshallingcontext.endTag(3, "PaymentDetail");
        }

        marshallingcontext.popObject();
    }

    /**
     * Only attributes are read. No content unmarshaller runs between the start tag and
     * parsePastCurrentEndTag.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_102(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "Document"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Document");
            Document document = Document.JiBX_OTA_Common_unmarshalAttr_1_0(Document.JiBX_OTA_Common_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Document");
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Document");
            arraylist.add(document);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_103(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "AirTraveler"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "AirTraveler");
            AirTraveler airtraveler = AirTraveler.JiBX_OTA_Common_unmarshalAttr_1_0(AirTraveler.JiBX_OTA_Common_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AirTraveler");
            airtraveler = AirTraveler.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(airtraveler, unmarshallingcontext);
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AirTraveler");
            arraylist.add(airtraveler);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * This only tests the current position and consumes nothing, so the caller can decide whether
     * the optional SpecialReqDetails list is present before calling unmarshal_1_108.
     */
    public static boolean JiBX_OTA_AirBookRQ_binding_test_1_103(UnmarshallingContext unmarshallingcontext) throws JiBXException{
        return unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "SpecialReqDetails");
    }

    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_104(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "SeatRequest"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "SeatRequest");
            SeatRequest seatrequest = SeatRequest.JiBX_OTA_Common_unmarshalAttr_1_0(SeatRequest.JiBX_OTA_Common_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "SeatRequest");
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "SeatRequest");
            arraylist.add(seatrequest);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_105(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "SpecialServiceRequest"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "SpecialServiceRequest");
            SpecialServiceRequest specialservicerequest = SpecialServiceRequest.JiBX_OTA_Common_unmarshalAttr_1_0(SpecialServiceRequest.JiBX_OTA_Common_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "SpecialServiceRequest");
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "SpecialServiceRequest");
            arraylist.add(specialservicerequest);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_106(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "TravelerRefNumber"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "TravelerRefNumber");
            // RPH is read without a namespace. A missing attribute adds a null entry, and a
            // non-numeric value throws NumberFormatException from the Integer constructor.
            String s = unmarshallingcontext.attributeText(null, "RPH");
            Integer integer = s != null ? new Integer(s) : null;
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TravelerRefNumber");
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TravelerRefNumber");
            arraylist.add(integer);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_107(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "OtherServiceInformation"))
                break;
            // OtherServiceInformation carries no attributes here, so this goes straight past the
            // start tag and only content is read.
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OtherServiceInformation");
            OtherServiceInfo otherserviceinfo = OtherServiceInfo.JiBX_OTA_Common_newinstance_1_0(null, unmarshallingcontext);
            otherserviceinfo = OtherServiceInfo.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(otherserviceinfo, unmarshallingcontext);
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OtherServiceInformation");
            arraylist.add(otherserviceinfo);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_108(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "SpecialReqDetails"))
                break;
            // This is the same attribute-free pattern as OtherServiceInformation. Presence can be
            // checked in advance with test_1_103.
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "SpecialReqDetails");
            SpecialReqDetails specialreqdetails = SpecialReqDetails.JiBX_OTA_Common_newinstance_1_0(null, unmarshallingcontext);
            specialreqdetails = SpecialReqDetails.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(specialreqdetails, unmarshallingcontext);
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "SpecialReqDetails");
            arraylist.add(specialreqdetails);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * This writes Document elements even though its suffix matches unmarshal_1_108, which reads
     * SpecialReqDetails.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_108(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            Document document = (Document)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "Document", new int[] {
                3
            }, new String[] {
                ""
            });
            Document.JiBX_OTA_Common_marshalAttr_1_0(document, marshallingcontext);
            // Each Document is written as an empty element with attributes only. This matches
            // unmarshal_1_102, which reads no content.
            marshallingcontext.closeStartEmpty();
        }

        marshallingcontext.popObject();
    }

    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_109(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            AirTraveler airtraveler = (AirTraveler)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "AirTraveler", new int[] {
                3
            }, new String[] {
                ""
            });
            AirTraveler.JiBX_OTA_Common_marshalAttr_1_0(airtraveler, marshallingcontext);
            marshallingcontext.closeStartContent();
            AirTraveler.JiBX_OTA_AirBookRQ_binding_marshal_1_1(airtraveler, marshallingcontext);
            marshallingcontext.endTag(3, "AirTraveler");
        }

        marshallingcontext.popObject();
    }

    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_110(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            SeatRequest seatrequest = (SeatRequest)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "SeatRequest", new int[] {
                3
            }, new String[] {
                ""
            });
            SeatRequest.JiBX_OTA_Common_marshalAttr_1_0(seatrequest, marshallingcontext);
            // SeatRequest, like SpecialServiceRequest below, is written as attributes only. This
            // mirrors their unmarshallers, which read no content.
            marshallingcontext.closeStartEmpty();
        }

        marshallingcontext.popObject();
    }

    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_111(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            SpecialServiceRequest specialservicerequest = (SpecialServiceRequest)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "SpecialServiceRequest", new int[] {
                3
            }, new String[] {
                ""
            });
            SpecialServiceRequest.JiBX_OTA_Common_marshalAttr_1_0(specialservicerequest, marshallingcontext);
            marshallingcontext.closeStartEmpty();
        }

        marshallingcontext.popObject();
    }

    /**
     * The integers are written as TravelerRefNumber elements, each with a single RPH attribute.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_112(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        MarshallingContext marshallingcontext1 = marshallingcontext;
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            // Every entry must be a non-null Integer, because toString is called on it to produce
            // the attribute value.
            Integer integer = (Integer)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "TravelerRefNumber", new int[] {
                3
            }, new String[] {
                ""
            });
            // The attribute must be added before closeStartEmpty ends the tag. The returned
            // context is only kept in marshallingcontext1; the tag is still closed through
            // marshallingcontext.
            marshallingcontext1 = marshallingcontext1.attribute(0, "RPH", integer.toString());
            marshallingcontext.closeStartEmpty();
        }

        marshallingcontext.popObject();
    }

    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_113(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            OtherServiceInfo otherserviceinfo = (OtherServiceInfo)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "OtherServiceInformation", new int[] {
                3
            }, new String[] {
                ""
            }).closeStartContent();
            OtherServiceInfo.JiBX_OTA_AirBookRQ_binding_marshal_1_1(otherserviceinfo, marshallingcontext);
            marshallingcontext.endTag(3, "OtherServiceInformation");
        }

        marshallingcontext.popObject();
    }

    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_114(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            SpecialReqDetails specialreqdetails = (SpecialReqDetails)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "SpecialReqDetails", new int[] {
                3
            }, new String[] {
                ""
            }).closeStartContent();
            SpecialReqDetails.JiBX_OTA_AirBookRQ_binding_marshal_1_1(specialreqdetails, marshallingcontext);
            marshallingcontext.endTag(3, "SpecialReqDetails");
        }

        marshallingcontext.popObject();
    }

    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_115(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "FareBasisCode"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "FareBasisCode");
            // FareBasisCode attributes and content both use the FreeText methods of the
            // AirLowFareSearchRQ10a binding, not the AirBookRQ ones.
            FreeText freetext = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "FareBasisCode");
            freetext = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(freetext, unmarshallingcontext);
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "FareBasisCode");
            arraylist.add(freetext);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_116(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdown"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdown");
            // The instance is created by the AirLowFareSearchRQ10a binding, but its attributes
            // come from the common binding and its content from the AirBookRQ binding. Keep all
            // three in step if PTC_FareBreakdown changes.
            PTC_FareBreakdown ptc_farebreakdown = PTC_FareBreakdown.JiBX_OTA_Common_unmarshalAttr_1_0(PTC_FareBreakdown.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdown");
            ptc_farebreakdown = PTC_FareBreakdown.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(ptc_farebreakdown, unmarshallingcontext);
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdown");
            arraylist.add(ptc_farebreakdown);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * This writes FareBasisCode from FreeText entries, the counterpart of unmarshal_1_115.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_116(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            FreeText freetext = (FreeText)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "FareBasisCode", new int[] {
                3
            }, new String[] {
                ""
            });
            // These attribute and content calls must use the same binding variant as
            // unmarshal_1_115, so the written text can be read back.
            FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1(freetext, marshallingcontext);
            marshallingcontext.closeStartContent();
            FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_1(freetext, marshallingcontext);
            marshallingcontext.endTag(3, "FareBasisCode");
        }

        marshallingcontext.popObject();
    }

    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_117(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            PTC_FareBreakdown ptc_farebreakdown = (PTC_FareBreakdown)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "PTC_FareBreakdown", new int[] {
                3
            }, new String[] {
                ""
            });
            PTC_FareBreakdown.JiBX_OTA_Common_marshalAttr_1_0(ptc_farebreakdown, marshallingcontext);
            marshallingcontext.closeStartContent();
            PTC_FareBreakdown.JiBX_OTA_AirBookRQ_binding_marshal_1_1(ptc_farebreakdown, marshallingcontext);
            marshallingcontext.endTag(3, "PTC_FareBreakdown");
        }

        marshallingcontext.popObject();
    }

    /**
     * Unlike the other readers, this does not check an element name. It takes every child element
     * until the end of the enclosing element. Each child is built by whatever mapping is
     * registered for its name, so the list may hold objects of different types.
     */
    public static ArrayList JiBX_OTA_AirBookRS_binding_unmarshal_1_117(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(unmarshallingcontext.isEnd())
                break;
            arraylist.add(unmarshallingcontext.unmarshalElement());
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * This reads only BookingReferenceID attributes, through the AirBookRS attribute method, and
     * runs no content unmarshaller.
     */
    public static ArrayList JiBX_OTA_AirBookRS_binding_unmarshal_1_118(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            UniqueId uniqueid = UniqueId.JiBX_OTA_AirBookRS_binding_unmarshalAttr_1_2(UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            arraylist.add(uniqueid);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * This reads the same element name as unmarshal_1_118, but uses the AirLowFareSearchRQ10a
     * attribute method and also unmarshals content. Choose between the two by which binding's
     * fields are expected.
     */
    public static ArrayList JiBX_OTA_AirBookRS_binding_unmarshal_1_119(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            UniqueId uniqueid = UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            uniqueid = UniqueId.JiBX_OTA_AirBookRQ_binding_unmarshal_1_2(uniqueid, unmarshallingcontext);
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            arraylist.add(uniqueid);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }
}
