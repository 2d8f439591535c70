/*
 * Reads and writes a Content object as a FareCacheWriteInput element, keeping its attributes apart
 * from its child content in both directions. Unmarshalling creates a Content when none is passed
 * in, reads the attributes while still on the start tag, then steps inside for the body.
 * Marshalling mirrors this and writes the attributes before it closes the start tag.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_FareCacheWriteInput_bindingContent_access implements IUnmarshaller, IMarshaller {
    
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        // validate current element on specified unmarshaller context
        if (!ictx.isAt(null, "FareCacheWriteInput")) {
            return false;
        }
        return true;
    }
    
    /**
     * Only the exact Content class name matches, so any other string returns false. A null uri
     * throws NullPointerException from equals.
     */
    public final boolean isExtension(String uri) {
        if (!uri.equals("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Content")) {
            return false;
        }
        return true;
    }
    
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
            throws JiBXException {
        // create or reuse instance of target object, then unmarshal content
        if (obj == null) {
            obj = Content.JiBX_FareCacheReadOutput_binding_newinstance_2_0
                (null, (UnmarshallingContext)ictx);
        }
        Content objt = (Content)obj;
        ((UnmarshallingContext)ictx).parseToStartTag(null, "FareCacheWriteInput");
        objt = Content.JiBX_FareCacheWriteInput_binding_unmarshalAttr_2_0
            (objt, (UnmarshallingContext)ictx);
        ((UnmarshallingContext)ictx).parsePastStartTag(null, "FareCacheWriteInput");
        objt = Content.JiBX_FareCacheWriteInput_binding_unmarshal_2_0
            (objt, (UnmarshallingContext)ictx);
        ((UnmarshallingContext)ictx).parsePastCurrentEndTag(null, "FareCacheWriteInput");
        return objt;
    }
    
    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheWriteInput_bindingFactory");
        Content objt = (Content)obj;
        ((MarshallingContext)ictx).startTagNamespaces(0, "FareCacheWriteInput", new int[] { 2,  }, new String[] { "xsi",  });
        // The attributes must be written before closeStartContent ends the start tag.
        Content.JiBX_FareCacheWriteInput_binding_marshalAttr_2_0((Content)objt,
            (MarshallingContext)ictx);
        ((MarshallingContext)ictx).closeStartContent();
        Content.JiBX_FareCacheWriteInput_binding_marshal_2_0((Content)objt, (MarshallingContext)ictx);
        ((MarshallingContext)ictx).endTag(0, "FareCacheWriteInput");
        // Balances the pushNamespaces call at the start of marshal.
        ictx.popNamespaces();
    }
    
}
