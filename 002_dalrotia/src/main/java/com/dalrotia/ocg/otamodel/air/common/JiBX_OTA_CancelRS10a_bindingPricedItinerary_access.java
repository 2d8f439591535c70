/*
 * Maps a PricedItinerary object onto a PricedItinerary element in the OTA 2003/05 namespace and
 * back, for the binding runtime. The tags are written and checked here, while static methods on
 * PricedItinerary supply or read the content. The namespace push at the start of marshalling must
 * be balanced by the pop at its end.
 */
package com.dalrotia.ocg.otamodel.air.common;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CancelRS10a_bindingPricedItinerary_access implements IUnmarshaller, IMarshaller
{

    public JiBX_OTA_CancelRS10a_bindingPricedItinerary_access() {
    }

    public final boolean isPresent(IUnmarshallingContext iuctx)
        throws JiBXException
    {
        // Tests the current start tag without moving the parser, so optional PricedItinerary
        // elements can be detected before unmarshal.
        return iuctx.isAt("http://www.opentravel.org/OTA/2003/05", "PricedItinerary");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext iuctx)
        throws JiBXException
    {
        UnmarshallingContext ictx;
        PricedItinerary pricedItinerary;
        ictx = (UnmarshallingContext)iuctx;
        // With no object supplied a new one is made; a supplied object is filled in place and must
        // be a PricedItinerary, or the cast throws.
        if(obj == null) {
            obj = PricedItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
        }
        pricedItinerary = (PricedItinerary)obj;
        // Consuming the start tag first lets the content call read the children; the end-tag step
        // then fails unless the parser sits at the closing tag.
        ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PricedItinerary");
        	pricedItinerary = PricedItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(pricedItinerary, ictx);
        ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PricedItinerary");
        return pricedItinerary;
    }
    
    /** Marshal method. */
    public final void marshal(Object obj, IMarshallingContext ctx)
        throws JiBXException
    {
    	PricedItinerary pricedItinerary;
        MarshallingContext mctx = (MarshallingContext)ctx;
        // Balanced by the pop at the end; a failure in between leaves these namespaces pushed.
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory");
        pricedItinerary = (PricedItinerary)obj;
        // Namespace index 3 is declared on this start tag, which closeStartContent then closes
        // ahead of the content.
        mctx.startTagNamespaces(3, "PricedItinerary", new int[] {3}, new String[] {""});
        mctx.closeStartContent();
        
        PricedItinerary.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(pricedItinerary, mctx);
        mctx.endTag(3, "PricedItinerary");
        ctx.popNamespaces();
    }
    
	/* (non-Javadoc)
	 * @see org.jibx.runtime.IUnmarshaller#isExtension(java.lang.String)
	 */
	public final boolean isExtension(String arg0)
	{
		// The double negation cancels out: true only for the exact PricedItinerary class name, and
		// a null argument throws NullPointerException.
		return !(!(arg0.equals("com.dalrotia.ocg.otamodel.air.common.PricedItinerary")));
	}

}
