/*
 * Reads a FareCacheReadOutput element in no namespace into a Content object. A new instance is
 * created only when the caller passes null; otherwise the given object is filled.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_FareCacheReadOutput_bindingContent_access implements IUnmarshaller
{

    public final boolean isPresent(IUnmarshallingContext ictx)
        throws JiBXException
    {
        return ictx.isAt(null, "FareCacheReadOutput");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
        throws JiBXException
    {
        if(obj == null)
            obj = Content.JiBX_FareCacheReadOutput_binding_newinstance_2_0(null, (UnmarshallingContext)ictx);
        Content obj1 = (Content)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // Consumes the start tag and lets Content read the attributes and children. It then
        // requires the matching end tag, which leaves the parser just past the element.
        ctx.parsePastStartTag(null, "FareCacheReadOutput");
        obj1 = Content.JiBX_FareCacheReadOutput_binding_unmarshal_2_0(obj1, ctx);
        ctx.parsePastCurrentEndTag(null, "FareCacheReadOutput");
        return obj1;
    }
}
