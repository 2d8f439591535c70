/*
 * Reads an OTA Tax element into an AirTax for the plain low-fare search response binding; there is
 * no marshal, so this class handles input only.
 */
package com.dalrotia.ocg.otamodel.air.common.pricinginfo;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirLowFareSearchRS_bindingAirTax_access implements IUnmarshaller {
	
	  public JiBX_OTA_AirLowFareSearchRS_bindingAirTax_access() {}
	  public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
	    return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Tax");
	  }
	  public final Object unmarshal(Object old, IUnmarshallingContext ictx) throws JiBXException {
	    UnmarshallingContext ctx = (UnmarshallingContext)ictx;
	    AirTax obj = (old!=null)?(AirTax)old:AirTax.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
	    
	    ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Tax");
	    obj = AirTax.JiBX_OTA_Common_unmarshalAttr_1_0( obj, ctx );
	    ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Tax");
	    // Skips anything nested inside Tax up to its end tag and leaves the parser after the
	    // element; only attributes, read with the common-binding helper, reach the object.
	    ctx.parsePastCurrentEndTag(
	        "http://www.opentravel.org/OTA/2003/05", "Tax");
	    return obj;
	  }
	}
