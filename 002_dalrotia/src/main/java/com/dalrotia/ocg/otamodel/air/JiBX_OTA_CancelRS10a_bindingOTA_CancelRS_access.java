/*
 * Handles the OTA_CancelRS element in the OTA 2003/05 namespace for the JiBX runtime. Every step
 * is delegated to static binding methods on OTA_CancelRS. Incoming XML is read in a fixed order:
 * start tag, attributes, content, end tag. Output mirrors it within a namespace scope pushed from
 * the factory class and popped afterwards.
 */
package com.dalrotia.ocg.otamodel.air;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CancelRS10a_bindingOTA_CancelRS_access implements IUnmarshaller, IMarshaller
{

    
    public JiBX_OTA_CancelRS10a_bindingOTA_CancelRS_access() {}
    
    /**
     * Matches only the exact OTA_CancelRS class name as the mapping this marshaller handles.
     */
    public final boolean isExtension(String mapping) {
        return mapping.equals("com.dalrotia.ocg.otamodel.air.OTA_CancelRS");
    }
    
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "OTA_CancelRS");
    }
    
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
         
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // With no target object, one is constructed through the binding's factory method;
        // otherwise the passed object is populated.
        if (obj == null) {
            obj = OTA_CancelRS.JiBX_OTA_CancelRS10a_binding_newinstance_2_0(null, ctx);
        }
        OTA_CancelRS inst = (OTA_CancelRS)obj;
        
        // Skips ahead to the OTA_CancelRS start tag in the OTA namespace before any attributes are
        // read.
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "OTA_CancelRS");
        inst = OTA_CancelRS.JiBX_OTA_CancelRS10a_binding_unmarshalAttr_2_0(inst, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OTA_CancelRS");
        inst = OTA_CancelRS.JiBX_OTA_CancelRS10a_binding_unmarshal_2_0(inst, ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OTA_CancelRS");
        return inst;
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        OTA_CancelRS inst = (OTA_CancelRS)obj;
        
        // Starts the element with an empty-prefix namespace declaration; the same index and name
        // must be passed to endTag.
        ctx.startTagNamespaces(3, "OTA_CancelRS", new int[] { 3 }, new String[] { "" });
        // Writes attributes while the start tag is still open, ahead of closeStartContent.
        OTA_CancelRS.JiBX_OTA_CancelRS10a_binding_marshalAttr_2_0(inst, ctx);
        ctx.closeStartContent();
        OTA_CancelRS.JiBX_OTA_CancelRS10a_binding_marshal_2_0(inst, ctx);
        ctx.endTag(3, "OTA_CancelRS");
        ictx.popNamespaces();
    }
}
