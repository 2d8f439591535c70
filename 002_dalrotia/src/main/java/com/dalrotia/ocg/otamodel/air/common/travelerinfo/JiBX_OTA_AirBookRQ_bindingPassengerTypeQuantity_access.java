/*
 * Maps PassengerTypeQuantity to an attribute-only, self-closed element for the AirBookRQ binding.
 * unmarshal positions on the start tag, fills a new or given object through the class's static
 * unmarshalAttr method, then moves past the tag and its end tag. marshal emits the element under
 * the AirBookRQ factory's namespace table through marshalAttr, and pushNamespaces and
 * popNamespaces bracket the whole write.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public
class JiBX_OTA_AirBookRQ_bindingPassengerTypeQuantity_access implements IUnmarshaller, IMarshaller
{
    
    public final boolean
    isExtension(String uri) {
        return uri.equals("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity");
    }
    
    public
    JiBX_OTA_AirBookRQ_bindingPassengerTypeQuantity_access() {
		super();
    }
    
    /**
     * This only checks the parser's current position for this element name and namespace; nothing
     * is consumed.
     */
    public final boolean
    isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
    }
    
    public final Object
    unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        if (obj == null) {
            obj = PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
        }
        PassengerTypeQuantity newobj = (PassengerTypeQuantity)obj;
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        newobj = PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(newobj, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
     
        // Nothing is read between the start and end tags, so any child content is not mapped onto
        // the object.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        return newobj;
    }
    
    public final void
    marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        // Switches to this factory's namespace table so that index 3 below resolves within it; the
        // pop at the end restores the caller's table.
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        PassengerTypeQuantity newobj = (PassengerTypeQuantity)obj;
        ctx.startTagNamespaces(3, "PassengerTypeQuantity", new int[]{ 3 }, new String[]{ "" });
        PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(newobj, ctx);
        // The self-closing tag means the element can never carry content.
        ctx.closeStartEmpty();
        ictx.popNamespaces();
    }
    
}
