/*
 * Reads and writes a PassengerTypeQuantity as an empty element that carries only attributes.
 * unmarshal reuses or creates the object, lets the class's static unmarshalAttr method fill it
 * from the start tag, then consumes the end tag. marshal pushes the named factory's namespace
 * table, writes the self-closed element through marshalAttr, then pops the table.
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
class JiBX_OTA_AirBookRQ10a_bindingPassengerTypeQuantity_access implements IUnmarshaller, IMarshaller
{
    
    /**
     * The match is case-sensitive on the class's full name, and a null argument throws
     * NullPointerException.
     */
    public final boolean
    isExtension(String uri) {
        return uri.equals("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity");
    }
    
    public
    JiBX_OTA_AirBookRQ10a_bindingPassengerTypeQuantity_access() {
		super();
    }
    
    public final boolean
    isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
    }
    
    public final Object
    unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // A null target means a fresh instance is built; otherwise the given object is filled in
        // place.
        if (obj == null) {
            obj = PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
        }
        PassengerTypeQuantity newobj = (PassengerTypeQuantity)obj;
        // Attributes can only be read while the parser rests on the start tag, so the tag is not
        // consumed yet.
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        newobj = PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(newobj, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
     
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
        return newobj;
    }
    
    public final void
    marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        PassengerTypeQuantity newobj = (PassengerTypeQuantity)obj;
        // Declares namespace index 3 with an empty prefix, so it becomes this element's default
        // namespace.
        ctx.startTagNamespaces(3, "PassengerTypeQuantity", new int[]{ 3 }, new String[]{ "" });
        PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(newobj, ctx);
        ctx.closeStartEmpty();
        ictx.popNamespaces();
    }
    
}
