/*
 * Unmarshals a FareCacheData from XML. isPresent accepts the parser's position when it sits on a
 * FareCacheWriteErrorOutput element or on anything the Content unmarshaller recognises. unmarshal
 * then does one of three things: it builds a FareCacheData for the error element, hands the whole
 * element to the Content unmarshaller, or reuses the object passed in. After that it reads the
 * error element's body between its start and end tags.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_FareCacheWriteOutput_bindingFareCacheData_access implements IUnmarshaller {

    // implementation of the JiBX IUnmarshaller interface
    // Method to check presence of target object for unmarshalling
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // Either kind of element counts as present, so both can fill a FareCacheData slot.
        if (ctx.isAt(null, "FareCacheWriteErrorOutput") ||
            ctx.getUnmarshaller("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Content").isPresent(ctx)) {
            return true;
        }
        return false;
    }

    // Method to unmarshal target object
    public final Object unmarshal(Object old, IUnmarshallingContext ictx) throws JiBXException {
        FareCacheData obj = null;

        UnmarshallingContext ctx = (UnmarshallingContext) ictx;
        if (old == null) {

            if (ctx.isAt(null, "FareCacheWriteErrorOutput")) {
                obj = FareCacheData.JiBX_FareCacheOutput_binding_newinstance_1_0(null, ctx);
            } else {
                IUnmarshaller unmarsh = ctx.getUnmarshaller(
                        "com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Content");
                if (unmarsh.isPresent(ctx)) {
                    // The Content unmarshaller consumes its own element, so its result is returned
                    // directly and the start and end tag parsing below is skipped.
                    return unmarsh.unmarshal(null, ctx);
                } else {
                    // Reached only when the current element is neither the error element nor one
                    // that Content accepts; the message names that element.
                    throw new JiBXException("Element " + ctx.currentNameString() +
                                            " has no mapping that extends com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.FareCacheData");
                }
            }
        } else {
            // With an existing object nothing checks the current element here, so that check is
            // left to parsePastStartTag below.
            obj = (FareCacheData) old;
        }
        // The start tag must be consumed before the body is read, and the end tag only after it.
        ctx.parsePastStartTag(null, "FareCacheWriteErrorOutput");
        obj = FareCacheData.JiBX_FareCacheOutput_binding_unmarshal_1_0(obj, ctx);
        ctx.parsePastCurrentEndTag(null, "FareCacheWriteErrorOutput");
        return obj;
    }
}
