/*
 * Maps an AirTax object to and from an OTA Tax element in the low-fare search request binding,
 * using only the element's attributes. Reading moves to the Tax start tag, copies its attributes
 * into a reused or new AirTax, and skips past the end tag. Writing declares a default namespace,
 * writes the attributes and closes the element empty, between a namespace push and pop.
 */
package com.dalrotia.ocg.otamodel.air.common.pricinginfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirLowFareSearchRQ10a_bindingAirTax_access implements IUnmarshaller, IMarshaller{
	
	  public JiBX_OTA_AirLowFareSearchRQ10a_bindingAirTax_access() {}
	  public final boolean isExtension(String mapName) {
	    return ((!mapName.equals( "com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax" ))?false:true);
	  }
	  public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
	    return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Tax");
	  }
	  public final Object unmarshal(Object old, IUnmarshallingContext ictx) throws JiBXException {
	    UnmarshallingContext ctx = (UnmarshallingContext)ictx;
	    AirTax obj = (old!=null)?(AirTax)old:AirTax.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
	    
	    ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Tax");
	    // Attributes are read while the parser still sits on the start tag; after
	    // parsePastStartTag they could no longer be read.
	    obj = AirTax.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0( obj, ctx );
	    ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Tax");
	    ctx.parsePastCurrentEndTag(
	        "http://www.opentravel.org/OTA/2003/05", "Tax");
	    return obj;
	  }
	  public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
	    ictx.pushNamespaces( "com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory" );
	    AirTax mapObj = (AirTax)obj;
	    MarshallingContext ctx = (MarshallingContext)ictx;
	    ctx.startTagNamespaces(3, "Tax",
	        new int[] { 3 },
	        new String[] { "" });
	    AirTax.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(mapObj,ctx);
	    // Closes the start tag as an empty element, so nothing can be written inside Tax after
	    // this.
	    ctx.closeStartEmpty();
	    ictx.popNamespaces();
	  }
	}
