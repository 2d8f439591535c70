/*
 * Reads the special equipment preferences of a car rule for JiBX binding code; the class has read
 * methods only. Both public read methods lead into one loop. The loop appends one
 * SpecialEquipmentPref per consecutive SpecialEquipPref element, matched either unqualified or in
 * the OTA namespace.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Special equipment preferences of a car rule (SpecialEquipPref elements), in document order.
 */
public class SpecialEquipmentPrefList extends ArrayList<SpecialEquipmentPref> {

    private static final long serialVersionUID = 1L;

    /**
     * Passed as the namespace by the OTA_ProfileRulesRetrieveRS methods; the CarRule methods pass
     * null.
     */
    private static final String OTA_NS = "http://www.opentravel.org/OTA/2003/05";

    /**
     * Reuses the given list, so that unmarshalling can fill an existing one; creates one otherwise.
     */
    public static SpecialEquipmentPrefList JiBX_CarRule_newinstance_3_0(SpecialEquipmentPrefList instance, UnmarshallingContext ctx)
            throws JiBXException {
        // Returning a non-null list as given lets a later pass append to it.
        if (instance == null) {
            instance = new SpecialEquipmentPrefList();
        }
        return instance;
    }

    /**
     * True when positioned at a SpecialEquipPref element, matched without a namespace.
     */
    public static boolean JiBX_CarRule_test_3_0(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "SpecialEquipPref");
    }

    /**
     * Adds one entry per SpecialEquipPref element, without a namespace.
     */
    public static SpecialEquipmentPrefList JiBX_CarRule_unmarshal_3_0(SpecialEquipmentPrefList instance, UnmarshallingContext ctx)
            throws JiBXException {
        return unmarshal(instance, ctx, null);
    }

    /**
     * Namespace-qualified counterpart of JiBX_CarRule_test_3_0.
     */
    public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_0(UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(OTA_NS, "SpecialEquipPref");
    }

    /**
     * Namespace-qualified counterpart of JiBX_CarRule_unmarshal_3_0.
     */
    public static SpecialEquipmentPrefList JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_0(SpecialEquipmentPrefList instance,
            UnmarshallingContext ctx) throws JiBXException {
        return unmarshal(instance, ctx, OTA_NS);
    }

    private static SpecialEquipmentPrefList unmarshal(SpecialEquipmentPrefList instance, UnmarshallingContext ctx, String ns) throws JiBXException {
        // The list stays on the context's object stack while its items are read and is popped
        // before returning.
        ctx.pushObject(instance);
        // Reading ends at the first element that does not match. If no element matches, the list
        // comes back unchanged.
        while (ctx.isAt(ns, "SpecialEquipPref")) {
            ctx.parseToStartTag(ns, "SpecialEquipPref");
            // Attributes must be read on the start tag, before parsePastStartTag moves beyond it.
            SpecialEquipmentPref item = SpecialEquipmentPref.JiBX_CarRule_unmarshalAttr_2_0(SpecialEquipmentPref.JiBX_CarRule_newinstance_2_0(null, ctx), ctx);
            ctx.parsePastStartTag(ns, "SpecialEquipPref");
            // The element content is skipped, so only attributes reach the item.
            ctx.parsePastCurrentEndTag(ns, "SpecialEquipPref");
            instance.add(item);
        }
        ctx.popObject();
        return instance;
    }
}
