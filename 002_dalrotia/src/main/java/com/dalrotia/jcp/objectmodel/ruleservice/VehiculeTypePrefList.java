/*
 * Reads the vehicle type preferences of a car rule for JiBX binding code. One loop serves both the
 * unqualified CarRule methods and the OTA-qualified ones. For each consecutive VehTypePref element
 * it reads the attributes, then the child content, then appends the item.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Vehicle type preferences of a car rule (VehTypePref elements, with their VehType and VehClass children), in document order.
 */
public class VehiculeTypePrefList extends ArrayList<VehiculeTypePref> {

    private static final long serialVersionUID = 1L;

    /**
     * Namespace URI passed by the OTA_ProfileRulesRetrieveRS methods; the CarRule methods pass
     * null.
     */
    private static final String OTA_NS = "http://www.opentravel.org/OTA/2003/05";

    /**
     * Reuses the given list, so that unmarshalling can fill an existing one; creates one otherwise.
     */
    public static VehiculeTypePrefList JiBX_CarRule_newinstance_3_0(VehiculeTypePrefList instance, UnmarshallingContext ctx)
            throws JiBXException {
        // A given list is returned as is, so a later read appends to it.
        if (instance == null) {
            instance = new VehiculeTypePrefList();
        }
        return instance;
    }

    /**
     * True when positioned at a VehTypePref element, matched without a namespace.
     */
    public static boolean JiBX_CarRule_test_3_0(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "VehTypePref");
    }

    /**
     * Adds one entry per VehTypePref element, without a namespace.
     */
    public static VehiculeTypePrefList JiBX_CarRule_unmarshal_3_0(VehiculeTypePrefList instance, UnmarshallingContext ctx)
            throws JiBXException {
        return unmarshal(instance, ctx, null);
    }

    /**
     * Namespace-qualified counterpart of JiBX_CarRule_test_3_0.
     */
    public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_0(UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(OTA_NS, "VehTypePref");
    }

    /**
     * Namespace-qualified counterpart of JiBX_CarRule_unmarshal_3_0.
     */
    public static VehiculeTypePrefList JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_0(VehiculeTypePrefList instance,
            UnmarshallingContext ctx) throws JiBXException {
        return unmarshal(instance, ctx, OTA_NS);
    }

    private static VehiculeTypePrefList unmarshal(VehiculeTypePrefList instance, UnmarshallingContext ctx, String ns) throws JiBXException {
        ctx.pushObject(instance);
        // The loop stops at the first element that is not a VehTypePref in ns; an empty run leaves
        // the list unchanged.
        while (ctx.isAt(ns, "VehTypePref")) {
            ctx.parseToStartTag(ns, "VehTypePref");
            // Attributes are read before parsePastStartTag, while the start tag is still current.
            VehiculeTypePref item = VehiculeTypePref.JiBX_CarRule_unmarshalAttr_2_0(VehiculeTypePref.JiBX_CarRule_newinstance_2_0(null, ctx), ctx);
            ctx.parsePastStartTag(ns, "VehTypePref");
            // The child reader follows the namespace of the pass. A null ns selects the CarRule
            // reader and OTA_NS selects the binding reader, so each pass reads the content with
            // its own binding's method.
            if (ns == null) {
                VehiculeTypePref.JiBX_CarRule_unmarshal_2_0(item, ctx);
            } else {
                VehiculeTypePref.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(item, ctx);
            }
            // This is called only after the content has been read, and it moves past this
            // element's end tag.
            ctx.parsePastCurrentEndTag(ns, "VehTypePref");
            instance.add(item);
        }
        ctx.popObject();
        return instance;
    }
}
