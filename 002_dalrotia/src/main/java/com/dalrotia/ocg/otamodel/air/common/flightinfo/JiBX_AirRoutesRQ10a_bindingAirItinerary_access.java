/*
 * Reads and writes a whole AirItinerary element in the OTA 2003/05 namespace for the
 * AirRoutesRQ10a binding, using AirItinerary's hooks for the element's content. Unmarshal expects
 * an AirItinerary start tag, steps past it, reads the content and steps past the matching end tag.
 * Marshal pushes the AirRoutesRQ10a factory's namespace table and writes the start tag with index
 * 3 as the default namespace. It then writes the content and end tag and pops the table.
 */
package com.dalrotia.ocg.otamodel.air.common.flightinfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_AirRoutesRQ10a_bindingAirItinerary_access implements IUnmarshaller, IMarshaller {


    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // Lets the caller test for an optional AirItinerary first, because unmarshal throws when
        // the element is missing.
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "AirItinerary");
    }
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // Builds a new itinerary only for a null target; otherwise the passed object is filled.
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
        // Must be matched by the popNamespaces at the end so the caller's namespace table is
        // restored.
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory");
        com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary mobj = (com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary)obj;
        ctx.startTagNamespaces(3, "AirItinerary", new int[] { 3 }, new String[] { "" }).closeStartContent();
        com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(mobj, ctx);
        ctx.endTag(3, "AirItinerary");
        ictx.popNamespaces();
    }
    public final boolean isExtension(String uri) {
        // Returns true only for this class's own name; any other string gives false.
        return !uri.equals("com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary") ? false : true;
    }
}
