/*
 * Converts between an AirFee and an attribute-only Fee element in the OTA 2003/05 namespace.
 * isPresent reports whether the parser is at that element, unmarshal fills an AirFee from the
 * start tag's attributes, marshal writes them into an empty element, and isExtension recognises
 * the AirFee class name.
 */
package com.dalrotia.ocg.otamodel.air.common.pricinginfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_AirAdditionalInfoRS10a_bindingAirFee_access implements IUnmarshaller,IMarshaller

{
    
    
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException
    {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05","Fee");
    }



    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException
    {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        if( obj==null )
        {
            // Only a null argument triggers creation; an existing AirFee passed in is updated
            // rather than replaced.
            obj = AirFee.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,ctx);
        }
        AirFee airFee = (AirFee)obj;
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05","Fee");
        // Reading attributes has to happen while the start tag is current, which is why it sits
        // between parseToStartTag and parsePastStartTag.
        airFee = AirFee.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(airFee,ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","Fee");
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","Fee");
        return airFee;
    }



    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException
    {
        // Pushes the namespace table of the named factory for the duration of this element; the
        // matching popNamespaces restores the caller's table.
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        AirFee airFee = (AirFee)obj;
        ctx.startTagNamespaces(3,"Fee",new int[] {3},
            new String[] {""});
        AirFee.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(airFee, ctx);
        ctx.closeStartEmpty();
        ictx.popNamespaces();
    }



    public final boolean isExtension(String name)
    {
        // A null name throws NullPointerException here; any string other than the exact AirFee
        // class name gives false.
        if( !name.equals("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee") )
        {
            return false;
        }
        else
        {
            return true;
        }
    }

}
