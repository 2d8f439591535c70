package com.dalrotia.ocg.otamodel.air;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes the OTA_AirLowFareSearchRS root element in the OpenTravel 2003/05 namespace.
 */
public class JiBX_OTA_AirLowFareSearchRS10a_bindingOTA_AirLowFareSearchRS_access implements IUnmarshaller, IMarshaller
{
    
    
    /**
     * Test if extension mapping supported.
     * @param uri
     * @return true if supported, false if not
     */
    public final boolean isExtension(String uri) {
        // Runs at most once. Only the exact class name matches, and a null uri throws
        // NullPointerException.
        boolean done = false;
        while (!done) {
            if (uri.equals("com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRS")) {
                break;
            }
            return false;
        }
        // test for match with this mapping
        return true;
    }
    
    /**
     * Test if unmarshal available at current parsing location.
     * @param ctx unmarshalling context
     * @return <code>true</code> if available, <code>false</code> if not
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        boolean valid = false;
        boolean done = false;
        while (!done) {
            // True only when the current start tag matches both the namespace and the local name.
            if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "OTA_AirLowFareSearchRS")) {
                valid = true;
                break;
            }
            done = true;
            valid = false;
        }
        // test for start tag at current position matching one of possible tag names for binding
        return valid;
    }
    
    /**
     * Unmarshal optional instance.
     * @param obj
     * @param ict
     * @return instance
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ict) throws JiBXException {
        OTA_AirLowFareSearchRS instance = (OTA_AirLowFareSearchRS)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ict;
        // A null obj gets a fresh instance; otherwise the given object is filled in.
        if (instance == null) {
            instance = OTA_AirLowFareSearchRS.JiBX_OTA_AirLowFareSearchRS_binding_newinstance_2_0(instance, ctx);
        }
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "OTA_AirLowFareSearchRS");
        // Attributes are read while positioned on the start tag, so this must stay before
        // parsePastStartTag.
        instance = OTA_AirLowFareSearchRS.JiBX_OTA_AirLowFareSearchRS10a_binding_unmarshalAttr_2_0(instance, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OTA_AirLowFareSearchRS");
        instance = OTA_AirLowFareSearchRS.JiBX_OTA_AirLowFareSearchRS10a_binding_unmarshal_2_0(instance, ctx);
        // Consumes the closing tag, so the caller resumes just after this element.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OTA_AirLowFareSearchRS");
        return instance;
    }
    
    /**
     * Marshal object to output.
     * @param obj
     * @param ict marshalling context
     */
    public final void marshal(Object obj, IMarshallingContext ict) throws JiBXException {
        String pushedNsFactory = "com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory";
        // Popped at the end of this method; keep the push and pop balanced.
        ict.pushNamespaces(pushedNsFactory);
        OTA_AirLowFareSearchRS instance = (OTA_AirLowFareSearchRS)obj;
        MarshallingContext ctx = (MarshallingContext)ict;
        // The element and its one declaration share an index with an empty prefix, so the tag is
        // written unprefixed under a default namespace.
        ctx.startTagNamespaces(3, "OTA_AirLowFareSearchRS", new int[] { 3 }, new String[] { "" });
        OTA_AirLowFareSearchRS.JiBX_OTA_AirLowFareSearchRS10a_binding_marshalAttr_2_0(instance, ctx);
        // Attributes must all be written before this closes the start tag.
        ctx.closeStartContent();
        OTA_AirLowFareSearchRS.JiBX_OTA_AirLowFareSearchRS10a_binding_marshal_2_0(instance, ctx);
        ctx.endTag(3, "OTA_AirLowFareSearchRS");
        ict.popNamespaces();
    }
    
}
