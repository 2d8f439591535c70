/*
 * Maps an Error object to and from an empty OTA_ErrorRS element in the OTA namespace, with all
 * data carried in attributes. marshal pushes the named factory's namespace table, opens
 * OTA_ErrorRS declaring namespace index 3, writes attributes through one Error helper, closes the
 * element as empty, then pops the table. unmarshal creates or reuses an Error, reads attributes
 * with the matching helper while positioned on the start tag, and expects the end tag right after,
 * reading no child content.
 */
package com.dalrotia.ocg.otamodel.common;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ErrorRS_bindingError_access implements IUnmarshaller, IMarshaller {


    /**
     * Returns true only for the exact Error class name; a null argument throws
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
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "OTA_ErrorRS");
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.common.JiBX_OTA_ErrorRS_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        Error target = (Error)obj;
        ctx.startTagNamespaces(3, "OTA_ErrorRS", new int[] {
            3
        }, new String[] {
            ""
        });
        Error.JiBX_OTA_ErrorRS_binding_marshalAttr_1_3(target, ctx);
        // closeStartEmpty writes a self-closing element, so nothing can follow the attributes;
        // adding content would require closeStartContent and endTag.
        ctx.closeStartEmpty();
        ictx.popNamespaces();
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        Error target;
        UnmarshallingContext ctx;
        ctx = (UnmarshallingContext)ictx;
        // Creation uses the _1_0 factory helper while the attribute helpers are the _1_3 ones; a
        // non-null obj must already be an Error.
        if (obj == null) {
        	target = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
        } else {
        	target = (Error)obj;
        }
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "OTA_ErrorRS");
        Error val = Error.JiBX_OTA_ErrorRS_binding_unmarshalAttr_1_3(target, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OTA_ErrorRS");
        // Moves straight to the end tag after the start tag with no content helper, mirroring the
        // empty element that marshal writes.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OTA_ErrorRS");
        return val;
    }
}
