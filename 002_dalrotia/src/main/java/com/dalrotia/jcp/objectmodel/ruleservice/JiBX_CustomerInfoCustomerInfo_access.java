/*
 * Reads and writes the CustomerInfo element for JiBX, mapping it to a CustomerInfo object through
 * static helpers on that class. unmarshal reuses the supplied object or builds one through the
 * static factory. It then reads only the child content between the start and end tags. marshal
 * writes a plain start tag, the content and the end tag inside a namespace scope that is pushed
 * first and popped at the end.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.JiBXException;

public class JiBX_CustomerInfoCustomerInfo_access implements org.jibx.runtime.IUnmarshaller,
        org.jibx.runtime.IMarshaller
{


    public JiBX_CustomerInfoCustomerInfo_access() {
        super();
    }

    /**
     * True only for an exact match with the fully qualified CustomerInfo class name; a null uri
     * throws NullPointerException.
     */
    public final boolean isExtension(String uri) {
        return !(uri.equals("com.dalrotia.jcp.objectmodel.ruleservice.CustomerInfo")) ? false : true;
    }

    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "CustomerInfo");
    }
    public final Object unmarshal(Object old, org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        CustomerInfo inst = null;
        if (old == null) {
            inst = CustomerInfo.JiBX_CustomerInfo_newinstance_2_0(inst,
                            (org.jibx.runtime.impl.UnmarshallingContext)ctx);
        } else {
            inst = (CustomerInfo)old;
        }
        inst =  this.JiBX_CustomerInfo_unmarshal_2_0(ctx, inst);

        return inst;
    }

    private CustomerInfo JiBX_CustomerInfo_unmarshal_2_0(org.jibx.runtime.IUnmarshallingContext ctx,
            CustomerInfo instance) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ictx = (org.jibx.runtime.impl.UnmarshallingContext)ctx;
        // There is no attribute step here: the parser goes directly past the start tag, so any
        // attributes on CustomerInfo are not read.
        ictx.parsePastStartTag(null, "CustomerInfo");
        instance = CustomerInfo.JiBX_CustomerInfo_unmarshal_2_0(instance, ictx);

        ictx.parsePastCurrentEndTag(null, "CustomerInfo");
        return instance;
    }

    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ((org.jibx.runtime.impl.MarshallingContext)ctx).pushNamespaces(
                 "com.dalrotia.jcp.objectmodel.ruleservice.JiBX_CustomerInfoFactory");
        org.jibx.runtime.impl.MarshallingContext mctx = (org.jibx.runtime.impl.MarshallingContext)ctx;
        CustomerInfo inst = (CustomerInfo)obj;
        // Uses startTag, which writes a complete start tag, because no attributes are emitted for
        // this element.
        mctx.startTag(0, "CustomerInfo");
        CustomerInfo.JiBX_CustomerInfo_marshal_2_0(inst, mctx);
        mctx.endTag(0, "CustomerInfo");
        ((org.jibx.runtime.impl.MarshallingContext)ctx).popNamespaces();
    }
}
