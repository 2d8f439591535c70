/*
 * Reads and writes the PricedItinerary element in the OTA 2003/05 namespace for one JiBX binding.
 * The runtime first asks isPresent, then calls unmarshal to consume the element and obtain a
 * populated PricedItinerary. In the other direction, marshal emits the tag around
 * PricedItinerary's body output. Both directions delegate the element's content to the same static
 * helpers on PricedItinerary.
 */
package com.dalrotia.ocg.otamodel.air.common;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public  class JiBX_OTA_AirBookRS10a_bindingPricedItinerary_access
	implements IUnmarshaller, IMarshaller {


	
	public JiBX_OTA_AirBookRS10a_bindingPricedItinerary_access() {
	}
	
	public final boolean isExtension(String mapped) {
		return mapped.equals("com.dalrotia.ocg.otamodel.air.common.PricedItinerary");
	}
	
	
	/**
	 * Returns true only when the parser's current start tag matches both the OTA 2003/05 namespace
	 * URI and the name PricedItinerary. That lets the caller skip unmarshal when the element is
	 * absent.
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
		
		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PricedItinerary");
		return newobj;
	}
	
	
	public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
		ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory");
		MarshallingContext ctx = (MarshallingContext)ictx;
		PricedItinerary pobj = (PricedItinerary)obj;
		
		// Index 3 names the element's namespace within the pushed table. Declaring it with an
		// empty prefix writes PricedItinerary without a prefix.
		int namespace1 = 3;
		ctx.startTagNamespaces(namespace1, "PricedItinerary", new int[] { namespace1 }, new String[] { "" }).closeStartContent();
		PricedItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(pobj, ctx);
		 
		ctx.endTag(namespace1, "PricedItinerary");
		ictx.popNamespaces();
	}
}
