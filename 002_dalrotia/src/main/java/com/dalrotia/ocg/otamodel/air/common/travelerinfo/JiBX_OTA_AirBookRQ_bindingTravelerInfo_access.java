/*
 * Reads and writes TravelerInfo as a container element for the AirBookRQ binding. unmarshal
 * consumes the start tag, has the class's static unmarshal_1_1 method read the children into a new
 * or given object, then consumes the end tag. marshal pushes the AirBookRQ factory's namespace
 * table, writes the start tag, the children through marshal_1_1 and the end tag, then pops the
 * table.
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
class JiBX_OTA_AirBookRQ_bindingTravelerInfo_access implements IUnmarshaller, IMarshaller
{
    
    /**
     * True only for the exact class name of TravelerInfo; a null argument throws
     * NullPointerException.
     */
    public final boolean
    isExtension(String uri) {
        return uri.equals("com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo");
    }
    
    public
    JiBX_OTA_AirBookRQ_bindingTravelerInfo_access() {
		super();
    }
    
    public final boolean
    isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "TravelerInfo");
    }
    
    public final Object
    unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // Passing null asks for a new instance; any other object must be a TravelerInfo, or the
        // cast throws ClassCastException.
        if (obj == null) {
            obj = TravelerInfo.JiBX_OTA_Common_newinstance_1_0(null, ctx);
        }
        TravelerInfo newobj = (TravelerInfo)obj;
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TravelerInfo");
        // The returned object replaces newobj, so that result is what the caller receives.
        newobj = TravelerInfo.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(newobj, ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TravelerInfo");
        return newobj;
    }
    
    public final void
    marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        TravelerInfo newobj = (TravelerInfo)obj;
        ctx.startTagNamespaces(3, "TravelerInfo", new int[]{ 3 }, new String[]{ "" }).closeStartContent();
        TravelerInfo.JiBX_OTA_AirBookRQ_binding_marshal_1_1(newobj, ctx);
        // The pop has to come after endTag so that the closing tag is written under the same
        // namespace table as the opening one.
        ctx.endTag(3, "TravelerInfo");
        ictx.popNamespaces();
    }
    
}
