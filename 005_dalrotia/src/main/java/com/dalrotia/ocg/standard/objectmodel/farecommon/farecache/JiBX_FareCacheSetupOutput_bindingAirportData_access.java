/*
 * Reads a FareCacheSetupOutput element in no namespace into an AirportData object. A new instance
 * is created only when the caller passes null; otherwise the supplied one is filled.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_FareCacheSetupOutput_bindingAirportData_access implements IUnmarshaller
{

    public final boolean isPresent(IUnmarshallingContext ictx)
        throws JiBXException
    {
        return ictx.isAt(null, "FareCacheSetupOutput");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
        throws JiBXException
    {
        if(obj == null)
            obj = AirportData.JiBX_FareCacheSetupOutput_binding_newinstance_2_0(null, (UnmarshallingContext)ictx);
        AirportData obj1 = (AirportData)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // Consumes the start tag, lets AirportData read the attributes and children, and then
        // requires the matching end tag, which leaves the parser just past the element.
        ctx.parsePastStartTag(null, "FareCacheSetupOutput");
        obj1 = AirportData.JiBX_FareCacheSetupOutput_binding_unmarshal_2_0(obj1, ctx);
        ctx.parsePastCurrentEndTag(null, "FareCacheSetupOutput");
        return obj1;
    }
}
