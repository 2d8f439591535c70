/*
 * Writes a FareConsolidatorLoginRequest as an MCX_LoginRQ XML element through a JiBX marshalling
 * context: it opens the start tag, lets the request's static helpers write the Version attribute
 * and then the ApplicationName, UserID and Password elements, and closes the tag.
 */
package com.dalrotia.ocg.standard.access.implementation.fareconsolidator;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;

public class JiBX_ConsolidatorShopperLoginRequest_bindingFareConsolidatorLoginRequest_access implements IMarshaller {

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        
        // Puts the login binding factory's namespaces in force for this element; the popNamespaces
        // call at the end must stay paired with this push.
        ictx.pushNamespaces("com.dalrotia.ocg.standard.access.implementation.fareconsolidator.JiBX_ConsolidatorShopperLoginRequest_bindingFactory");
        FareConsolidatorLoginRequest cstObj = (FareConsolidatorLoginRequest)obj;
        ((MarshallingContext)ictx).startTagAttributes(0, "MCX_LoginRQ");
        // Attributes must be written before closeStartContent, because they belong inside the
        // still-open start tag.
        FareConsolidatorLoginRequest
        .JiBX_ConsolidatorShopperLoginRequest_binding_marshalAttr_1_0(cstObj, (MarshallingContext)ictx);
        ((MarshallingContext)ictx).closeStartContent();
        FareConsolidatorLoginRequest
        .JiBX_ConsolidatorShopperLoginRequest_binding_marshal_1_0(cstObj, (MarshallingContext)ictx);
        ((MarshallingContext)ictx).endTag(0, "MCX_LoginRQ");
        ictx.popNamespaces();
        return;
        
    }
    
    /**
     * Returns true only for the exact login request class name; any other mapping name gives
     * false.
     */
    public final boolean isExtension(String mapName) {
        if ( !mapName
                .equals("com.dalrotia.ocg.standard.access.implementation."
                        + "fareconsolidator.FareConsolidatorLoginRequest")) {
            return false;
        }
        return true;
    }
    
}
