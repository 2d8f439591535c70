/*
 * Converts an Error object to and from an unqualified Error element for the JiBX runtime, using
 * the namespace table of the air.lc2a factory rather than the contact one. marshal writes the
 * start tag, then attributes, then content through static Error helpers and closes the element.
 * unmarshal matches Error with a null namespace URI and reads in the same order. The push and pop
 * of the namespace table bracket each marshal pass.
 */
package com.dalrotia.ocg.otamodel.common;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CommonError_access2 implements IUnmarshaller, IMarshaller {


    /**
     * Returns true only for the exact Error class name; a null name throws NullPointerException.
     */
    public final boolean isExtension(String s) {
        if (s.equals("com.dalrotia.ocg.otamodel.common.Error")) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "Error");
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        Error target = (Error)obj;
        // The attribute helper must run before closeStartContent, because attributes belong to the
        // still-open start tag.
        ctx.startTagAttributes(0, "Error");
        Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(target, ctx);
        ctx.closeStartContent();
        Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(target, ctx);
        ctx.endTag(0, "Error");
        ictx.popNamespaces();
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        Error target;
        UnmarshallingContext ctx;
        ctx = (UnmarshallingContext)ictx;
        // Builds a new Error when obj is null; otherwise it casts and reuses obj.
        if (obj == null) {
        	target = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx); 
        } else {
        	target = (Error)obj;
        }
        ctx.parseToStartTag(null, "Error");
        // Attributes are taken while on the start tag, content after parsePastStartTag, and the
        // end tag is checked last.
        Error val = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(target, ctx);
        ctx.parsePastStartTag(null, "Error");
        val = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(val, ctx);
        ctx.parsePastCurrentEndTag(null, "Error");
        return val;
    }
}
