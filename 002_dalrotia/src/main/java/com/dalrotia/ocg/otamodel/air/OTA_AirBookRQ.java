/*
 * Holds an air booking request (itinerary, optional price info, traveler info, fulfillment, plus
 * fields inherited from OTA_RequestBase) and converts it to and from OTA 2003/05 XML through the
 * JiBX runtime. It supports two bindings, listed in JiBX_bindingList. The "10a" methods let
 * OTA_RequestBase handle the base attributes and elements, then add an optional PriceInfo and a
 * required TPA_Extensions element. The other binding's methods handle the payload attributes and
 * an empty POS/Source block, and never touch price info or extensions. The instance unmarshal and
 * marshal methods look up the handler registered under the class name, so the binding that runs
 * depends on the context's factory.
 */
package com.dalrotia.ocg.otamodel.air;

import com.dalrotia.ocg.otamodel.air.common.TPA_Extension_AirBookRQ;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.BookingPriceInfo;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo;
import com.dalrotia.ocg.otamodel.common.PayloadAttributes;
import com.dalrotia.ocg.otamodel.common.payment.Fulfillment;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class OTA_AirBookRQ extends OTA_RequestBase implements IUnmarshallable, IMarshallable {
    private AirItinerary airItinerary;
    private TravelerInfo travelerInfo;
    private Fulfillment fulfillment;
    /**
     * The only field the 10a binding treats as optional: null means no PriceInfo element is
     * written, and an absent element sets it back to null.
     */
    private BookingPriceInfo priceInfo;

    public OTA_AirBookRQ() {
    }

    public AirItinerary getAirItinerary() {
        return this.airItinerary;
    }

    public void setAirItinerary(AirItinerary airItinerary) {
        this.airItinerary = airItinerary;
    }

    public Fulfillment getFulfillment() {
        return this.fulfillment;
    }

    public void setFulfillment(Fulfillment fulfillment) {
        this.fulfillment = fulfillment;
    }

    public TravelerInfo getTravelerInfo() {
        return this.travelerInfo;
    }

    public void setTravelerInfo(TravelerInfo travelerInfo) {
        this.travelerInfo = travelerInfo;
    }

    public void setPriceInfo(BookingPriceInfo _priceInfo) {
        this.priceInfo = _priceInfo;
    }

    public BookingPriceInfo getPriceInfo() {
        return this.priceInfo;
    }

    /**
     * Returns the object it is given when there is one, so unmarshalling into an existing request
     * overwrites its fields rather than building a new object; a new instance is created only for
     * null.
     */
    public static OTA_AirBookRQ JiBX_OTA_AirBookRQ10a_binding_newinstance_2_0(OTA_AirBookRQ request, UnmarshallingContext ctx) throws JiBXException {
        if (request == null) {
            request = new OTA_AirBookRQ();
        }

        return request;
    }

    /**
     * This class adds no attributes of its own; it tracks the object on the context while the base
     * class reads the inherited attributes.
     */
    public static OTA_AirBookRQ JiBX_OTA_AirBookRQ10a_binding_unmarshalAttr_2_0(OTA_AirBookRQ request, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(request);
        OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(request, ctx);
        ctx.popObject();
        return request;
    }

    /**
     * Reads child elements strictly in document order: base content, AirItinerary, optional
     * PriceInfo, TravelerInfo, Fulfillment, then TPA_Extensions. Reordering these calls would make
     * the parser expect elements in the wrong sequence. The request is pushed on the context so
     * the nested handlers run with it as the current object.
     */
    public static OTA_AirBookRQ JiBX_OTA_AirBookRQ10a_binding_unmarshal_2_0(OTA_AirBookRQ request, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushObject(request);
        OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(request, ctx);
        // The current value is handed to the handler so it can fill an existing AirItinerary
        // instead of allocating one.
        AirItinerary airItinerary = request.airItinerary;
        request.airItinerary = (AirItinerary)((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary").unmarshal(airItinerary, ctx);
        // PriceInfo is read only when the parser is positioned on it; otherwise the field is
        // cleared so a reused object keeps no stale price data.
        if (((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "PriceInfo")) {
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PriceInfo");
            request.priceInfo = BookingPriceInfo.JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(BookingPriceInfo.JiBX_OTA_AirBookRQ10a_binding_newinstance_1_0(request.priceInfo, ctx), ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PriceInfo");
        } else {
            request.priceInfo = null;
        }

        TravelerInfo travelerInfo = request.travelerInfo;
        request.travelerInfo = (TravelerInfo)((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo").unmarshal(travelerInfo, ctx);
        Fulfillment fulfillment = request.fulfillment;
        request.fulfillment = (Fulfillment)((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.Fulfillment").unmarshal(fulfillment, ctx);
        // TPA_Extensions is mandatory in this binding: parsePastStartTag fails with a
        // JiBXException when the element is not next. The inherited tpaExtension field is cast to
        // TPA_Extension_AirBookRQ, so any other subtype stored there raises ClassCastException.
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TPA_Extensions");
        request.tpaExtension = TPA_Extension_AirBookRQ.JiBX_OTA_AirBookRQ10a_binding_unmarshal_2_0(TPA_Extension_AirBookRQ.JiBX_OTA_AirBookRQ10a_binding_newinstance_2_0((TPA_Extension_AirBookRQ)request.tpaExtension, ctx), ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TPA_Extensions");
        ctx.popObject();
        return request;
    }

    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        ((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.ocg.otamodel.air.OTA_AirBookRQ").unmarshal(this, ctx);
    }

    public String JiBX_getName() {
        return "com.dalrotia.ocg.otamodel.air.OTA_AirBookRQ";
    }

    /**
     * As with unmarshalling, every attribute comes from OTA_RequestBase.
     */
    public static void JiBX_OTA_AirBookRQ10a_binding_marshalAttr_2_0(OTA_AirBookRQ request, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(request);
        OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(request, ctx);
        ctx.popObject();
    }

    /**
     * Writes elements in the same order the 10a unmarshaller reads them, so output from this
     * method can be read back by it.
     */
    public static void JiBX_OTA_AirBookRQ10a_binding_marshal_2_0(OTA_AirBookRQ request, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(request);
        OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(request, ctx);
        AirItinerary airItinerary = request.airItinerary;
        ((IMarshallingContext)ctx).getMarshaller("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary").marshal(airItinerary, ctx);
        // PriceInfo is written only when set, which matches the isAt check on the reading side.
        if (request.priceInfo != null) {
            BookingPriceInfo priceInfo = request.priceInfo;
            ctx.startTag(3, "PriceInfo");
            BookingPriceInfo.JiBX_OTA_AirBookRQ10a_binding_marshal_1_0(priceInfo, ctx);
            ctx.endTag(3, "PriceInfo");
        }

        TravelerInfo travelerInfo = request.travelerInfo;
        ((IMarshallingContext)ctx).getMarshaller("com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo").marshal(travelerInfo, ctx);
        Fulfillment fulfillment = request.fulfillment;
        ((IMarshallingContext)ctx).getMarshaller("com.dalrotia.ocg.otamodel.common.payment.Fulfillment").marshal(fulfillment, ctx);
        // The TPA_Extensions wrapper is always emitted, even if tpaExtension is null; handling of
        // a null extension is left to TPA_Extension_AirBookRQ.
        ctx.startTagNamespaces(3, "TPA_Extensions", new int[]{3}, new String[]{""}).closeStartContent();
        TPA_Extension_AirBookRQ.JiBX_OTA_AirBookRQ10a_binding_marshal_2_0((TPA_Extension_AirBookRQ)request.tpaExtension, ctx);
        ctx.endTag(3, "TPA_Extensions");
        ctx.popObject();
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException {
        ((IMarshallingContext)ctx).getMarshaller("com.dalrotia.ocg.otamodel.air.OTA_AirBookRQ").marshal(this, ctx);
    }

    /**
     * Fills the inherited payload attributes, reusing the existing PayloadAttributes object when
     * present and creating one when it is null.
     */
    public static OTA_AirBookRQ JiBX_OTA_AirBookRQ_binding_unmarshalAttr_2_0(OTA_AirBookRQ request, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(request);
        request.payload = PayloadAttributes.JiBX_OTA_AirBookRQ_binding_unmarshalAttr_1_1(PayloadAttributes.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(request.payload, ctx), ctx);
        ctx.popObject();
        return request;
    }

    /**
     * This binding skips a POS block holding a single Source element and discards its contents. It
     * reads no PriceInfo or TPA_Extensions, so priceInfo and tpaExtension keep whatever values
     * they held before the call.
     */
    public static OTA_AirBookRQ JiBX_OTA_AirBookRQ_binding_unmarshal_2_0(OTA_AirBookRQ request, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushObject(request);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "POS");
        ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "Source");
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "POS");
        AirItinerary airItinerary = request.airItinerary;
        request.airItinerary = (AirItinerary)((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary").unmarshal(airItinerary, ctx);
        TravelerInfo travelerInfo = request.travelerInfo;
        request.travelerInfo = (TravelerInfo)((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo").unmarshal(travelerInfo, ctx);
        Fulfillment fulfillment = request.fulfillment;
        request.fulfillment = (Fulfillment)((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.Fulfillment").unmarshal(fulfillment, ctx);
        ctx.popObject();
        return request;
    }

    /**
     * Attributes come only from the payload object; the base-class attributes used by the 10a
     * binding are not written here.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshalAttr_2_0(OTA_AirBookRQ request, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(request);
        PayloadAttributes.JiBX_OTA_AirBookRQ_binding_marshalAttr_1_1(request.payload, ctx);
        ctx.popObject();
    }

    /**
     * Always writes an empty POS/Source pair first, so the output mirrors what the matching
     * unmarshaller skips. Price info and extensions are never written in this binding.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_2_0(OTA_AirBookRQ request, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(request);
        ctx.startTagNamespaces(3, "POS", new int[]{3}, new String[]{""}).closeStartContent();
        ctx.startTagNamespaces(3, "Source", new int[]{3}, new String[]{""}).closeStartEmpty();
        ctx.endTag(3, "POS");
        AirItinerary airItinerary = request.airItinerary;
        ((IMarshallingContext)ctx).getMarshaller("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary").marshal(airItinerary, ctx);
        TravelerInfo travelerInfo = request.travelerInfo;
        ((IMarshallingContext)ctx).getMarshaller("com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo").marshal(travelerInfo, ctx);
        Fulfillment fulfillment = request.fulfillment;
        ((IMarshallingContext)ctx).getMarshaller("com.dalrotia.ocg.otamodel.common.payment.Fulfillment").marshal(fulfillment, ctx);
        ctx.popObject();
    }

    public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory|";

    public String JiBX_className() {
        return "com.dalrotia.ocg.otamodel.air.OTA_AirBookRQ";
    }
}
