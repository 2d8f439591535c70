/*
 * Turns an AirItinerary into its XML element and back for the JiBX runtime. marshal writes a start
 * tag, has AirItinerary write the body, then writes the end tag. unmarshal consumes the start tag,
 * reads the body into an object and consumes the end tag. isPresent tests for the element without
 * reading it, and no attributes are written or read.
 */
package com.dalrotia.ocg.otamodel.air.common.flightinfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_AirRoutesRS10a_bindingAirItinerary_access implements IUnmarshaller,IMarshaller {

    /**
     * True only for the exact AirItinerary class name; any other name, a subclass's included,
     * gives false.
     */
    public final boolean isExtension(String type) {
        return type.equals("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary");
    }

    public final void marshal(Object obj, IMarshallingContext mctx) throws JiBXException {
        AirItinerary inst = ((AirItinerary)obj);
        MarshallingContext ctx = (MarshallingContext)mctx;

        // The named factory's namespace table stays pushed until popNamespaces after the end tag,
        // and namespace index 3 is looked up in it; an unpaired push would leave later output
        // using this table.
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory");
        ctx.startTagNamespaces(3, "AirItinerary", new int[]{3,}, new String[]{""});
        ctx.closeStartContent();
        AirItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(inst, ctx);
        ctx.endTag(3, "AirItinerary");
        ctx.popNamespaces();
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        AirItinerary inst;
        // With no object given a new one is built; otherwise the caller's object is filled in.
        if (obj == null) {
            inst = ((AirItinerary)(AirItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ((UnmarshallingContext)ctx))));
        } else {
            inst = ((AirItinerary)obj);
        }
        ((UnmarshallingContext)ctx).parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AirItinerary");
        // The body reader's return value replaces inst, so the returned object is whatever that
        // helper hands back.
        inst = AirItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(inst, ((UnmarshallingContext)ctx));
        ((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AirItinerary");
        return inst;
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "AirItinerary");
    }

}
