/*
 * Maps PassengerTypeQuantity to and from a self-closing XML element with no namespace, whose data
 * sits entirely in attributes, for the JiBX runtime. The unmarshal side needs the element to be
 * empty. The marshal side pushes the common factory's namespaces, writes the attributes, closes
 * the tag and pops the namespaces again.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

public class JiBX_OTA_CommonPassengerTypeQuantity_access1 implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
 
 
    /**
     * Matches only the exact class name of PassengerTypeQuantity; a null argument throws
     * NullPointerException.
     */
    public final boolean isExtension(String uri) {
        return uri.equals("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity");
    }
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        // Passing null as the namespace restricts the match to an unqualified element of this
        // name.
        return ictx.isAt(null, "PassengerTypeQuantity");
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
        // A caller-supplied object is filled; the factory runs only when obj is null.
        if (obj == null) {
            obj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
        }
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity typedobj = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
        
        ctx.parseToStartTag(null, "PassengerTypeQuantity");
        // The returned reference replaces typedobj; the call must precede parsePastStartTag
        // because attributes belong to the current start tag.
        typedobj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(typedobj, ctx);
        ctx.parsePastStartTag(null, "PassengerTypeQuantity");
        // Requires the end tag next, so nested content throws JiBXException.
        ctx.parsePastCurrentEndTag(null, "PassengerTypeQuantity");
        return typedobj;
    }
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory");
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity typedobj = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
        // Namespace index 0 with no declarations, so the element is written without a namespace.
        ctx.startTagAttributes(0, "PassengerTypeQuantity");
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(typedobj, ctx);
        ctx.closeStartEmpty();
        ctx.popNamespaces();
    }
}
