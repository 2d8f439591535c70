/*
 * Maps an AirFee to and from an attribute-only OTA Fee element for the air price response binding.
 * Reading and attribute writing reuse AirFee's low-fare request helpers. Output pushes the air
 * price response factory's namespaces, opens Fee as the default-namespace element, writes the
 * attributes and closes the tag empty before popping.
 */
package com.dalrotia.ocg.otamodel.air.common.pricinginfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirPriceRS10a_bindingAirFee_access implements IUnmarshaller, IMarshaller{
	
	  public JiBX_OTA_AirPriceRS10a_bindingAirFee_access() {}
	  public final boolean isExtension(String mapName) {
	    return ((!mapName.equals( "com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee" ))?false:true);
	  }
	  public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
	    // Only tests the parser's position; the element itself is read by unmarshal.
	    return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Fee");
	  }
	  public final Object unmarshal(Object old, IUnmarshallingContext ictx) throws JiBXException {
	    UnmarshallingContext ctx = (UnmarshallingContext)ictx;
	    AirFee obj = (old!=null)?(AirFee)old:AirFee.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
	    
	    ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Fee");
	    obj = AirFee.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0( obj, ctx );
	    ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Fee");
	    ctx.parsePastCurrentEndTag(
	        "http://www.opentravel.org/OTA/2003/05", "Fee");
	    return obj;
	  }
	  public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
	    ictx.pushNamespaces( "com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory" );
	    AirFee mapObj = (AirFee)obj;
	    MarshallingContext ctx = (MarshallingContext)ictx;
	    ctx.startTagNamespaces(3, "Fee",
	        new int[] { 3 },
	        new String[] { "" });
	    // Attributes must be written before closeStartEmpty, since none can be added once the tag
	    // is closed.
	    AirFee.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(mapObj,ctx);
	    ctx.closeStartEmpty();
	    ictx.popNamespaces();
	  }
	}
