/*
 * Reads an OTA RulesSets element, with the plural name, into a RulesSet object. It skips
 * attributes, reads the body through a static RulesSet helper, and consumes the end tag.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingRulesSet_access
    implements IUnmarshaller
{

    public JiBX_OTA_ProfileRulesRetrieveRS_bindingRulesSet_access() {
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "RulesSets");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        RulesSet inst;
        // A fresh RulesSet is created only when obj is null.
        if(obj == null) {
            inst = RulesSet.JiBX_OTA_ProfileRulesRetrieveRS_binding_newinstance_2_0(null, ctx);
        } else {
            inst = (RulesSet)obj;
        }
        // Matches RulesSets, not RulesSet, and the same name is used in isPresent and at the end
        // tag.
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "RulesSets");
        inst = RulesSet.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(inst, ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "RulesSets");
        return inst;
    }
}
