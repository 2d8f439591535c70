/*
 * Unmarshals and marshals the AirAdditionalInfoRS element in the OTA 2003/05 namespace for the
 * JiBX runtime. The fixed sequence is start tag, attributes, child content, end tag. Field-level
 * reading and writing is delegated to static binding methods on AirAdditionalInfoRS.
 */
package com.dalrotia.ocg.otamodel.air.lc2a;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_AirAdditionalInfoRS10a_bindingAirAdditionalInfoRS_access implements
        IUnmarshaller,IMarshaller
{
    
    public JiBX_AirAdditionalInfoRS10a_bindingAirAdditionalInfoRS_access() {}
    public final boolean isExtension(String type) {
        if (!type.equals("com.dalrotia.ocg.otamodel.air.lc2a.AirAdditionalInfoRS")) return false;
        return true;
    }
    
    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshaller#isPresent(org.jibx.runtime.IUnmarshallingContext)
     */
    
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException
 {
        // Checks that the parser is at a start tag with this namespace and local name, so callers
        // can test for an optional element before calling unmarshal.
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "AirAdditionalInfoRS");
    }
    
    
    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshaller#unmarshal(java.lang.Object, org.jibx.runtime.IUnmarshallingContext)
     */
    
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException
 {
        AirAdditionalInfoRS inst = (AirAdditionalInfoRS) obj;
        UnmarshallingContext ctx = (UnmarshallingContext) ictx;
        // When no existing object is passed, a new one is created; otherwise the given object is
        // filled and returned.
        if (inst == null) {
            inst = (AirAdditionalInfoRS) AirAdditionalInfoRS.JiBX_AirAdditionalInfoRS10a_binding_newinstance_2_0(inst, ctx);
        }
        // Advances to this element's start tag and fails with JiBXException if a different element
        // comes next.
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
            "AirAdditionalInfoRS");
        inst = (AirAdditionalInfoRS) AirAdditionalInfoRS.JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_2_0(inst, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
            "AirAdditionalInfoRS");
        inst = (AirAdditionalInfoRS) AirAdditionalInfoRS.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_2_0(inst, ctx);
        // Consumes the closing tag, leaving the parser just after this element for the enclosing
        // unmarshaller.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
            "AirAdditionalInfoRS");
        return inst;
    }
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException
 {
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory");
        AirAdditionalInfoRS inst = (AirAdditionalInfoRS) obj;
        MarshallingContext ctx = (MarshallingContext) ictx;
        // Writes the tag in namespace index 3 and declares that same index with an empty prefix on
        // this tag.
        ctx.startTagNamespaces(3, "AirAdditionalInfoRS", new int[]{3}, new String[]{""});
        AirAdditionalInfoRS.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_2_0(inst, ctx);
        ctx.closeStartContent();
        AirAdditionalInfoRS.JiBX_AirAdditionalInfoRS10a_binding_marshal_2_0(inst, ctx);
        ctx.endTag(3,
            "AirAdditionalInfoRS");
        // Paired with the push at the top; without it, later elements would resolve namespace
        // indexes against this factory's table.
        ictx.popNamespaces();
    }
    
}
