/*
 * Reads and writes the AdditionalInformation XML element for the JiBX runtime, acting as both its
 * unmarshaller and its marshaller. unmarshal either builds a fresh AdditionalInformation through a
 * static factory or reuses the object passed in. It then walks the element in a fixed order:
 * attributes while positioned on the start tag, child content after it, and finally past the end
 * tag. marshal follows the same order, writing attributes before closing the start tag and content
 * before the end tag, inside a namespace scope that is pushed first and popped last.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.JiBXException;

public class JiBX_AdditionalInformationAdditionalInformation_access implements org.jibx.runtime.IUnmarshaller,
        org.jibx.runtime.IMarshaller
{


    public JiBX_AdditionalInformationAdditionalInformation_access() {
        super();
    }

    /**
     * Returns true only when uri exactly equals the fully qualified AdditionalInformation class
     * name; a null uri throws NullPointerException from equals.
     */
    public final boolean isExtension(String uri) {
        return !(uri.equals("com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation")) ? false : true;
    }

    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "AdditionalInformation");
    }
    /**
     * A null old creates a new instance through the static factory; otherwise the caller's object
     * is cast and filled in place, so an object of another type throws ClassCastException.
     */
    public final Object unmarshal(Object old, org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        AdditionalInformation inst = null;
        if (old == null) {
            inst = AdditionalInformation.JiBX_CarRule_newinstance_2_0(inst,
                            (org.jibx.runtime.impl.UnmarshallingContext)ctx);
        } else {
            inst = (AdditionalInformation)old;
        }
        inst =  this.JiBX_AdditionalInformation_unmarshal_2_0(ctx, inst);

        return inst;
    }
    private AdditionalInformation JiBX_AdditionalInformation_unmarshal_2_0(org.jibx.runtime.IUnmarshallingContext ctx,
            AdditionalInformation instance) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ictx = (org.jibx.runtime.impl.UnmarshallingContext)ctx;
        // Attributes can only be read while the parser sits on the start tag, so this step must
        // come before parsePastStartTag moves into the content.
        ictx.parseToStartTag(null, "AdditionalInformation");
        instance = AdditionalInformation.JiBX_CarRule_unmarshalAttr_2_0(instance, ictx);

        ictx.parsePastStartTag(null, "AdditionalInformation");
        instance = AdditionalInformation.JiBX_CarRule_unmarshal_2_0(instance, ictx);

        ictx.parsePastCurrentEndTag(null, "AdditionalInformation");
        return instance;
    }

    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ((org.jibx.runtime.impl.MarshallingContext)ctx).pushNamespaces("com.dalrotia.jcp.objectmodel.ruleservice.JiBX_AdditionalInformationFactory");
        org.jibx.runtime.impl.MarshallingContext mctx = (org.jibx.runtime.impl.MarshallingContext)ctx;
        AdditionalInformation inst = (AdditionalInformation)obj;
        // startTagAttributes leaves the start tag open so the attribute helper can append to it,
        // and closeStartContent then ends it before the child content is written.
        mctx.startTagAttributes(0, "AdditionalInformation");
        AdditionalInformation.JiBX_AdditionalInformation_marshalAttr_2_0(inst, mctx);
        mctx.closeStartContent();
        AdditionalInformation.JiBX_AdditionalInformation_marshal_2_0(inst, mctx);
        mctx.endTag(0, "AdditionalInformation");
        ((org.jibx.runtime.impl.MarshallingContext)ctx).popNamespaces();

    }
}
