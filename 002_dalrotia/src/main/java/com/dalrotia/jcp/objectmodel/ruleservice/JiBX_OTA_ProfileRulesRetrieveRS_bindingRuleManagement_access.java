/*
 * Reads an OTA RuleManagement element into a RuleManagement object. It reads the attributes on the
 * start tag first, then the nested content through a helper from the profile-rules binding, and
 * finally consumes the end tag.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingRuleManagement_access
    implements IUnmarshaller
{

    public JiBX_OTA_ProfileRulesRetrieveRS_bindingRuleManagement_access() {
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "RuleManagement");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        RuleManagement inst;
        // A null obj means a new RuleManagement is built, and otherwise the supplied instance is
        // filled and returned.
        if(obj == null) {
            inst = RuleManagement.JiBX_RuleManagement_newinstance_2_0(null, ctx);
        } else {
            inst = (RuleManagement)obj;
        }
        // This must come before the attribute read, which needs the start tag to still be current.
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "RuleManagement");
        inst = RuleManagement.JiBX_RuleManagement_unmarshalAttr_2_0(inst, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "RuleManagement");
        // Child content is read after the start tag has been passed, and the order of the three
        // parse calls must not change.
        inst = RuleManagement.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(inst, ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "RuleManagement");
        return inst;
    }
}
