/*
 * Converts a PaymentCard to and from a PaymentCard element in the OTA 2003/05 namespace with
 * attributes and child content. Creation, attributes and content all go through RQ10a-named static
 * methods on PaymentCard. Marshal wraps its output in the namespace set of the AirPriceRQ10a
 * factory in the air.common package. Unmarshal reads the attributes on the start tag, the children
 * after it, and then passes the end tag. Marshal writes the attributes, opens content, writes the
 * children and ends the element.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirPriceRQ10a_bindingPaymentCard_access implements
        IUnmarshaller, IMarshaller {
    //~ Constructors ---------------------------------------------------------

    public JiBX_OTA_AirPriceRQ10a_bindingPaymentCard_access(
        ) {}

    //~ Methods --------------------------------------------------------------

    /*
     * (non-Javadoc)
     * 
     * @see org.jibx.runtime.IMarshaller#isExtension(java.lang.String)
     */
    public final boolean isExtension(String className) {
        // True only for the exact PaymentCard class name. A null className throws
        // NullPointerException.
        if (!className.equals(
                    "com.dalrotia.ocg.otamodel.common.payment.PaymentCard")) {
            return false;
        } else {
            return true;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.jibx.runtime.IUnmarshaller#isPresent(org.jibx.runtime.IUnmarshallingContext
     * )
     */
    public final boolean isPresent(IUnmarshallingContext context) throws JiBXException {
        // Lets a caller detect an optional PaymentCard element before calling unmarshal.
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
        // A non-null obj is reused and must be a PaymentCard. A null one is replaced by a new
        // instance from the static factory.
        PaymentCard instance = obj == null ? PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                                                  null, ctx)
                                            : (PaymentCard)obj;
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
            "PaymentCard");
        // Runs before parsePastStartTag, because the attributes are only readable on the start
        // tag.
        instance = PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
                       instance, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
            "PaymentCard");
        // Reads the child content once the start tag has been consumed.
        instance = PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
                       instance, ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
            "PaymentCard");
        return instance;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.jibx.runtime.IMarshaller#marshal(java.lang.Object,
     * org.jibx.runtime.IMarshallingContext)
     */
    public final void marshal(Object obj, IMarshallingContext context)
        throws JiBXException {
        context.pushNamespaces(
            "com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)context;
        PaymentCard instance = (PaymentCard)obj;
        ctx.startTagNamespaces(3, "PaymentCard", new int[]{3}, new String[]{""});
        PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
                       instance, ctx);
        // Ends the start tag so child content can be written. All attributes must already be out.
        ctx.closeStartContent();
        PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
                       instance, ctx);
        // Closes PaymentCard with the same namespace index, 3, used in startTagNamespaces.
        ctx.endTag(3, "PaymentCard");
        // Pops the namespace set pushed at the start, keeping push and pop paired.
        context.popNamespaces();
    }
}
