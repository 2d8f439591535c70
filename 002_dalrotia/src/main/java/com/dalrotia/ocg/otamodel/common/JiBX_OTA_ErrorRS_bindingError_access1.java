/*
 * Maps an Error object to and from an empty OTA_ErrorRS element in the OTA namespace, carrying
 * data only in attributes. marshal declares namespace index 3 on the start tag, writes attributes
 * through a static Error helper, and closes the element as empty. unmarshal reads those attributes
 * with the matching helper before stepping past the start tag, then expects the end tag at once.
 * The named factory's namespace table is pushed for each marshal pass and popped afterwards.
 */
package com.dalrotia.ocg.otamodel.common;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ErrorRS_bindingError_access1 implements IUnmarshaller, IMarshaller {


    /**
     * Matches only the fully qualified Error name; a null argument throws NullPointerException.
     */
    public final boolean isExtension(String s) {
        if (s.equals("com.dalrotia.ocg.otamodel.common.Error")) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "OTA_ErrorRS");
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.common.JiBX_OTA_ErrorRS_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        Error target = (Error)obj;
        // The int and String arrays pair up by position, giving each declared namespace index its
        // prefix, so both must keep the same length.
        ctx.startTagNamespaces(3, "OTA_ErrorRS", new int[] {
            3
        }, new String[] {
            ""
        });
        Error.JiBX_OTA_ErrorRS_binding_marshalAttr_1_3(target, ctx);
        // Ends the element as self-closing, so only attributes are written.
        ctx.closeStartEmpty();
        ictx.popNamespaces();
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        Error target;
        UnmarshallingContext ctx;
        ctx = (UnmarshallingContext)ictx;
        // Creates an Error through the _1_0 factory helper when obj is null; otherwise it reuses
        // obj.
        if (obj == null) {
        	target = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx); 
        } else {
        	target = (Error)obj;
        }
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "OTA_ErrorRS");
        Error val = Error.JiBX_OTA_ErrorRS_binding_unmarshalAttr_1_3(target, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OTA_ErrorRS");
        // No content is read between start and end tag, matching the empty element that marshal
        // produces.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OTA_ErrorRS");
        return val;
    }
}
