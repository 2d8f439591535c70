/*
 * Unmarshal-only JiBX handler for the AdditionalInformation element, with no marshal side.
 * unmarshal reuses the passed object or creates one through the static factory. It then reads
 * attributes at the start tag and child content after it, and finally moves past the end tag.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.JiBXException;

public class JiBX_CarRuleAdditionalInformation_access implements org.jibx.runtime.IUnmarshaller
{


    public JiBX_CarRuleAdditionalInformation_access() {
        super();
    }


    /**
     * Reports whether the parser is positioned at an AdditionalInformation start tag in no
     * namespace, so the runtime can decide whether to call unmarshal.
     */
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "AdditionalInformation");
    }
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
        // Stops on the start tag so the attribute helper runs before parsePastStartTag advances
        // into the content; reversing these two steps would leave the attributes unread.
        ictx.parseToStartTag(null, "AdditionalInformation");
        instance = AdditionalInformation.JiBX_CarRule_unmarshalAttr_2_0(instance, ictx);

        ictx.parsePastStartTag(null, "AdditionalInformation");
        instance = AdditionalInformation.JiBX_CarRule_unmarshal_2_0(instance, ictx);

        ictx.parsePastCurrentEndTag(null, "AdditionalInformation");
        return instance;
    }
}
