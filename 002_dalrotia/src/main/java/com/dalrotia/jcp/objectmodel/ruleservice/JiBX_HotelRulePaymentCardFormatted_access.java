/*
 * Handles the PaymentCard element for JiBX, mapping it to a PaymentCardFormatted object through
 * attributes only. unmarshal reuses or creates the object, reads the attributes while the parser
 * sits on the start tag, then passes both tags without reading any content. marshal writes the
 * attributes into an open start tag and closes it as an empty element. This happens within a
 * namespace scope pushed under the HotelRule factory name and popped afterwards.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.JiBXException;

public class JiBX_HotelRulePaymentCardFormatted_access implements org.jibx.runtime.IUnmarshaller,
        org.jibx.runtime.IMarshaller
{


    public JiBX_HotelRulePaymentCardFormatted_access() {
        super();
    }

    /**
     * True only for an exact match with the PaymentCardFormatted class name; a null uri throws
     * NullPointerException.
     */
    public final boolean isExtension(String uri) {
        return !(uri.equals("com.dalrotia.jcp.objectmodel.ruleservice.PaymentCardFormatted")) ? false : true;
    }

    /**
     * Checks for the PaymentCard element name, which is the name marshal writes and unmarshal
     * reads.
     */
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "PaymentCard");
    }
    public final Object unmarshal(Object old, org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        PaymentCardFormatted inst = null;
        if (old == null) {
            inst = PaymentCardFormatted.JiBX_HotelRule_newinstance_5_0(inst,
                            (org.jibx.runtime.impl.UnmarshallingContext)ctx);
        } else {
            inst = (PaymentCardFormatted)old;
        }
        inst =  this.JiBX_PaymentCardFormatted_unmarshal_5_0(ctx, inst);

        return inst;
    }

    private PaymentCardFormatted JiBX_PaymentCardFormatted_unmarshal_5_0 (org.jibx.runtime.IUnmarshallingContext ctx,
            PaymentCardFormatted instance) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ictx = (org.jibx.runtime.impl.UnmarshallingContext)ctx;
        // Attributes must be read before parsePastStartTag, which moves the parser off the start
        // tag.
        ictx.parseToStartTag(null, "PaymentCard");
        instance = PaymentCardFormatted.JiBX_HotelRule_unmarshalAttr_5_0(instance, ictx);

        ictx.parsePastStartTag(null, "PaymentCard");
        // The parser goes directly from the start tag to past the end tag, so any content inside
        // PaymentCard is not mapped.
        ictx.parsePastCurrentEndTag(null, "PaymentCard");
        return instance;
    }

    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ((org.jibx.runtime.impl.MarshallingContext)ctx).pushNamespaces(
                 "com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory");
        org.jibx.runtime.impl.MarshallingContext mctx = (org.jibx.runtime.impl.MarshallingContext)ctx;
        PaymentCardFormatted inst = (PaymentCardFormatted)obj;
        mctx.startTagAttributes(0, "PaymentCard");
        PaymentCardFormatted.JiBX_HotelRule_marshalAttr_5_0(inst, mctx);
        // Closes the start tag as empty, which is why no endTag call follows.
        mctx.closeStartEmpty();
        ((org.jibx.runtime.impl.MarshallingContext)ctx).popNamespaces();
    }
}
