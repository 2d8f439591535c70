/*
 * Maps the OTA_AirPriceRS element in the OTA 2003/05 namespace to and from an OTA_AirPriceRS
 * object for JiBX. The class holds no state and passes each phase to static binding methods on
 * OTA_AirPriceRS. Reading goes start tag, then attributes, then content, then end tag. Writing
 * opens the element, emits attributes, closes the start tag, writes content and ends the tag, all
 * between a push and a pop of namespaces.
 */
package com.dalrotia.ocg.otamodel.air;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirPriceRS10a_bindingOTA_AirPriceRS_access implements IUnmarshaller, IMarshaller
{

    
    public JiBX_OTA_AirPriceRS10a_bindingOTA_AirPriceRS_access() {}
    
    public final boolean isExtension(String mapping) {
        return mapping.equals("com.dalrotia.ocg.otamodel.air.OTA_AirPriceRS");
    }
    
    /**
     * True when the parser is positioned at an OTA_AirPriceRS element in the OTA namespace; both
     * the name and the namespace must match.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "OTA_AirPriceRS");
    }
    
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
         
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        if (obj == null) {
            obj = OTA_AirPriceRS.JiBX_OTA_AirPriceRS10a_binding_newinstance_2_0(null, ctx);
        }
        OTA_AirPriceRS inst = (OTA_AirPriceRS)obj;
        
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "OTA_AirPriceRS");
        // The binding method returns the instance it filled, and that return value replaces inst.
        inst = OTA_AirPriceRS.JiBX_OTA_AirPriceRS10a_binding_unmarshalAttr_2_0(inst, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OTA_AirPriceRS");
        inst = OTA_AirPriceRS.JiBX_OTA_AirPriceRS10a_binding_unmarshal_2_0(inst, ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OTA_AirPriceRS");
        return inst;
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        OTA_AirPriceRS inst = (OTA_AirPriceRS)obj;
        
        // The element is opened with a declaration whose prefix is empty, making it the default
        // namespace, and endTag must repeat the same index and name.
        ctx.startTagNamespaces(3, "OTA_AirPriceRS", new int[] { 3 }, new String[] { "" });
        OTA_AirPriceRS.JiBX_OTA_AirPriceRS10a_binding_marshalAttr_2_0(inst, ctx);
        ctx.closeStartContent();
        OTA_AirPriceRS.JiBX_OTA_AirPriceRS10a_binding_marshal_2_0(inst, ctx);
        ctx.endTag(3, "OTA_AirPriceRS");
        // Restores the namespace scope pushed at the start of marshal, so sibling elements are not
        // written under it.
        ictx.popNamespaces();
    }
}
