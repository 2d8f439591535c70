/*
 * Maps a BankAccount to and from a BankAcct element in the OTA namespace whose data lives only in
 * attributes. isPresent lets the runtime test for the element, unmarshal creates or reuses an
 * instance and fills it, and marshal writes it back as an empty element.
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
 * payment.BankAccount object member(s).
 */
public class JiBX_OTA_AirPriceRS10a_bindingBankAccount_access implements
        IUnmarshaller, IMarshaller
{
    public final boolean isPresent(IUnmarshallingContext ctx)
            throws JiBXException
    {
        return ctx
                .isAt("http://www.opentravel.org/OTA/2003/05", "BankAcct");
    }

    /**
     * Attributes exist only while the parser sits on the start tag, so they are read before
     * parsePastStartTag; no child content is read before the closing tag is consumed.
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
            throws JiBXException
    {
        // Get/construct instance if none provided
        if (obj == null)
        {
            // A null obj means the caller supplies no target, so a fresh BankAccount is built with
            // the context.
            obj = BankAccount
                    .JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                            null, (UnmarshallingContext) ctx);
        }
        BankAccount object = (BankAccount) obj;
        ((UnmarshallingContext) ctx).parseToStartTag(
                "http://www.opentravel.org/OTA/2003/05", "BankAcct");
        // The helper's return value replaces object and is what the caller receives.
        object = BankAccount
                .JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
                        object, (UnmarshallingContext) ctx);
        ((UnmarshallingContext) ctx).parsePastStartTag(
                "http://www.opentravel.org/OTA/2003/05", "BankAcct");
        ((UnmarshallingContext) ctx).parsePastCurrentEndTag(
                "http://www.opentravel.org/OTA/2003/05", "BankAcct");

        return object;
    }

    public final void marshal(Object obj, IMarshallingContext ctx)
            throws JiBXException
    {
        // Selects the namespace set of the AirPriceRS10a binding factory; the popNamespaces at the
        // end undoes it, so the two calls must stay paired.
        ctx
                .pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory");
        BankAccount object = (BankAccount) obj;
        ((MarshallingContext) ctx).startTagNamespaces(3, "BankAcct",
                                                      new int[] { 3 },
                                                      new String[] { "" });
        // After the attributes, closeStartEmpty ends the element inside its start tag, so no
        // endTag call follows.
        BankAccount
                .JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(object,
                                                                        (MarshallingContext) ctx);
        ((MarshallingContext) ctx).closeStartEmpty();
        ctx.popNamespaces();
    }

    /**
     * True only for the exact BankAccount class name; any other name, a subclass included, gives
     * false, and a null type throws NullPointerException.
     */
    public final boolean isExtension(String type)
    {
        if (!type
                .equals("com.dalrotia.ocg.otamodel.common.payment.BankAccount"))
        {
            return false;
        }
        return true;
    }
}
