/*
 * Reads and writes PassengerTypeQuantity as an empty, attribute-only XML element in no namespace,
 * for the JiBX runtime in both directions. Attributes are handled by the same static
 * PassengerTypeQuantity helpers as elsewhere. marshal writes under the namespace table of a common
 * binding factory.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

public class JiBX_OTA_CommonPassengerTypeQuantity_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
 
 
    /**
     * True only when uri is exactly the PassengerTypeQuantity class name; a null uri throws
     * NullPointerException.
     */
    public final boolean isExtension(String uri) {
        return uri.equals("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity");
    }
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        // A null namespace means only an element without a namespace matches, not one qualified by
        // any namespace.
        return ictx.isAt(null, "PassengerTypeQuantity");
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
        // Reuses a supplied object; creates one only when obj is null.
        if (obj == null) {
            obj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
        }
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity typedobj = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
        
        ctx.parseToStartTag(null, "PassengerTypeQuantity");
        // Reads attributes while still on the start tag, so it must come before parsePastStartTag.
        typedobj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(typedobj, ctx);
        ctx.parsePastStartTag(null, "PassengerTypeQuantity");
        // An element with any content fails here with JiBXException.
        ctx.parsePastCurrentEndTag(null, "PassengerTypeQuantity");
        return typedobj;
    }
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory");
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity typedobj = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
        // Opens the element at namespace index 0 and declares no namespaces, unlike the qualified
        // variants that declare one on the tag.
        ctx.startTagAttributes(0, "PassengerTypeQuantity");
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(typedobj, ctx);
        ctx.closeStartEmpty();
        ctx.popNamespaces();
    }
}
