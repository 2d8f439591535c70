/*
 * Maps the Address element to and from an AddressFormatted object for JiBX. unmarshal builds the
 * object through a static factory when none is passed, otherwise reuses the given one, and hands
 * only the child content to a static helper on AddressFormatted. marshal writes Address as a plain
 * start tag, content and end tag. That output is bracketed by pushing and popping the namespaces
 * registered under the HotelRule factory name.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.JiBXException;

public class JiBX_HotelRuleAddressFormatted_access implements org.jibx.runtime.IUnmarshaller,
        org.jibx.runtime.IMarshaller
{


    public JiBX_HotelRuleAddressFormatted_access() {
        super();
    }

    /**
     * Exact, case-sensitive match against the AddressFormatted class name; any other string,
     * including the name of a subclass, yields false.
     */
    public final boolean isExtension(String uri) {
        return !(uri.equals("com.dalrotia.jcp.objectmodel.ruleservice.AddressFormatted")) ? false : true;
    }

    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "Address");
    }
    public final Object unmarshal(Object old, org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        AddressFormatted inst = null;
        if (old == null) {
            inst = AddressFormatted.JiBX_HotelRule_newinstance_3_0(inst,
                            (org.jibx.runtime.impl.UnmarshallingContext)ctx);
        } else {
            inst = (AddressFormatted) old;
        }
        inst =  this.JiBX_AddressFormatted_unmarshal_3_0(ctx, inst);

        return inst;
    }

    private AddressFormatted JiBX_AddressFormatted_unmarshal_3_0(org.jibx.runtime.IUnmarshallingContext ctx,
            AddressFormatted instance) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ictx = (org.jibx.runtime.impl.UnmarshallingContext)ctx;
        // Skips straight past the start tag with no attribute read, which matches marshal writing
        // no attributes either.
        ictx.parsePastStartTag(null, "Address");
        instance = AddressFormatted.JiBX_HotelRule_unmarshal_3_0(instance, ictx);

        ictx.parsePastCurrentEndTag(null, "Address");
        return instance;
    }

    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ((org.jibx.runtime.impl.MarshallingContext)ctx).pushNamespaces(
                 "com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory");
        org.jibx.runtime.impl.MarshallingContext mctx = (org.jibx.runtime.impl.MarshallingContext)ctx;
        AddressFormatted inst = (AddressFormatted)obj;
        // The element name Address must stay the same as in isPresent and unmarshal; otherwise
        // output written here would not be recognised when it is read back.
        mctx.startTag(0, "Address");
        AddressFormatted.JiBX_HotelRule_marshal_3_0(inst, mctx);
        mctx.endTag(0, "Address");
        ((org.jibx.runtime.impl.MarshallingContext)ctx).popNamespaces();
    }
}
