/*
 * Reads and writes PassengerTypeQuantity as a self-closing XML element with attribute data only,
 * as a JiBX unmarshaller and marshaller. The runtime is expected to check isPresent before
 * unmarshal. Attribute parsing and writing go through static PassengerTypeQuantity helpers.
 * marshal works inside the namespace context of a cancel-request binding factory, pushed first and
 * popped last.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

public class JiBX_OTA_CancelRQ10a_bindingPassengerTypeQuantity_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
 
 
    /**
     * Exact string match on the class name of PassengerTypeQuantity; a null uri throws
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
        // Fills the caller's object when one is given; only a null obj triggers creation through
        // the factory.
        if (obj == null) {
            obj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
        }
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity typedobj = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
        
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        // Runs between reaching and passing the start tag, the only point where its attributes can
        // be read; the result is reassigned in case the helper returns another instance.
        typedobj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(typedobj, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        // No content is allowed between start and end tag; anything there throws JiBXException.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        return typedobj;
    }
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory");
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity typedobj = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
        // Starts the element in namespace index 3 and declares index 3 on it, so attributes are
        // written in that scope.
        ctx.startTagNamespaces(3, "PassengerTypeQuantity", new int[] { 3 }, new String[] { "" });
        com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(typedobj, ctx);
        ctx.closeStartEmpty();
        ctx.popNamespaces();
    }
}
