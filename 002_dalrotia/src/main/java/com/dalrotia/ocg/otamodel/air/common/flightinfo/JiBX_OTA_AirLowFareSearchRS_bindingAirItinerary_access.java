/*
 * Only reads an AirItinerary element for the JiBX runtime; there is no marshal side. Reading takes
 * the start tag's attributes first, then moves past the tag to read the body with the AirBookRQ
 * helper and consumes the end tag. isPresent checks for the element without consuming it.
 */
package com.dalrotia.ocg.otamodel.air.common.flightinfo;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirLowFareSearchRS_bindingAirItinerary_access implements IUnmarshaller {

    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        AirItinerary inst;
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
