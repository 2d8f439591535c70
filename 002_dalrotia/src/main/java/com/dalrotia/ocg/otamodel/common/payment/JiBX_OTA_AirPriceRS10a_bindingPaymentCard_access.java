/*
 * Maps a PaymentCard to and from a PaymentCard element in the OTA namespace that carries both
 * attributes and child content. unmarshal creates or reuses an instance, reads the start tag's
 * attributes, then the content, then consumes the end tag; marshal writes the same parts in the
 * same order.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Utility class for JiBX data binding access to com.dalrotia.ocg.otamodel.common.
 * payment.PaymentCard object member(s).
 */
public class JiBX_OTA_AirPriceRS10a_bindingPaymentCard_access implements
        IUnmarshaller, IMarshaller
{
    public final boolean isPresent(IUnmarshallingContext ctx)
            throws JiBXException
    {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05",
                        "PaymentCard");
    }

    /**
     * Order matters: attributes are available only while the parser is on the start tag, and the
     * content helper expects to begin just past it; parsePastCurrentEndTag then consumes the
     * closing tag.
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
            throws JiBXException
    {
        // Get/construct instance if none provided
        if (obj == null)
        {
            // With no target object passed in, a new PaymentCard is built from the context.
            obj = PaymentCard
                    .JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                            null, (UnmarshallingContext) ctx);
        }
        PaymentCard object = (PaymentCard) obj;
        ((UnmarshallingContext) ctx).parseToStartTag(
                "http://www.opentravel.org/OTA/2003/05", "PaymentCard");
        object = PaymentCard
                .JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
                        object, (UnmarshallingContext) ctx);
        ((UnmarshallingContext) ctx).parsePastStartTag(
                "http://www.opentravel.org/OTA/2003/05", "PaymentCard");
        // Each helper returns the instance it filled, which replaces object, so the caller gets
        // that returned instance.
        object = PaymentCard
                .JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(object,
                                                                      (UnmarshallingContext) ctx);
        ((UnmarshallingContext) ctx).parsePastCurrentEndTag(
                "http://www.opentravel.org/OTA/2003/05", "PaymentCard");

        return object;
    }

    public final void marshal(Object obj, IMarshallingContext ctx)
            throws JiBXException
    {
        // Selects the AirPriceRS10a factory's namespace set for the whole write; the popNamespaces
        // at the end undoes it and must stay paired with this call.
        ctx
                .pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory");
        PaymentCard object = (PaymentCard) obj;
        ((MarshallingContext) ctx).startTagNamespaces(3, "PaymentCard",
                                                      new int[] { 3 },
                                                      new String[] { "" });
        // closeStartContent leaves the element open for the child content written next, which
        // endTag then closes.
        PaymentCard
                .JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(object,
                                                                        (MarshallingContext) ctx);
        ((MarshallingContext) ctx).closeStartContent();
        PaymentCard
                .JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(object,
                                                                    (MarshallingContext) ctx);
        ((MarshallingContext) ctx).endTag(3, "PaymentCard");
        ctx.popNamespaces();
    }

    /**
     * Returns true only for the exact PaymentCard class name; subclass names give false and a null
     * type throws NullPointerException.
     */
    public final boolean isExtension(String type)
    {
        if (!type
                .equals("com.dalrotia.ocg.otamodel.common.payment.PaymentCard"))
        {
            return false;
        }
        return true;
    }
}
