/*
 * Reads a FareCacheReadErrorOutput element into a FareCacheData object. Any other element that the
 * Content unmarshaller recognises is handed whole to that unmarshaller, so one call covers both
 * the error reply and the normal read reply.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_FareCacheReadOutput_bindingFareCacheData_access implements IUnmarshaller
{

    public final boolean isPresent(IUnmarshallingContext ictx)
        throws JiBXException
    {
        // This returns true for the error element or for whatever the Content unmarshaller
        // accepts, which the ReadOutput factory maps to FareCacheReadOutput.
        return ictx.isAt(null, "FareCacheReadErrorOutput") || ictx.getUnmarshaller("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Content").isPresent(ictx);
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
        throws JiBXException
    {
        // Only a null target lets the current element choose the path. A caller-supplied object is
        // always parsed as FareCacheReadErrorOutput.
        if(obj == null)
        {
            if(!ictx.isAt(null, "FareCacheReadErrorOutput"))
            {
                // Not an error element, so delegate to the extending Content mapping
                IUnmarshaller unmarshaller = ictx.getUnmarshaller("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Content");
                // This fails, reporting the current element name, when neither the error element
                // nor a Content element is at the cursor.
                if(!unmarshaller.isPresent(ictx))
                    throw new JiBXException((new StringBuffer("Element ")).append(((UnmarshallingContext)ictx).currentNameString()).append(" has no mapping that extends com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.FareCacheData").toString());
                return unmarshaller.unmarshal(null, ictx);
            }
            obj = FareCacheData.JiBX_FareCacheOutput_binding_newinstance_1_0(null, (UnmarshallingContext)ictx);
        }
        FareCacheData obj1 = (FareCacheData)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parsePastStartTag(null, "FareCacheReadErrorOutput");
        obj1 = FareCacheData.JiBX_FareCacheOutput_binding_unmarshal_1_0(obj1, ctx);
        ctx.parsePastCurrentEndTag(null, "FareCacheReadErrorOutput");
        return obj1;
    }
}
