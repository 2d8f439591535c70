/*
 * Ordered list of Rule objects with an indexed getter. JiBX binding code fills it through the
 * unmarshaller that the binding registers for Rule.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import java.util.ArrayList;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Rules of a rules set, in document order.
 */
public class RuleList extends ArrayList<Rule> {

    private static final long serialVersionUID = 1L;

    /**
     * @param index position in the list
     * @return the Rule at that position
     */
    public Rule getRule(int index) {
        // Delegates to ArrayList.get, so an index outside 0 to size()-1 throws
        // IndexOutOfBoundsException.
        return get(index);
    }

    /**
     * Reuses the given list, so that unmarshalling can fill an existing one; creates one otherwise.
     */
    public static RuleList JiBX_OTA_ProfileRulesRetrieveRS_binding_newinstance_3_0(RuleList instance,
            UnmarshallingContext ctx) throws JiBXException {
        // A given list is returned unchanged, so reading appends to it.
        if (instance == null) {
            instance = new RuleList();
        }
        return instance;
    }

    /**
     * Adds one Rule per Rule element, each read by the unmarshaller the binding registers for
     * the Rule class.
     */
    public static RuleList JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_0(RuleList instance,
            UnmarshallingContext ctx) throws JiBXException {
        ctx.pushObject(instance);
        // The unmarshaller is looked up once by the Rule class name, not once per element.
        IUnmarshaller unmarshaller = ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.Rule");
        // isPresent decides where the run of Rule elements ends. Because null is passed in, each
        // Rule comes from the unmarshaller itself and is cast before it is appended.
        while (unmarshaller.isPresent(ctx)) {
            instance.add((Rule) unmarshaller.unmarshal(null, ctx));
        }
        ctx.popObject();
        return instance;
    }
}
