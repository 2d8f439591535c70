/*
 * Reads and writes a TravelerInfo as an element whose data is child elements rather than
 * attributes. unmarshal reuses or creates the object, steps past the start tag and passes the
 * children to the class's static unmarshal method, then consumes the end tag. marshal pushes the
 * named factory's namespace table, wraps the class's marshal output in start and end tags, then
 * pops the table.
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
class JiBX_OTA_AirBookRQ10a_bindingTravelerInfo_access implements IUnmarshaller, IMarshaller
{
    
    public final boolean
    isExtension(String uri) {
        return uri.equals("com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo");
    }
    
    public
    JiBX_OTA_AirBookRQ10a_bindingTravelerInfo_access() {
		super();
    }
    
    public final boolean
    isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "TravelerInfo");
    }
    
    public final Object
    unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // A null target yields a new instance; a passed object is filled in place and returned.
        if (obj == null) {
            obj = TravelerInfo.JiBX_OTA_Common_newinstance_1_0(null, ctx);
        }
        TravelerInfo newobj = (TravelerInfo)obj;
        // No attributes are read, so the start tag is consumed at once and the parser is left at
        // the first child.
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TravelerInfo");
        newobj = TravelerInfo.JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(newobj, ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TravelerInfo");
        return newobj;
    }
    
    public final void
    marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        TravelerInfo newobj = (TravelerInfo)obj;
        // Namespace index 3 becomes the default namespace, and closeStartContent ends the start
        // tag so child elements can follow.
        ctx.startTagNamespaces(3, "TravelerInfo", new int[]{ 3 }, new String[]{ "" }).closeStartContent();
        TravelerInfo.JiBX_OTA_AirBookRQ10a_binding_marshal_1_0(newobj, ctx);
        ctx.endTag(3, "TravelerInfo");
        ictx.popNamespaces();
    }
    
}
