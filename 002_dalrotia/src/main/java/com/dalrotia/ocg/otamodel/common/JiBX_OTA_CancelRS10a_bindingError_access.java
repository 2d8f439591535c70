/*
 * Converts an Error object to and from an Error element in the OTA namespace through the JiBX
 * marshaller and unmarshaller interfaces, so one instance serves both directions. marshal declares
 * the namespace on the start tag, writes attributes through one static Error helper while the tag
 * is still open, then writes child content through another. unmarshal walks the same element in
 * the same order, using the matching read helpers. Each marshal pass pushes the named binding
 * factory's namespace table first and pops it at the end, so nested output does not inherit it.
 */
package com.dalrotia.ocg.otamodel.common;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CancelRS10a_bindingError_access implements IUnmarshaller, IMarshaller {


    /**
     * Returns true only for the exact fully qualified Error class name; a null name throws
     * NullPointerException.
     */
    public final boolean isExtension(String s) {
        if (s.equals("com.dalrotia.ocg.otamodel.common.Error")) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Error");
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        Error target = (Error)obj;
        // Opens Error while declaring namespace index 3 with the prefix at the same position in
        // the second array, so the two arrays must keep equal lengths.
        ctx.startTagNamespaces(3, "Error", new int[] {
            3
        }, new String[] {
            ""
        });
        // Attributes can only be written before closeStartContent ends the start tag, so the
        // attribute helper must run first.
        Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(target, ctx);
        ctx.closeStartContent();
        Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(target, ctx);
        ctx.endTag(3, "Error");
        ictx.popNamespaces();
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        Error target;
        UnmarshallingContext ctx;
        ctx = (UnmarshallingContext)ictx;
        // A null obj gets a fresh Error from the Error factory helper; any other obj is reused and
        // must be an Error or the cast fails.
        if (obj == null) {
        	target = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx); 
        } else {
        	target = (Error)obj;
        }
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Error");
        // Attributes are readable only while the parser sits on the start tag, so this must
        // precede parsePastStartTag; the helper's return value, not target, is carried forward.
        Error val = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(target, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Error");
        val = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(val, ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Error");
        return val;
    }
}
