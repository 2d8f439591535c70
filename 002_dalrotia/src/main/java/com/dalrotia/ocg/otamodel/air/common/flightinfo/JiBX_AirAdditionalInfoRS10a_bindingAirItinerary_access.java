/*
 * Reads and writes a whole AirItinerary element in the OTA 2003/05 namespace for the
 * AirAdditionalInfoRS10a binding, delegating the element's content to AirItinerary's hooks.
 * Unmarshal starts at an AirItinerary start tag, steps past it, reads the content and then steps
 * past the matching end tag. Marshal pushes the RS10a factory's namespace table and writes the
 * start tag with index 3 declared as default. It then writes the content and end tag and pops the
 * table.
 */
package com.dalrotia.ocg.otamodel.air.common.flightinfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_AirAdditionalInfoRS10a_bindingAirItinerary_access implements IUnmarshaller, IMarshaller {


    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // Tests for an optional AirItinerary before unmarshal, which would otherwise throw on a
        // missing element.
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "AirItinerary");
    }
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // Creates an itinerary only when none is passed in; an existing one is filled in place.
        if (obj == null) {
            obj = com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
        }
        com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary mobj = (com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary)obj;
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AirItinerary");
        mobj = com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(mobj, ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AirItinerary");
        return mobj;
    }
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        MarshallingContext ctx = (MarshallingContext)ictx;
        // Paired with popNamespaces below so that namespace indexes outside this element resolve
        // against the caller's table again.
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory");
        com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary mobj = (com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary)obj;
        ctx.startTagNamespaces(3, "AirItinerary", new int[] { 3 }, new String[] { "" }).closeStartContent();
        com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(mobj, ctx);
        ctx.endTag(3, "AirItinerary");
        ictx.popNamespaces();
    }
    public final boolean isExtension(String uri) {
        // Returns true only when uri is exactly this class's name.
        return !uri.equals("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary") ? false : true;
    }
}
