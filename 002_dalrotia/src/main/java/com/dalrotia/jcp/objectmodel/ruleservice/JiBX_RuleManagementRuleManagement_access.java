/*
 * Reads a RuleManagement element that has no namespace into a RuleManagement object. It reads the
 * attributes on the start tag, then the body through the RuleManagement helpers, then consumes the
 * end tag.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_RuleManagementRuleManagement_access
    implements IUnmarshaller
{

    public JiBX_RuleManagementRuleManagement_access() {
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // A null namespace means only an unqualified RuleManagement element matches.
        return ctx.isAt(null, "RuleManagement");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        RuleManagement inst;
        // A supplied object is reused, and otherwise a new one is built.
        if(obj == null) {
            inst = RuleManagement.JiBX_RuleManagement_newinstance_2_0(null, ctx);
        } else {
            inst = (RuleManagement)obj;
        }
        // Attributes must be read before the start tag is passed.
        ctx.parseToStartTag(null, "RuleManagement");
        inst = RuleManagement.JiBX_RuleManagement_unmarshalAttr_2_0(inst, ctx);
        ctx.parsePastStartTag(null, "RuleManagement");
        // This body reader belongs to the RuleManagement binding family and is a different helper
        // from the profile-rules one.
        inst = RuleManagement.JiBX_RuleManagement_unmarshal_2_0(inst, ctx);
        ctx.parsePastCurrentEndTag(null, "RuleManagement");
        return inst;
    }
}
