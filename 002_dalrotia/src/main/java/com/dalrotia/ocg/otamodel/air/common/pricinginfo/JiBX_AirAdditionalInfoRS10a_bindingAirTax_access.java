/*
 * Reads and writes an AirTax as a Tax element in the OTA 2003/05 namespace carrying only
 * attributes. isPresent checks the current element, unmarshal creates or reuses an AirTax and
 * loads its attributes, marshal emits an empty Tax element, and isExtension matches the AirTax
 * class name.
 */
package com.dalrotia.ocg.otamodel.air.common.pricinginfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_AirAdditionalInfoRS10a_bindingAirTax_access implements IUnmarshaller,IMarshaller

{
    
    
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException
    {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05","Tax");
    }



    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException
    {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        if( obj==null )
        {
            // A fresh AirTax is made only when none is passed; otherwise the given object receives
            // the attribute values.
            obj = AirTax.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,ctx);
        }
        
        AirTax airTax = (AirTax)obj;
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05","Tax");
        // The attributes must be taken before parsePastStartTag moves off the start tag; the
        // end-tag call then discards any element body.
        airTax = AirTax.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(airTax,ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","Tax");
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","Tax");
        return airTax;
        
    }



    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException
    {
    	// Every marshal call pushes the named factory's namespaces and pops them at the end, so
    	// the pair must stay balanced.
    	ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        AirTax airTax = (AirTax)obj;
        ctx.startTagNamespaces(3,"Tax",new int[] {3},
            new String[] {""});
        AirTax.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(airTax, ctx);
        // Closing the tag as empty leaves no place for child content, matching the reader that
        // skips any body.
        ctx.closeStartEmpty();
        ictx.popNamespaces();
    }



    public final boolean isExtension(String name)
    {
        if( !name.equals("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax") )
        {
            return false;
        }
        else
        {
            return true;
        }
    }

}
