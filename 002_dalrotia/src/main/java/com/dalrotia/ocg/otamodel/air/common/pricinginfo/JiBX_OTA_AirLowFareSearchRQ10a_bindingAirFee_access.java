/*
 * Maps an AirFee object to and from an OTA Fee element that carries its data only in attributes.
 * isPresent tells the caller whether the parser sits on a Fee start tag. unmarshal fills the
 * object from that tag's attributes and then skips to the matching end tag. marshal writes the
 * same attributes and closes the tag empty, within the namespace set of the request factory it
 * names.
 */
package com.dalrotia.ocg.otamodel.air.common.pricinginfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirLowFareSearchRQ10a_bindingAirFee_access implements IUnmarshaller, IMarshaller{
	
	  public JiBX_OTA_AirLowFareSearchRQ10a_bindingAirFee_access() {}
	  /**
	   * Returns true only for the exact AirFee class name; a null mapName throws
	   * NullPointerException.
	   */
	  public final boolean isExtension(String mapName) {
	    return ((!mapName.equals( "com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee" ))?false:true);
	  }
	  public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
	    return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Fee");
	  }
	  public final Object unmarshal(Object old, IUnmarshallingContext ictx) throws JiBXException {
	    UnmarshallingContext ctx = (UnmarshallingContext)ictx;
	    // Reuses the object passed in, so a caller can refill an existing AirFee; a non-AirFee old
	    // value fails with ClassCastException.
	    AirFee obj = (old!=null)?(AirFee)old:AirFee.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
	    
	    ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Fee");
	    obj = AirFee.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0( obj, ctx );
	    ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Fee");
	    ctx.parsePastCurrentEndTag(
	        "http://www.opentravel.org/OTA/2003/05", "Fee");
	    return obj;
	  }
	  public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
	    ictx.pushNamespaces( "com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory" );
	    AirFee mapObj = (AirFee)obj;
	    MarshallingContext ctx = (MarshallingContext)ictx;
	    ctx.startTagNamespaces(3, "Fee",
	        new int[] { 3 },
	        new String[] { "" });
	    AirFee.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(mapObj,ctx);
	    ctx.closeStartEmpty();
	    ictx.popNamespaces();
	  }
	}
