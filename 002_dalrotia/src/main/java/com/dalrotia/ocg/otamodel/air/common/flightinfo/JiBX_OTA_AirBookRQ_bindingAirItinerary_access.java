/*
 * Reads and writes an AirItinerary element that carries attributes as well as a body, for the JiBX
 * runtime. Writing goes in this order: start tag, attributes, close of the start tag, body, end
 * tag. Reading stops at the start tag to take the attributes, then moves past it to read the body
 * and end tag. isPresent checks for the element without consuming it. The instance is made with
 * the LowFareSearchRQ10a helper, while attributes come from the Common helpers and the body from
 * the AirBookRQ helpers.
 */
package com.dalrotia.ocg.otamodel.air.common.flightinfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirBookRQ_bindingAirItinerary_access implements IUnmarshaller,IMarshaller {

    /**
     * Only the exact AirItinerary class name returns true.
     */
    public final boolean isExtension(String type) {
        return type.equals("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary");
    }

    public final void marshal(Object obj, IMarshallingContext mctx) throws JiBXException {
        AirItinerary inst = ((AirItinerary)obj);
        MarshallingContext ctx = (MarshallingContext)mctx;

        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory");
        ctx.startTagNamespaces(3, "AirItinerary", new int[]{3,}, new String[]{""});
        // Attributes must be written while the start tag is still open; after closeStartContent
        // none can be added.
        AirItinerary.JiBX_OTA_Common_marshalAttr_1_0(inst, ctx);
        ctx.closeStartContent();

        AirItinerary.JiBX_OTA_AirBookRQ_binding_marshal_1_1(inst, ctx);
        ctx.endTag(3, "AirItinerary");
        ctx.popNamespaces();
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        AirItinerary inst;
        // Reuses the caller's object when given, otherwise builds one.
        if (obj == null) {
            inst = ((AirItinerary)(AirItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ((UnmarshallingContext)ctx))));
        } else {
            inst = ((AirItinerary)obj);
        }
        ((UnmarshallingContext)ctx).parseToStartTag("http://www.opentravel.org/OTA/2003/05", "AirItinerary");
        inst = AirItinerary.JiBX_OTA_Common_unmarshalAttr_1_0(inst, ((UnmarshallingContext)ctx));
        ((UnmarshallingContext)ctx).parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AirItinerary");
        inst = AirItinerary.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(inst, ((UnmarshallingContext)ctx));
        ((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AirItinerary");
        return inst;
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "AirItinerary");
    }

}
