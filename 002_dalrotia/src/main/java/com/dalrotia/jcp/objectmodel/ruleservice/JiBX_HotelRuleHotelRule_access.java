/*
 * Maps the HotelPref element to and from a HotelRule object for JiBX, so the element name differs
 * from the class name. unmarshal reuses or creates a HotelRule, reads attributes while on the
 * start tag, then the child content, then passes the end tag. marshal writes attributes into an
 * open start tag, closes it, writes the content and ends the element. The whole write happens
 * between a namespace push and pop under the HotelRule factory name.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.JiBXException;

public class JiBX_HotelRuleHotelRule_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{


    public JiBX_HotelRuleHotelRule_access() {
        super();
    }

    public final boolean isExtension(String uri) {
        // Matches only the exact HotelRule class name; a null uri throws NullPointerException.
        return !(uri.equals("com.dalrotia.jcp.objectmodel.ruleservice.HotelRule")) ? false : true;
    }
    /**
     * Checks for the HotelPref element name, not HotelRule, because HotelPref is the name written
     * by marshal and read by unmarshal.
     */
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "HotelPref");
    }
    public final Object unmarshal(Object old, org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        HotelRule inst = null;
        if (old == null) {
            inst = HotelRule.JiBX_HotelRule_newinstance_3_0(inst,
                            (org.jibx.runtime.impl.UnmarshallingContext)ctx);
        } else {
            inst = (HotelRule)old;
        }
        inst =  this.JiBX_HotelRule_unmarshal_3_0(ctx, inst);

        return inst;
    }

    private HotelRule JiBX_HotelRule_unmarshal_3_0(org.jibx.runtime.IUnmarshallingContext ctx,
            HotelRule instance) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ictx = (org.jibx.runtime.impl.UnmarshallingContext)ctx;
        // Reading attributes requires sitting on the start tag, so this comes before
        // parsePastStartTag and the content helper.
        ictx.parseToStartTag(null, "HotelPref");
        instance = HotelRule.JiBX_HotelRule_unmarshalAttr_3_0(instance, ictx);

        ictx.parsePastStartTag(null, "HotelPref");
        instance = HotelRule.JiBX_HotelRule_unmarshal_3_0(instance, ictx);

        ictx.parsePastCurrentEndTag(null, "HotelPref");
        return instance;
    }

    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException
    {
        ((org.jibx.runtime.impl.MarshallingContext)ctx).pushNamespaces(
                 "com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory");
        org.jibx.runtime.impl.MarshallingContext mctx = (org.jibx.runtime.impl.MarshallingContext)ctx;
        HotelRule inst = (HotelRule)obj;
        // The tag stays open through the attribute helper and is closed by closeStartContent just
        // before the content is written.
        mctx.startTagAttributes(0, "HotelPref");
        HotelRule.JiBX_HotelRule_marshalAttr_3_0(inst, mctx);
        mctx.closeStartContent();
        HotelRule.JiBX_HotelRule_marshal_3_0(inst, mctx);
        mctx.endTag(0, "HotelPref");
        ((org.jibx.runtime.impl.MarshallingContext)ctx).popNamespaces();
    }
}
