/*
 * Handles the CustLoyalty element for JiBX as an attribute-only element: both directions deal with
 * attributes and never with child content. unmarshal reuses or creates a CustLoyalty, reads the
 * attributes while on the start tag, then passes the start and end tags. marshal writes the
 * attributes and closes the tag as an empty element, inside a namespace scope that is pushed first
 * and popped at the end.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.JiBXException;

public class JiBX_HotelRuleCustLoyalty_access implements org.jibx.runtime.IUnmarshaller,
        org.jibx.runtime.IMarshaller
{


    public JiBX_HotelRuleCustLoyalty_access() {
        super();
    }

    public final boolean isExtension(String uri) {
        return !(uri.equals("com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty")) ? false : true;
    }

    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "CustLoyalty");
    }
    /**
     * A null old creates a new CustLoyalty through the static factory; otherwise the given object
     * is cast, which throws ClassCastException for any other type.
     */
    public final Object unmarshal(Object old, org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        CustLoyalty inst = null;
        if (old == null) {
            inst = CustLoyalty.JiBX_HotelRule_newinstance_2_0(inst,
                            (org.jibx.runtime.impl.UnmarshallingContext)ctx);
        } else {
            inst = (CustLoyalty)old;
        }
        inst =  this.JiBX_CustLoyalty_unmarshal_2_0(ctx, inst);

        return inst;
    }

    private CustLoyalty JiBX_CustLoyalty_unmarshal_2_0(org.jibx.runtime.IUnmarshallingContext ctx,
            CustLoyalty instance) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ictx = (org.jibx.runtime.impl.UnmarshallingContext)ctx;
        // Positions the parser on the start tag so the attribute helper can read from it before
        // the parser advances.
        ictx.parseToStartTag(null, "CustLoyalty");
        instance = CustLoyalty.JiBX_HotelRule_unmarshalAttr_2_0(instance, ictx);

        ictx.parsePastStartTag(null, "CustLoyalty");
        // Nothing is read between the tags, so the only CustLoyalty data this mapping captures is
        // its attributes.
        ictx.parsePastCurrentEndTag(null, "CustLoyalty");
        return instance;
    }

    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ((org.jibx.runtime.impl.MarshallingContext)ctx).pushNamespaces(
                 "com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory");
        org.jibx.runtime.impl.MarshallingContext mctx = (org.jibx.runtime.impl.MarshallingContext)ctx;
        CustLoyalty inst = (CustLoyalty)obj;
        mctx.startTagAttributes(0, "CustLoyalty");
        CustLoyalty.JiBX_HotelRule_marshalAttr_2_0(inst, mctx);
        // Emits a self-closing tag, which is why no endTag call follows.
        mctx.closeStartEmpty();
        ((org.jibx.runtime.impl.MarshallingContext)ctx).popNamespaces();
    }
}
