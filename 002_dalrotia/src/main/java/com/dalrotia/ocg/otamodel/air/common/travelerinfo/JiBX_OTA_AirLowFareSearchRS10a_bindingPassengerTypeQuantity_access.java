/*
 * Reads and writes a PassengerTypeQuantity as one empty XML element that carries its data only in
 * attributes, acting as both JiBX unmarshaller and marshaller. The runtime checks isPresent before
 * calling unmarshal. Both directions hand the attribute work to static helpers on
 * PassengerTypeQuantity, and marshal wraps its output between pushNamespaces and popNamespaces.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

public class JiBX_OTA_AirLowFareSearchRS10a_bindingPassengerTypeQuantity_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
 
 
    /**
     * True only for the exact fully qualified class name of PassengerTypeQuantity; a null uri
     * throws NullPointerException.
     */
    public final boolean isExtension(String uri) {
        return uri.equals("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity");
    }
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
        // A caller may pass an existing instance to be filled; only when none is given does the
        // static factory build a fresh one.
        if (obj == null) {
            obj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
        }
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity typedobj = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
        
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        // Attributes are readable only while the parser sits on the start tag, so this call must
        // come before parsePastStartTag; the helper's return value replaces typedobj.
        typedobj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(typedobj, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        // Expects the end tag directly after the start tag, so any child content makes this throw
        // JiBXException.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        return typedobj;
    }
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory");
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity typedobj = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
        // Opens the element in namespace index 3 and declares that index on it, so the attributes
        // written next fall inside its scope.
        ctx.startTagNamespaces(3, "PassengerTypeQuantity", new int[] { 3 }, new String[] { "" });
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(typedobj, ctx);
        ctx.closeStartEmpty();
        ctx.popNamespaces();
    }
}
