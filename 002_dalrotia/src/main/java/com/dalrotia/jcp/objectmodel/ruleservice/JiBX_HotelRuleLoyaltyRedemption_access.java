/*
 * Handles the LoyaltyRedemption element for JiBX as an attribute-only element. unmarshal reuses
 * the given object or creates one through the static factory, reads the attributes while on the
 * start tag, then passes the start and end tags without reading any content. marshal writes the
 * attributes and closes the element as empty. This happens inside a namespace scope pushed under
 * the HotelRule factory name and popped at the end.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.JiBXException;

public class JiBX_HotelRuleLoyaltyRedemption_access implements org.jibx.runtime.IUnmarshaller,
        org.jibx.runtime.IMarshaller
{


    public JiBX_HotelRuleLoyaltyRedemption_access() {
        super();
    }

    public final boolean isExtension(String uri) {
        // Exact match against the LoyaltyRedemption class name only; a null uri throws
        // NullPointerException.
        return !(uri.equals("com.dalrotia.jcp.objectmodel.ruleservice.LoyaltyRedemption")) ? false : true;
    }

    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "LoyaltyRedemption");
    }
    /**
     * A null old builds a new LoyaltyRedemption through the factory; otherwise the given object is
     * cast and updated in place.
     */
    public final Object unmarshal(Object old, org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        LoyaltyRedemption inst = null;
        if (old == null) {
            inst = LoyaltyRedemption.JiBX_HotelRule_newinstance_2_0(inst,
                            (org.jibx.runtime.impl.UnmarshallingContext)ctx);
        } else {
            inst = (LoyaltyRedemption)old;
        }
        inst =  this.JiBX_LoyaltyRedemption_unmarshal_2_0(ctx, inst);

        return inst;
    }

    private LoyaltyRedemption JiBX_LoyaltyRedemption_unmarshal_2_0(org.jibx.runtime.IUnmarshallingContext ctx,
            LoyaltyRedemption instance) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ictx = (org.jibx.runtime.impl.UnmarshallingContext)ctx;
        // Positions the parser on the start tag so the attribute helper runs before the parser
        // advances.
        ictx.parseToStartTag(null, "LoyaltyRedemption");
        instance = LoyaltyRedemption.JiBX_HotelRule_unmarshalAttr_2_0(instance, ictx);

        ictx.parsePastStartTag(null, "LoyaltyRedemption");
        // No content helper is called between the tags, so only attribute data of
        // LoyaltyRedemption is captured.
        ictx.parsePastCurrentEndTag(null, "LoyaltyRedemption");
        return instance;
    }

    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ((org.jibx.runtime.impl.MarshallingContext)ctx).pushNamespaces(
                 "com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory");
        org.jibx.runtime.impl.MarshallingContext mctx = (org.jibx.runtime.impl.MarshallingContext)ctx;
        LoyaltyRedemption inst = (LoyaltyRedemption)obj;
        mctx.startTagAttributes(0, "LoyaltyRedemption");
        LoyaltyRedemption.JiBX_HotelRule_marshalAttr_2_0(inst, mctx);
        // Writes a self-closing tag, so this element needs no endTag call.
        mctx.closeStartEmpty();
        ((org.jibx.runtime.impl.MarshallingContext)ctx).popNamespaces();
    }
}
