/*
 * Converts PassengerTypeQuantity to and from an empty, attribute-only XML element for the JiBX
 * runtime. isPresent lets the runtime test the parser position before unmarshal. Reading and
 * writing of attributes is done by static PassengerTypeQuantity helpers. Output is written inside
 * the namespace context of a price-request binding factory.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

public class JiBX_OTA_AirPriceRQ10a_bindingPassengerTypeQuantity_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
 
 
    /**
     * Matches only the full class name string of PassengerTypeQuantity; passing null throws
     * NullPointerException.
     */
    public final boolean isExtension(String uri) {
        return uri.equals("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity");
    }
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
        // An object supplied by the caller is filled in place; the factory runs only when obj is
        // null.
        if (obj == null) {
            obj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
        }
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity typedobj = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
        
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        // Must run before parsePastStartTag, since the attributes belong to the current start tag;
        // the returned object is kept in case the helper gives back a different one.
        typedobj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(typedobj, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        // Fails with JiBXException if the element has any content, because the end tag must come
        // next.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        return typedobj;
    }
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
        // Pushes this factory's namespace table, and popNamespaces at the end restores the
        // previous one.
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory");
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity typedobj = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
        ctx.startTagNamespaces(3, "PassengerTypeQuantity", new int[] { 3 }, new String[] { "" });
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(typedobj, ctx);
        // Writes the start tag as self-closing, so nothing may follow as content.
        ctx.closeStartEmpty();
        ctx.popNamespaces();
    }
}
