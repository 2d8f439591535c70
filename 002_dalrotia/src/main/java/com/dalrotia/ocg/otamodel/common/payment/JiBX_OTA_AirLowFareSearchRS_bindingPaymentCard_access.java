/*
 * Reads a PaymentCard element in the OTA 2003/05 namespace into a PaymentCard; the class only
 * unmarshals. The three steps call static methods from different binding names. Creation uses the
 * RQ10a factory, attributes use the JiBX_OTA_Common reader, and child content uses the AirBookRQ
 * reader. Attributes are read on the start tag, the content after it, and the end tag is passed
 * last.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirLowFareSearchRS_bindingPaymentCard_access implements
        IUnmarshaller {
    //~ Constructors ---------------------------------------------------------

    public JiBX_OTA_AirLowFareSearchRS_bindingPaymentCard_access(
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
        return context.isAt("http://www.opentravel.org/OTA/2003/05", "PaymentCard");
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
        // A null obj gets a new PaymentCard from the RQ10a factory. A non-null obj is cast and
        // reused.
        PaymentCard instance = obj == null ? PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                                                  null, ctx)
                                            : (PaymentCard)obj;
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
            "PaymentCard");
        // Attributes are read here while the start tag is current, using the JiBX_OTA_Common
        // reader rather than an RQ10a one.
        instance = PaymentCard.JiBX_OTA_Common_unmarshalAttr_1_0(instance, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
            "PaymentCard");
        // Reads the children with the AirBookRQ content reader after the start tag has been
        // consumed.
        instance = PaymentCard.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(
                       instance, ctx);
        // Leaves the parser just past the PaymentCard end tag.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
            "PaymentCard");
        return instance;
    }
}
