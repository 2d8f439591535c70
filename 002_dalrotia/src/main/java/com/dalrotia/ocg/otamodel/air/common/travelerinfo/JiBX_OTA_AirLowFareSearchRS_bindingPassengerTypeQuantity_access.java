/*
 * Reads a PassengerTypeQuantity element for the JiBX runtime and has no marshal side. isPresent
 * reports whether the parser is at that element. unmarshal fills the given object, or a new one,
 * from the start tag's attributes and expects the element to close with no content.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

public class JiBX_OTA_AirLowFareSearchRS_bindingPassengerTypeQuantity_access implements org.jibx.runtime.IUnmarshaller
{
 
 
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
        if (obj == null) {
            obj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
        }
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity typedobj = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
        
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        // The attribute helper runs in the only window where attributes are readable: after the
        // parser reaches the start tag and before it moves past it.
        typedobj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(typedobj, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        // Any nested element or text before the end tag makes this throw.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        return typedobj;
    }
    
   }
