/*
 * Converts an Error object to and from an unqualified Error element for the JiBX runtime. marshal
 * writes the start tag, then attributes, then child content through static Error helpers, closing
 * with endTag. unmarshal mirrors this, matching Error with a null namespace URI. The marshal pass
 * pushes the named factory's namespace table and pops it once the element is finished.
 */
package com.dalrotia.ocg.otamodel.common;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CommonError_access1 implements IUnmarshaller, IMarshaller {


    /**
     * Matches only the exact fully qualified Error name; passing null throws NullPointerException.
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
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        Error target = (Error)obj;
        // Writing attributes is only possible before closeStartContent, which is why the attribute
        // helper runs between these two calls.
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
        // A null obj yields a new Error from the factory helper, while a non-null obj is reused
        // and must be an Error.
        if (obj == null) {
        	target = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx); 
        } else {
        	target = (Error)obj;
        }
        ctx.parseToStartTag(null, "Error");
        // Attributes are read while positioned on the start tag; moving past it first would leave
        // them unreadable.
        Error val = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(target, ctx);
        ctx.parsePastStartTag(null, "Error");
        val = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(val, ctx);
        ctx.parsePastCurrentEndTag(null, "Error");
        return val;
    }
}
