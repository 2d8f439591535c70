/*
 * Lets JiBX read and write a PricedItinerary element within one binding, through the unmarshaller
 * and marshaller interfaces. On input, the parser is moved past the element's start tag, the body
 * is parsed into a PricedItinerary, and the end tag is consumed. On output, this binding's
 * namespaces are pushed, the element is emitted around PricedItinerary's body marshaller, and the
 * namespaces are popped.
 */
package com.dalrotia.ocg.otamodel.air.common;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public  class JiBX_AirRoutesRS10a_bindingPricedItinerary_access
	implements IUnmarshaller, IMarshaller {


	
	public JiBX_AirRoutesRS10a_bindingPricedItinerary_access() {
	}
	
	public final boolean isExtension(String mapped) {
		return mapped.equals("com.dalrotia.ocg.otamodel.air.common.PricedItinerary");
	}
	
	
	public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PricedItinerary");
	}
	
	
	/**
	 * The steps must run in order: start tag, body, end tag. Running the body helper before
	 * parsePastStartTag would leave the parser at the wrong position for the content it reads.
	 */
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
		ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory");
		MarshallingContext ctx = (MarshallingContext)ictx;
		PricedItinerary pobj = (PricedItinerary)obj;
		
		// The namespace index 3 is used both as the element's namespace and as the one declared
		// with an empty prefix. It refers to the table pushed at the start of marshal.
		int namespace1 = 3;
		ctx.startTagNamespaces(namespace1, "PricedItinerary", new int[] { namespace1 }, new String[] { "" }).closeStartContent();
		PricedItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(pobj, ctx);
		 
		ctx.endTag(namespace1, "PricedItinerary");
		ictx.popNamespaces();
	}
}
