/*
 * Reads and writes the property location preference entries of a hotel rule for JiBX binding code.
 * One private loop serves both read forms, matching unqualified or OTA-qualified elements by the
 * namespace it is given. The single write method emits one element per entry.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Property location preferences of a hotel rule (PropertyLocationPref elements), in document
 * order.
 */
public class PropertyLocationPreferenceList extends ArrayList<PropertyLocationPreference> {

    private static final long serialVersionUID = 1L;

    private static final String OTA_NS = "http://www.opentravel.org/OTA/2003/05";

    private static final String ELEMENT = "PropertyLocationPref";

    /**
     * Reuses the given list, so that unmarshalling can fill an existing one; creates one otherwise.
     */
    public static PropertyLocationPreferenceList JiBX_HotelRule_newinstance_3_0(
            PropertyLocationPreferenceList instance, UnmarshallingContext ctx) throws JiBXException {
        // Returning a given list unchanged lets repeated read passes append to the same entries.
        if (instance == null) {
            instance = new PropertyLocationPreferenceList();
        }
        return instance;
    }

    /**
     * True when positioned at a PropertyLocationPref element, matched without a namespace.
     */
    public static boolean JiBX_HotelRule_test_3_0(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, ELEMENT);
    }

    /**
     * Adds one entry per PropertyLocationPref element, without a namespace.
     */
    public static PropertyLocationPreferenceList JiBX_HotelRule_unmarshal_3_0(PropertyLocationPreferenceList instance,
            UnmarshallingContext ctx) throws JiBXException {
        return unmarshal(instance, ctx, null);
    }

    /**
     * Namespace-qualified counterpart of JiBX_HotelRule_test_3_0.
     */
    public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_0(UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(OTA_NS, ELEMENT);
    }

    /**
     * Namespace-qualified counterpart of JiBX_HotelRule_unmarshal_3_0.
     */
    public static PropertyLocationPreferenceList JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_0(
            PropertyLocationPreferenceList instance, UnmarshallingContext ctx) throws JiBXException {
        return unmarshal(instance, ctx, OTA_NS);
    }

    /**
     * Writes one empty PropertyLocationPref element per entry, in list order.
     */
    public static void JiBX_HotelRule_marshal_3_0(PropertyLocationPreferenceList instance, MarshallingContext ctx)
            throws JiBXException {
        // The list is pushed for the writes and popped afterwards, so the context's object stack
        // is left as found; an empty list writes nothing.
        ctx.pushObject(instance);
        for (PropertyLocationPreference item : instance) {
            ctx.startTagAttributes(0, ELEMENT);
            PropertyLocationPreference.JiBX_HotelRule_marshalAttr_2_0(item, ctx);
            // The element is closed as empty, because the entry is written through attributes
            // only.
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    private static PropertyLocationPreferenceList unmarshal(PropertyLocationPreferenceList instance,
            UnmarshallingContext ctx, String ns) throws JiBXException {
        ctx.pushObject(instance);
        // Only a consecutive run of matching elements is read. With three PropertyLocationPref
        // elements followed by another name, three items are added and the reader stops before
        // that other element. If no element matches, the list comes back unchanged.
        while (ctx.isAt(ns, ELEMENT)) {
            ctx.parseToStartTag(ns, ELEMENT);
            // Attributes are taken from the current start tag, so this call must come before
            // parsePastStartTag.
            PropertyLocationPreference item = PropertyLocationPreference.JiBX_HotelRule_unmarshalAttr_2_0(
                    PropertyLocationPreference.JiBX_HotelRule_newinstance_2_0(null, ctx), ctx);
            ctx.parsePastStartTag(ns, ELEMENT);
            // No content is read; the reader moves past the end tag to the next sibling.
            ctx.parsePastCurrentEndTag(ns, ELEMENT);
            instance.add(item);
        }
        ctx.popObject();
        return instance;
    }
}
