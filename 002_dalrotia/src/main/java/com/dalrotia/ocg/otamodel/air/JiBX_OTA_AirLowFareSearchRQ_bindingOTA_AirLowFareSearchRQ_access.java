/*
 * Writes an OTA_AirLowFareSearchRQ object as an XML element through the JiBX runtime, with
 * marshalling only. isExtension accepts just this class name, and marshal wraps one element in a
 * pushed namespace set, delegating attributes and then content to static methods on the model
 * class.
 */
package com.dalrotia.ocg.otamodel.air;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;

public class JiBX_OTA_AirLowFareSearchRQ_bindingOTA_AirLowFareSearchRQ_access implements IMarshaller
{
    
    
    /**
     * Test if extension mapping supported.
     * @param uri
     * @return true if supported, false if not
     */
    public final boolean isExtension(String uri) {
        boolean done = false;
        // The loop runs at most once, so any other name returns false at once.
        while (!done) {
            if (uri.equals("com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRQ")) {
                break;
            }
            return false;
        }
        // test for match with this mapping
        return true;
    }
    
    /**
     * Marshal object to output.
     * @param obj
     * @param ict marshalling context
     */
    public final void marshal(Object obj, IMarshallingContext ict) throws JiBXException {
        String pushedNsFactory = "com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ_bindingFactory";
        // Paired with popNamespaces at the end.
        ict.pushNamespaces(pushedNsFactory);
        OTA_AirLowFareSearchRQ instance = (OTA_AirLowFareSearchRQ)obj;
        MarshallingContext ctx = (MarshallingContext)ict;
        // Index 3 here must match endTag below.
        ctx.startTagNamespaces(3, "OTA_AirLowFareSearchRQ", new int[] { 3 }, new String[] { "" });
        OTA_AirLowFareSearchRQ.JiBX_OTA_AirLowFareSearchRQ_binding_marshalAttr_2_0(instance, ctx);
        // Attributes must be written before this call closes the start tag.
        ctx.closeStartContent();
        OTA_AirLowFareSearchRQ.JiBX_OTA_AirLowFareSearchRQ_binding_marshal_2_0(instance, ctx);
        ctx.endTag(3, "OTA_AirLowFareSearchRQ");
        ict.popNamespaces();
    }
    
}
