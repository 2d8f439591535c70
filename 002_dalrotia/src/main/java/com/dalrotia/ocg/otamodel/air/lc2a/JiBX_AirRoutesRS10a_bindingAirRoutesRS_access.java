/*
 * Unmarshals and marshals the AirRoutesRS element in the OTA 2003/05 namespace for the JiBX
 * runtime. The order is start tag, attributes, child content, end tag. Each field step is
 * delegated to static binding methods on AirRoutesRS.
 */
package com.dalrotia.ocg.otamodel.air.lc2a;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_AirRoutesRS10a_bindingAirRoutesRS_access implements
        IUnmarshaller,IMarshaller
{
    
    public JiBX_AirRoutesRS10a_bindingAirRoutesRS_access() {}
    public final boolean isExtension(String type) {
        if (!type.equals("com.dalrotia.ocg.otamodel.air.lc2a.AirRoutesRS")) return false;
        return true;
    }
    
    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshaller#isPresent(org.jibx.runtime.IUnmarshallingContext)
     */
    
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException
 {
        // Lets callers detect this element before unmarshalling; only the namespace and local name
        // are compared.
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "AirRoutesRS");
    }
    
    
    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshaller#unmarshal(java.lang.Object, org.jibx.runtime.IUnmarshallingContext)
     */
    
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException
 {
        AirRoutesRS inst = (AirRoutesRS) obj;
        UnmarshallingContext ctx = (UnmarshallingContext) ictx;
        if (inst == null) {
            inst = (AirRoutesRS) AirRoutesRS.JiBX_AirRoutesRS10a_binding_newinstance_2_0(inst, ctx);
        }
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
            "AirRoutesRS");
        // Attributes are taken while the parser is still on the start tag, before it is consumed.
        inst = (AirRoutesRS) AirRoutesRS.JiBX_AirRoutesRS10a_binding_unmarshalAttr_2_0(inst, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
            "AirRoutesRS");
        inst = (AirRoutesRS) AirRoutesRS.JiBX_AirRoutesRS10a_binding_unmarshal_2_0(inst, ctx);
        // Consumes the end tag so the caller resumes after this element.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
            "AirRoutesRS");
        return inst;
    }
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException
 {
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory");
        AirRoutesRS inst = (AirRoutesRS) obj;
        MarshallingContext ctx = (MarshallingContext) ictx;
        // The element name is written under namespace index 3, which is declared with an empty
        // prefix on this same tag.
        ctx.startTagNamespaces(3, "AirRoutesRS", new int[]{3}, new String[]{""});
        AirRoutesRS.JiBX_AirRoutesRS10a_binding_marshalAttr_2_0(inst, ctx);
        // Ends the start tag; after this, only child content and the end tag can be written.
        ctx.closeStartContent();
        AirRoutesRS.JiBX_AirRoutesRS10a_binding_marshal_2_0(inst, ctx);
        ctx.endTag(3,
            "AirRoutesRS");
        ictx.popNamespaces();
    }
    
}
