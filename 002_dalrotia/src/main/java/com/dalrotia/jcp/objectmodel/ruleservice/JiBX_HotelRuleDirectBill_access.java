/*
 * Reads and writes the DirectBill element for JiBX, carrying both attributes and child content,
 * through static helpers on DirectBill. unmarshal reuses the passed object or creates one through
 * the factory. It reads attributes on the start tag, then the content, then moves past the end
 * tag. marshal mirrors this: it opens the start tag, appends attributes, closes the tag, writes
 * the content and ends the element, all inside a pushed and then popped namespace scope.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.JiBXException;

public class JiBX_HotelRuleDirectBill_access implements org.jibx.runtime.IUnmarshaller,
        org.jibx.runtime.IMarshaller
{


    public JiBX_HotelRuleDirectBill_access() {
        super();
    }

    /**
     * True only when uri exactly equals the DirectBill class name; a null uri throws
     * NullPointerException.
     */
    public final boolean isExtension(String uri) {
        return !(uri.equals("com.dalrotia.jcp.objectmodel.ruleservice.DirectBill")) ? false : true;
    }

    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "DirectBill");
    }
    /**
     * Reuses a non-null old by casting it, so a caller can fill an existing DirectBill; only null
     * triggers the static factory.
     */
    public final Object unmarshal(Object old, org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        DirectBill inst = null;
        if (old == null) {
            inst = DirectBill.JiBX_HotelRule_newinstance_2_0(inst,
                            (org.jibx.runtime.impl.UnmarshallingContext)ctx);
        } else {
            inst = (DirectBill) old;
        }
        inst =  this.JiBX_DirectBill_unmarshal_2_0(ctx, inst);

        return inst;
    }

    private DirectBill JiBX_DirectBill_unmarshal_2_0(org.jibx.runtime.IUnmarshallingContext ctx,
            DirectBill instance) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ictx = (org.jibx.runtime.impl.UnmarshallingContext)ctx;
        // The attribute helper needs the parser on the start tag, so parseToStartTag must come
        // first and parsePastStartTag only afterwards.
        ictx.parseToStartTag(null, "DirectBill");
        instance = DirectBill.JiBX_HotelRule_unmarshalAttr_2_0(instance, ictx);

        ictx.parsePastStartTag(null, "DirectBill");
        instance = DirectBill.JiBX_HotelRule_unmarshal_2_0(instance, ictx);

        ictx.parsePastCurrentEndTag(null, "DirectBill");
        return instance;
    }

    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ((org.jibx.runtime.impl.MarshallingContext)ctx).pushNamespaces(
                 "com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory");
        org.jibx.runtime.impl.MarshallingContext mctx = (org.jibx.runtime.impl.MarshallingContext)ctx;
        DirectBill inst = (DirectBill)obj;
        // closeStartContent must follow the attribute helper, because no attribute can be added
        // once the start tag is closed.
        mctx.startTagAttributes(0, "DirectBill");
        DirectBill.JiBX_HotelRule_marshalAttr_2_0(inst, mctx);
        mctx.closeStartContent();
        DirectBill.JiBX_HotelRule_marshal_2_0(inst, mctx);
        mctx.endTag(0, "DirectBill");
        ((org.jibx.runtime.impl.MarshallingContext)ctx).popNamespaces();
    }
}
