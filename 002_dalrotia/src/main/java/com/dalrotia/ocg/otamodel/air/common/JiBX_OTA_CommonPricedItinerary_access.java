/*
 * Converts a PricedItinerary to and from a PricedItinerary element looked up with no namespace
 * given. The element's tags are handled here; its content goes through static methods on
 * PricedItinerary, and new instances come from the same factory method used elsewhere for this
 * type. Marshalling pushes and pops a namespace set around the element.
 */
package com.dalrotia.ocg.otamodel.air.common;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CommonPricedItinerary_access implements IUnmarshaller, IMarshaller
{

    public JiBX_OTA_CommonPricedItinerary_access() {
    }

    public final boolean isPresent(IUnmarshallingContext iuctx)
        throws JiBXException
    {
        // Checks the current start tag only and consumes nothing, so an optional element can be
        // tested before unmarshal.
        return iuctx.isAt(null, "PricedItinerary");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext iuctx)
        throws JiBXException
    {
        UnmarshallingContext ictx;
        PricedItinerary pricedItinerary;
        ictx = (UnmarshallingContext)iuctx;
        // A null target is replaced by a new instance; a non-null target is reused and must be a
        // PricedItinerary, or the cast throws.
        if(obj == null) {
            obj = PricedItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
        }
        pricedItinerary = (PricedItinerary)obj;
        // The content call must begin right after the start tag, and the end-tag step fails unless
        // it stops at the closing tag.
        ictx.parsePastStartTag(null, "PricedItinerary");
        	pricedItinerary = PricedItinerary.JiBX_OTA_Common_unmarshal_1_0(pricedItinerary, ictx);
        ictx.parsePastCurrentEndTag(null, "PricedItinerary");
        return pricedItinerary;
    }

    public final void marshal(Object obj, IMarshallingContext ctx)
        throws JiBXException
    {
    	PricedItinerary pricedItinerary;
        MarshallingContext mctx = (MarshallingContext)ctx;
        // The pop after the end tag restores the caller's namespaces; an exception before it
        // leaves this set pushed.
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory");
        pricedItinerary = (PricedItinerary)obj;
        mctx.startTag(0, "PricedItinerary");
        PricedItinerary.JiBX_OTA_Common_marshal_1_0(pricedItinerary, mctx);
        mctx.endTag(0, "PricedItinerary");
        ctx.popNamespaces();
    }

	/* (non-Javadoc)
	 * @see org.jibx.runtime.IUnmarshaller#isExtension(java.lang.String)
	 */
	public final boolean isExtension(String arg0)
	{
		// True only for the exact PricedItinerary class name; a null argument throws
		// NullPointerException.
		return !(!(arg0.equals("com.dalrotia.ocg.otamodel.air.common.PricedItinerary")));    	
	}

}
