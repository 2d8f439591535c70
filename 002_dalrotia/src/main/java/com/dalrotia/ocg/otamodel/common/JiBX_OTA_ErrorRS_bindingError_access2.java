/*
 * Maps an Error object to and from an empty OTA_ErrorRS element in the OTA namespace, where
 * attributes carry all data. marshal pushes the named factory's namespace table, opens the element
 * declaring namespace index 3, writes attributes via a static Error helper, then closes it as
 * empty and pops the table. unmarshal creates or reuses an Error, reads attributes while on the
 * start tag, and expects the end tag immediately after, reading no child content.
 */
package com.dalrotia.ocg.otamodel.common;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ErrorRS_bindingError_access2 implements IUnmarshaller, IMarshaller {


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
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "OTA_ErrorRS");
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.common.JiBX_OTA_ErrorRS_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        Error target = (Error)obj;
        // Each entry in the int array is declared with the prefix at the same position in the
        // String array, so the arrays must stay the same length.
        ctx.startTagNamespaces(3, "OTA_ErrorRS", new int[] {
            3
        }, new String[] {
            ""
        });
        Error.JiBX_OTA_ErrorRS_binding_marshalAttr_1_3(target, ctx);
        // A self-closing tag leaves no room for content, so any child elements would need
        // closeStartContent and endTag.
        ctx.closeStartEmpty();
        ictx.popNamespaces();
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        Error target;
        UnmarshallingContext ctx;
        ctx = (UnmarshallingContext)ictx;
        // A null obj gets a new Error from the _1_0 factory helper; a non-null obj must be an
        // Error.
        if (obj == null) {
        	target = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx); 
        } else {
        	target = (Error)obj;
        }
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "OTA_ErrorRS");
        Error val = Error.JiBX_OTA_ErrorRS_binding_unmarshalAttr_1_3(target, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OTA_ErrorRS");
        // The end tag is expected directly after the start tag, since marshal writes the element
        // empty.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OTA_ErrorRS");
        return val;
    }
}
