/*
 * Reads a Fulfillment element in the OTA 2003/05 namespace into a Fulfillment object; the class
 * only unmarshals. No attributes are read. unmarshal consumes the start tag, lets a static method
 * on Fulfillment read the child content, and then moves past the end tag.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirLowFareSearchRS_bindingFulfillment_access implements
        IUnmarshaller {
    //~ Constructors ---------------------------------------------------------

    public JiBX_OTA_AirLowFareSearchRS_bindingFulfillment_access(
        ) {}

    //~ Methods --------------------------------------------------------------

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.jibx.runtime.IUnmarshaller#isPresent(org.jibx.runtime.IUnmarshallingContext
     * )
     */
    public final boolean isPresent(IUnmarshallingContext context) throws JiBXException {
        return context.isAt("http://www.opentravel.org/OTA/2003/05",
            "Fulfillment");
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.jibx.runtime.IUnmarshaller#unmarshal(java.lang.Object,
     * org.jibx.runtime.IUnmarshallingContext)
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext context)
        throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext) context;
        // A null obj gets a new Fulfillment from the JiBX_OTA_Common factory method. Otherwise obj
        // is cast and filled in place.
        Fulfillment instance = obj == null ? Fulfillment.JiBX_OTA_Common_newinstance_1_0(
                                                  null, ctx)
                                            : (Fulfillment)obj;
        // The start tag is consumed at once, because nothing is taken from its attributes.
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
            "Fulfillment");
        // Child content is read between the start and end tags by a static method whose name
        // carries AirBookRQ.
        instance = Fulfillment.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(
                       instance, ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
            "Fulfillment");
        return instance;
    }
}
