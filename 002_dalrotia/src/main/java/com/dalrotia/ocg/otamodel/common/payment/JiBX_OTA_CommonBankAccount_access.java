/*
 * Maps a BankAccount to and from an attribute-only BankAcct element matched with a null namespace
 * argument rather than the OTA URI used by the air binding mappings. unmarshal creates or reuses
 * an instance and fills it from the start tag; marshal writes an empty element under the common
 * factory's namespace set.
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
public class JiBX_OTA_CommonBankAccount_access implements IUnmarshaller,
        IMarshaller
{
    public final boolean isPresent(IUnmarshallingContext ctx)
            throws JiBXException
    {
        return ctx.isAt(null, "BankAcct");
    }

    /**
     * Attributes must be read before parsePastStartTag leaves the start tag; no child content is
     * read before the closing tag is consumed.
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
            throws JiBXException
    {
        // Get/construct instance if none provided
        if (obj == null)
        {
            // A null obj gets a new BankAccount built from the context.
            obj = BankAccount
                    .JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                            null, (UnmarshallingContext) ctx);
        }
        BankAccount object = (BankAccount) obj;
        ((UnmarshallingContext) ctx).parseToStartTag(null, "BankAcct");
        object = BankAccount
                .JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
                        object, (UnmarshallingContext) ctx);
        ((UnmarshallingContext) ctx).parsePastStartTag(null, "BankAcct");
        ((UnmarshallingContext) ctx).parsePastCurrentEndTag(null, "BankAcct");

        return object;
    }

    public final void marshal(Object obj, IMarshallingContext ctx)
            throws JiBXException
    {
        // Uses the contact package's common factory namespace set instead of an air binding
        // factory's; popNamespaces at the end must stay paired with this push.
        ctx
                .pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory");
        // startTagAttributes opens the tag with namespace index 0 and declares no namespaces,
        // unlike the startTagNamespaces calls in the air bindings.
        BankAccount object = (BankAccount) obj;
        ((MarshallingContext) ctx).startTagAttributes(0, "BankAcct");
        BankAccount
                .JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(object,
                                                                        (MarshallingContext) ctx);
        ((MarshallingContext) ctx).closeStartEmpty();
        ctx.popNamespaces();
    }

    /**
     * Exact match on the BankAccount class name only; a null type throws NullPointerException.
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
