/*
 * Reads and writes TravelerInfo as a container element for the AirBookRS binding. The namespace
 * table comes from the AirBookRS factory, while child content is delegated to TravelerInfo's
 * static AirBookRQ_binding _1_1 unmarshal and marshal methods. unmarshal consumes the start tag,
 * reads the children and consumes the end tag. marshal pushes the table, writes the tags around
 * the children, then pops it.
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
class JiBX_OTA_AirBookRS_bindingTravelerInfo_access implements IUnmarshaller, IMarshaller
{
    
    public final boolean
    isExtension(String uri) {
        return uri.equals("com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo");
    }
    
    public
    JiBX_OTA_AirBookRS_bindingTravelerInfo_access() {
		super();
    }
    
    public final boolean
    isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // Only a start tag with this name in the OTA namespace counts as present, and the position
        // is left unchanged.
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "TravelerInfo");
    }
    
    public final Object
    unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        if (obj == null) {
            // A new instance is created only when the caller supplies none.
            obj = TravelerInfo.JiBX_OTA_Common_newinstance_1_0(null, ctx);
        }
        TravelerInfo newobj = (TravelerInfo)obj;
        // Because no attributes are read, the start tag is skipped right away.
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TravelerInfo");
        newobj = TravelerInfo.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(newobj, ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TravelerInfo");
        return newobj;
    }
    
    public final void
    marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        TravelerInfo newobj = (TravelerInfo)obj;
        // closeStartContent finishes the start tag without closing the element, so children can be
        // written before endTag.
        ctx.startTagNamespaces(3, "TravelerInfo", new int[]{ 3 }, new String[]{ "" }).closeStartContent();
        TravelerInfo.JiBX_OTA_AirBookRQ_binding_marshal_1_1(newobj, ctx);
        ctx.endTag(3, "TravelerInfo");
        ictx.popNamespaces();
    }
    
}
