/*
 * Reads a TravelerInfo element for the JiBX runtime and has no marshal side. unmarshal steps past
 * the start tag, passes the element's child content to a TravelerInfo static helper, and then
 * consumes the matching end tag.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

public class JiBX_OTA_AirLowFareSearchRS_bindingTravelerInfo_access implements org.jibx.runtime.IUnmarshaller
{
 
 
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "TravelerInfo");
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
        if (obj == null) {
            obj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo.JiBX_OTA_Common_newinstance_1_0(null, ctx);
        }
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo typedobj = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo)obj;
        
        // No attributes are read here, so the parser moves straight past the start tag to the
        // element's content.
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TravelerInfo");
        // The helper consumes the children and must leave the parser at this element's end tag for
        // the next step to succeed.
        typedobj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(typedobj, ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TravelerInfo");
        return typedobj;
    }
}
