package com.dalrotia.ocg.otamodel.air;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads the OTA_AirLowFareSearchRS root element; this class only unmarshals, it never writes.
 */
public class JiBX_OTA_AirLowFareSearchRS_bindingOTA_AirLowFareSearchRS_access implements IUnmarshaller
{
    
    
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
     * @param ci
     * @return instance
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ci) throws JiBXException {
        OTA_AirLowFareSearchRS instance = (OTA_AirLowFareSearchRS)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ci;
        // A null obj gets a fresh instance; otherwise the given object is filled in.
        if (instance == null) {
            instance = OTA_AirLowFareSearchRS.JiBX_OTA_AirLowFareSearchRS_binding_newinstance_2_0(instance, ctx);
        }
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "OTA_AirLowFareSearchRS");
        // Attributes are read while positioned on the start tag, so this must stay before
        // parsePastStartTag.
        instance = OTA_AirLowFareSearchRS.JiBX_OTA_AirLowFareSearchRS_binding_unmarshalAttr_2_0(instance, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OTA_AirLowFareSearchRS");
        instance = OTA_AirLowFareSearchRS.JiBX_OTA_AirLowFareSearchRS_binding_unmarshal_2_0(instance, ctx);
        // Consumes the closing tag, so the caller resumes just after this element.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OTA_AirLowFareSearchRS");
        return instance;
    }
    
}
