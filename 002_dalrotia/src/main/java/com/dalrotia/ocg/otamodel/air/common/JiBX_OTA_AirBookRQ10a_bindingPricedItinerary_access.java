/*
 * Handles the PricedItinerary element for one JiBX binding in both directions. isPresent and
 * unmarshal cooperate: the first tests whether the parser is at the element, and the second
 * consumes it and returns the populated object. Marshal writes the element from a PricedItinerary
 * using the namespace table pushed under this binding's factory name, restoring the previous table
 * when it finishes.
 */
package com.dalrotia.ocg.otamodel.air.common;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public  class JiBX_OTA_AirBookRQ10a_bindingPricedItinerary_access
	implements IUnmarshaller, IMarshaller {


	
	public JiBX_OTA_AirBookRQ10a_bindingPricedItinerary_access() {
	}
	
	public final boolean isExtension(String mapped) {
		return mapped.equals("com.dalrotia.ocg.otamodel.air.common.PricedItinerary");
	}
	
	
	public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PricedItinerary");
	}
	
	
	public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
		UnmarshallingContext ctx = (UnmarshallingContext)ictx;
		PricedItinerary newobj = (PricedItinerary)obj;
		// Passing null makes the method create the instance. The static helper then fills it, and
		// the result of that helper is what gets returned.
		if (newobj == null) newobj = PricedItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
		ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PricedItinerary");
		
		newobj = PricedItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(newobj, ctx);
		
		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PricedItinerary");
		return newobj;
	}
	
	
	/**
	 * This push is paired with popNamespaces at the end of the method. Marshalling calls must keep
	 * that pairing so that the caller's namespace table is restored.
	 */
	public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
		ictx.pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory");
		MarshallingContext ctx = (MarshallingContext)ictx;
		PricedItinerary pobj = (PricedItinerary)obj;
		
		int namespace1 = 3;
		ctx.startTagNamespaces(namespace1, "PricedItinerary", new int[] { namespace1 }, new String[] { "" }).closeStartContent();
		PricedItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(pobj, ctx);
		 
		ctx.endTag(namespace1, "PricedItinerary");
		ictx.popNamespaces();
	}
}
