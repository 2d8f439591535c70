/*
 * Turns an XML element into a FareCacheData object. A FareCacheSetupErrorOutput element is read
 * straight into FareCacheData, and any other element is handed to the AirportData unmarshaller
 * looked up from the context. isPresent applies the same two-way test that unmarshal uses to pick
 * its path.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_FareCacheSetupOutput_bindingFareCacheData_access implements IUnmarshaller {
    
    /**
     * Returns true in exactly the two cases that unmarshal can handle: the error element, or an
     * element the AirportData unmarshaller claims.
     */
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        // validate current element on specified unmarshaller context
        if (!ictx.isAt(null, "FareCacheSetupErrorOutput") && 
            !ictx.getUnmarshaller("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.AirportData").isPresent(ictx)) {
            return false;
        }
        return true;
    }
    
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
            throws JiBXException {
        // create or reuse instance of target object, then unmarshal content
        if (obj == null) {
            // The type can switch only on a fresh read. With no object passed in and a non-error
            // element, the whole result comes from the AirportData unmarshaller, and none of the
            // later steps run.
            if (!ictx.isAt(null, "FareCacheSetupErrorOutput")) {
                IUnmarshaller iu = ictx.getUnmarshaller("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.AirportData");
                if (iu.isPresent(ictx)) {
                    return iu.unmarshal(null, ictx);
                } else {
                    // Neither form matched, so the name of the current element goes into the
                    // exception message.
                    String ename = ((UnmarshallingContext)ictx).currentNameString();
                    throw new JiBXException("Element " + ename + 
                        " has no mapping that extends com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.FareCacheData");
                }
            }
            obj = FareCacheData.JiBX_FareCacheOutput_binding_newinstance_1_0
                (null, (UnmarshallingContext)ictx);
        }
        // A passed-in obj skips the type choice, is cast to FareCacheData, and is always read as a
        // FareCacheSetupErrorOutput element.
        FareCacheData objt = (FareCacheData)obj;
        ((UnmarshallingContext)ictx).parsePastStartTag(null, "FareCacheSetupErrorOutput");
        objt = FareCacheData.JiBX_FareCacheOutput_binding_unmarshal_1_0
            (objt, (UnmarshallingContext)ictx);
        ((UnmarshallingContext)ictx).parsePastCurrentEndTag(null, "FareCacheSetupErrorOutput");
        return objt;
    }
    
}
