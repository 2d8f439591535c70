/*
 * Maps PassengerTypeQuantity to an empty XML element whose values are all attributes, in both
 * directions, for the JiBX runtime. unmarshal reuses or creates the target and reads attributes
 * through a static helper. marshal writes attributes through a matching helper while the
 * namespaces of a price-response binding factory are in force.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

public class JiBX_OTA_AirPriceRS10a_bindingPassengerTypeQuantity_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
 
 
    /**
     * Returns true only when uri equals the PassengerTypeQuantity class name exactly; a null uri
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
        // Creates a new instance only when the caller supplied none; otherwise the given object is
        // populated.
        if (obj == null) {
            obj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
        }
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity typedobj = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
        
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        // Attributes are read while the parser is still positioned on the start tag, which is why
        // this call comes before parsePastStartTag.
        typedobj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(typedobj, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        // The element must be empty: a child element or text here causes a JiBXException.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        return typedobj;
    }
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory");
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity typedobj = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
        // Namespace index 3 is both the element's namespace and the one declared on it, so later
        // attribute output is scoped to it.
        ctx.startTagNamespaces(3, "PassengerTypeQuantity", new int[] { 3 }, new String[] { "" });
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(typedobj, ctx);
        // Balances the push above; marshalling ends self-closed with no child content.
        ctx.closeStartEmpty();
        ctx.popNamespaces();
    }
}
