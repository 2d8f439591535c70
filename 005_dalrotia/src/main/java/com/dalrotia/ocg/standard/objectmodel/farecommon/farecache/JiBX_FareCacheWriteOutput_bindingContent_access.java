/*
 * Reads a FareCacheWriteOutput element into a Content object. It creates one through Content's
 * static factory when the caller passes null and otherwise fills the given instance. Unlike the
 * write-input reader, it reads no attributes: it steps past the start tag, unmarshals the body,
 * then steps past the matching end tag.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_FareCacheWriteOutput_bindingContent_access implements IUnmarshaller {
    
    /**
     * Only an element named FareCacheWriteOutput qualifies, and any other name returns false.
     */
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        // validate current element on specified unmarshaller context
        if (!ictx.isAt(null, "FareCacheWriteOutput")) {
            return false;
        }
        return true;
    }
    
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
            throws JiBXException {
        // create or reuse instance of target object, then unmarshal content
        if (obj == null) {
            // This is the same instance factory that the write-input reader uses.
            obj = Content.JiBX_FareCacheReadOutput_binding_newinstance_2_0
                (null, (UnmarshallingContext)ictx);
        }
        Content objt = (Content)obj;
        ((UnmarshallingContext)ictx).parsePastStartTag(null, "FareCacheWriteOutput");
        objt = Content.JiBX_FareCacheWriteOutput_binding_unmarshal_2_0
            (objt, (UnmarshallingContext)ictx);
        ((UnmarshallingContext)ictx).parsePastCurrentEndTag(null, "FareCacheWriteOutput");
        return objt;
    }
    
}
