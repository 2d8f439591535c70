/*
 * Reads an AdditionalInformation element that has no namespace into an AdditionalInformation
 * object. It reads the attributes first, then the child content through CarRule-family helpers,
 * then consumes the end tag.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_RuleManagementAdditionalInformation_access
    implements IUnmarshaller
{

    public JiBX_RuleManagementAdditionalInformation_access() {
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // A null namespace matches only an AdditionalInformation element that is in no namespace,
        // so an element of that name in the OTA namespace is not seen as present.
        return ctx.isAt(null, "AdditionalInformation");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        AdditionalInformation inst;
        // Creates an instance only when none is supplied.
        if(obj == null) {
            inst = AdditionalInformation.JiBX_CarRule_newinstance_2_0(null, ctx);
        } else {
            inst = (AdditionalInformation)obj;
        }
        // The parser stays on the start tag so that the attribute reader can see it.
        ctx.parseToStartTag(null, "AdditionalInformation");
        inst = AdditionalInformation.JiBX_CarRule_unmarshalAttr_2_0(inst, ctx);
        ctx.parsePastStartTag(null, "AdditionalInformation");
        // Child content is read only after the start tag has been consumed, and the helper must
        // stop at the end tag.
        inst = AdditionalInformation.JiBX_CarRule_unmarshal_2_0(inst, ctx);
        ctx.parsePastCurrentEndTag(null, "AdditionalInformation");
        return inst;
    }
}
