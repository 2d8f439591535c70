/*
 * Converts between the PricedItinerary element and the PricedItinerary class for a JiBX binding.
 * isPresent tells the runtime whether the parser sits at this element, and unmarshal then consumes
 * it whole, from start tag through end tag. The body between the tags is handled by
 * PricedItinerary's own helpers in both directions. Marshal pushes this binding's namespace table
 * first, writes the tags and body, and pops the table last.
 */
package com.dalrotia.ocg.otamodel.air.common;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public  class JiBX_AirRoutesRQ10a_bindingPricedItinerary_access
	implements IUnmarshaller, IMarshaller {


	
	public JiBX_AirRoutesRQ10a_bindingPricedItinerary_access() {
	}
	
	public final boolean isExtension(String mapped) {
		return mapped.equals("com.dalrotia.ocg.otamodel.air.common.PricedItinerary");
	}
	
	
	/**
	 * The check uses both the namespace URI and the local name. An element named PricedItinerary
	 * in any other namespace is not treated as present.
	 */
	public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PricedItinerary");
	}
	
	
	public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
		UnmarshallingContext ctx = (UnmarshallingContext)ictx;
		PricedItinerary newobj = (PricedItinerary)obj;
		if (newobj == null) newobj = PricedItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
		ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PricedItinerary");
		
		newobj = PricedItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(newobj, ctx);
		
		// This consumes the end tag after the body helper returns. It assumes the helper has read
		// all child content, so the parser is positioned at this element's closing tag.
		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PricedItinerary");
		return newobj;
	}
	
	
	public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
		ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory");
		MarshallingContext ctx = (MarshallingContext)ictx;
		PricedItinerary pobj = (PricedItinerary)obj;
		
		int namespace1 = 3;
		ctx.startTagNamespaces(namespace1, "PricedItinerary", new int[] { namespace1 }, new String[] { "" }).closeStartContent();
		PricedItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(pobj, ctx);
		 
		ctx.endTag(namespace1, "PricedItinerary");
		ictx.popNamespaces();
	}
}
