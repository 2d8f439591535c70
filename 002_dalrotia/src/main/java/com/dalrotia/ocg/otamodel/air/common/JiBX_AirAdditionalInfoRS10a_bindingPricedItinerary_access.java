/*
 * Maps the OTA PricedItinerary element to the PricedItinerary class and back for one JiBX binding,
 * implementing both directions in one object. Unmarshal and marshal are mirror images. One
 * consumes and the other writes the surrounding tag in the OTA 2003/05 namespace, and both
 * delegate the element's content to static helpers on PricedItinerary. Marshalling brackets its
 * work with a push and a pop of this binding's namespace table.
 */
package com.dalrotia.ocg.otamodel.air.common;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public  class JiBX_AirAdditionalInfoRS10a_bindingPricedItinerary_access
	implements IUnmarshaller, IMarshaller {


	
	public JiBX_AirAdditionalInfoRS10a_bindingPricedItinerary_access() {
	}
	
	/**
	 * Only the exact fully qualified name of PricedItinerary matches. A subclass name returns
	 * false, and a null argument throws NullPointerException from equals.
	 */
	public final boolean isExtension(String mapped) {
		return mapped.equals("com.dalrotia.ocg.otamodel.air.common.PricedItinerary");
	}
	
	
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
		ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory");
		MarshallingContext ctx = (MarshallingContext)ictx;
		PricedItinerary pobj = (PricedItinerary)obj;
		
		int namespace1 = 3;
		// The tag is written with the namespace at index 3, and that same index is declared with
		// an empty prefix, which makes it the default namespace. closeStartContent ends the start
		// tag with no attributes, so the body helper writes child content.
		ctx.startTagNamespaces(namespace1, "PricedItinerary", new int[] { namespace1 }, new String[] { "" }).closeStartContent();
		PricedItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(pobj, ctx);
		 
		ctx.endTag(namespace1, "PricedItinerary");
		ictx.popNamespaces();
	}
}
