/*
 * Converts an Error object to and from an Error element with no namespace, for the JiBX runtime.
 * marshal opens the tag without declaring namespaces, writes attributes and then child content
 * through static Error helpers, and closes the tag. unmarshal matches Error with a null namespace
 * URI and reads attributes and content in that same order. The named factory's namespace table is
 * pushed before output and popped after, and the two calls must stay paired.
 */
package com.dalrotia.ocg.otamodel.common;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CommonError_access implements IUnmarshaller, IMarshaller {


    /**
     * Returns true only for the exact Error class name; a null argument throws
     * NullPointerException.
     */
    public final boolean isExtension(java.lang.String s) {
        if (s.equals("com.dalrotia.ocg.otamodel.common.Error")) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isPresent(IUnmarshallingContext ctx)
                    throws JiBXException {
        return ctx.isAt(null, "Error");
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
                    throws JiBXException {
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        Error target = (Error)obj;
        // The attribute helper must run between startTagAttributes and closeStartContent, because
        // attributes cannot be added after the start tag is closed.
        ctx.startTagAttributes(0, "Error");
        Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(target, ctx);
        ctx.closeStartContent();
        Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(target, ctx);
        ctx.endTag(0, "Error");
        ictx.popNamespaces();
    }

    public final java.lang.Object unmarshal(Object obj, IUnmarshallingContext ictx)
                    throws JiBXException {
        Error target;
        UnmarshallingContext ctx;
        ctx = (UnmarshallingContext)ictx;
        // Creates an Error when obj is null; otherwise it reuses obj, which must be an Error.
        if (obj == null) {
        	target = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx); 
        } else {
        	target = (Error)obj;
        }
        ctx.parseToStartTag(null, "Error");
        // Reads attributes while still on the start tag, then content after it; the object
        // returned by each helper is the one passed on and returned.
        Error val = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(target, ctx);
        ctx.parsePastStartTag(null, "Error");
        val = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(val, ctx);
        ctx.parsePastCurrentEndTag(null, "Error");
        return val;
    }
}
