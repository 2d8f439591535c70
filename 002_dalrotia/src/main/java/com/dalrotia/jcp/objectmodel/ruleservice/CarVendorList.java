/*
 * List of CarVendor entries with JiBX unmarshalling hooks for two bindings. One binding matches
 * VendorPref elements with no namespace, the other matches them in the namespace held by OTA_NS.
 * Both unmarshal hooks share one loop that builds a CarVendor from the attributes of each
 * consecutive VendorPref element and appends it. The newinstance hook supplies the list the loop
 * fills, and the test hooks report whether the parser currently stands at a VendorPref element.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Vendors of a car rule (VendorPref elements), in document order.
 */
public class CarVendorList extends ArrayList<CarVendor> {

    private static final long serialVersionUID = 1L;

    /**
     * The namespace the OTA binding hooks match VendorPref in.
     */
    private static final String OTA_NS = "http://www.opentravel.org/OTA/2003/05";

    /**
     * @param index position in the list
     * @return the CarVendor at that position
     */
    public CarVendor getCarVendor(int index) {
        // Same as get, so an index outside the list throws IndexOutOfBoundsException.
        return get(index);
    }

    /**
     * Reuses the given list, so that unmarshalling can fill an existing one; creates one otherwise.
     */
    public static CarVendorList JiBX_CarRule_newinstance_3_0(CarVendorList instance, UnmarshallingContext ctx)
            throws JiBXException {
        // Creates a new list only when none was passed in.
        if (instance == null) {
            instance = new CarVendorList();
        }
        return instance;
    }

    /**
     * True when positioned at a VendorPref element, matched without a namespace.
     */
    public static boolean JiBX_CarRule_test_3_0(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "VendorPref");
    }

    /**
     * Adds one entry per VendorPref element, without a namespace.
     */
    public static CarVendorList JiBX_CarRule_unmarshal_3_0(CarVendorList instance, UnmarshallingContext ctx)
            throws JiBXException {
        return unmarshal(instance, ctx, null);
    }

    /**
     * Namespace-qualified counterpart of JiBX_CarRule_test_3_0.
     */
    public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_0(UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(OTA_NS, "VendorPref");
    }

    /**
     * Namespace-qualified counterpart of JiBX_CarRule_unmarshal_3_0.
     */
    public static CarVendorList JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_0(CarVendorList instance,
            UnmarshallingContext ctx) throws JiBXException {
        return unmarshal(instance, ctx, OTA_NS);
    }

    private static CarVendorList unmarshal(CarVendorList instance, UnmarshallingContext ctx, String ns) throws JiBXException {
        // The list stays on the context's object stack while its elements are read, and the pop at
        // 1020 rebalances the stack on normal exit.
        ctx.pushObject(instance);
        // Stops at the first element that is not VendorPref in the given namespace; with no such
        // element, the list is returned unchanged.
        while (ctx.isAt(ns, "VendorPref")) {
            ctx.parseToStartTag(ns, "VendorPref");
            // Attributes are read while the parser sits on the start tag, which is why this comes
            // before parsePastStartTag.
            CarVendor item = CarVendor.JiBX_CarRule_unmarshalAttr_2_0(CarVendor.JiBX_CarRule_newinstance_2_0(null, ctx), ctx);
            ctx.parsePastStartTag(ns, "VendorPref");
            // Moves past the element's end tag so the next loop test sees the following sibling.
            ctx.parsePastCurrentEndTag(ns, "VendorPref");
            instance.add(item);
        }
        ctx.popObject();
        return instance;
    }
}
