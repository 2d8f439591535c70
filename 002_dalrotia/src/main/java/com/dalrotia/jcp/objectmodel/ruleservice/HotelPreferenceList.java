/*
 * Reads and writes the hotel preference entries of a hotel rule for JiBX binding code. Each read
 * pass loops over a consecutive run of elements with one name, builds one HotelPreference per
 * element and appends it, so chain and property preferences share one list in document order.
 * Reads come in two forms, one matching unqualified elements and one matching the OTA namespace,
 * and both go through the same private loops. Writes use namespace index 0. The test methods let
 * the caller check for a first element before calling the matching unmarshal method.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Hotel preferences of a hotel rule. The same list type holds the chain preferences
 * (HotelChainPref elements, a Code attribute) and the property preferences (PropertyNamePref
 * elements, a HotelCode attribute and the property name as text).
 */
public class HotelPreferenceList extends ArrayList<HotelPreference> {

    private static final long serialVersionUID = 1L;

    /**
     * Namespace URI passed by the OTA_ProfileRulesRetrieveRS binding methods; the HotelRule
     * methods pass null instead.
     */
    private static final String OTA_NS = "http://www.opentravel.org/OTA/2003/05";

    private static final String CHAIN = "HotelChainPref";

    private static final String PROPERTY = "PropertyNamePref";

    /**
     * Reuses the given list, so that unmarshalling can fill an existing one; creates one otherwise.
     */
    public static HotelPreferenceList JiBX_HotelRule_newinstance_3_0(HotelPreferenceList instance,
            UnmarshallingContext ctx) throws JiBXException {
        // A null instance means the caller has no list yet. A non-null one is returned as is, so a
        // second read pass appends to the same entries.
        if (instance == null) {
            instance = new HotelPreferenceList();
        }
        return instance;
    }

    /**
     * True when positioned at a HotelChainPref element, matched without a namespace.
     */
    public static boolean JiBX_HotelRule_test_3_0(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, CHAIN);
    }

    /**
     * True when positioned at a PropertyNamePref element, matched without a namespace.
     */
    public static boolean JiBX_HotelRule_test_3_1(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, PROPERTY);
    }

    /**
     * Adds one chain preference per HotelChainPref element, without a namespace.
     */
    public static HotelPreferenceList JiBX_HotelRule_unmarshal_3_0(HotelPreferenceList instance,
            UnmarshallingContext ctx) throws JiBXException {
        return unmarshalChains(instance, ctx, null);
    }

    /**
     * Adds one property preference per PropertyNamePref element, without a namespace.
     */
    public static HotelPreferenceList JiBX_HotelRule_unmarshal_3_1(HotelPreferenceList instance,
            UnmarshallingContext ctx) throws JiBXException {
        return unmarshalProperties(instance, ctx, null);
    }

    /**
     * Namespace-qualified counterpart of JiBX_HotelRule_test_3_0.
     */
    public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_2(UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(OTA_NS, CHAIN);
    }

    /**
     * Namespace-qualified counterpart of JiBX_HotelRule_test_3_1.
     */
    public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_3(UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(OTA_NS, PROPERTY);
    }

    /**
     * Namespace-qualified counterpart of JiBX_HotelRule_unmarshal_3_0.
     */
    public static HotelPreferenceList JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_2(HotelPreferenceList instance,
            UnmarshallingContext ctx) throws JiBXException {
        return unmarshalChains(instance, ctx, OTA_NS);
    }

    /**
     * Namespace-qualified counterpart of JiBX_HotelRule_unmarshal_3_1.
     */
    public static HotelPreferenceList JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_3(HotelPreferenceList instance,
            UnmarshallingContext ctx) throws JiBXException {
        return unmarshalProperties(instance, ctx, OTA_NS);
    }

    /**
     * Writes one empty HotelChainPref element per entry, in list order.
     */
    public static void JiBX_HotelRule_marshal_3_1(HotelPreferenceList instance, MarshallingContext ctx)
            throws JiBXException {
        // The list stays on the context's object stack during the writes and is popped afterwards,
        // which leaves the stack as the caller had it.
        ctx.pushObject(instance);
        for (HotelPreference item : instance) {
            // The start tag is left open so the item's attributes can be added to it; an empty
            // list writes no element at all.
            ctx.startTagAttributes(0, CHAIN);
            HotelPreference.JiBX_HotelRule_marshalAttr_2_1(item, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes one PropertyNamePref element per entry, in list order, the name as its text.
     */
    public static void JiBX_HotelRule_marshal_3_2(HotelPreferenceList instance, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(instance);
        for (HotelPreference item : instance) {
            ctx.startTagAttributes(0, PROPERTY);
            HotelPreference.JiBX_HotelRule_marshalAttr_2_2(item, ctx);
            // Unlike the chain case, the start tag is closed for content, because the property
            // name is written as text between the start and end tags.
            ctx.closeStartContent();
            HotelPreference.JiBX_HotelRule_marshal_2_2(item, ctx);
            ctx.endTag(0, PROPERTY);
        }
        ctx.popObject();
    }

    private static HotelPreferenceList unmarshalChains(HotelPreferenceList instance, UnmarshallingContext ctx,
            String ns) throws JiBXException {
        ctx.pushObject(instance);
        // The loop stops at the first element with another name or namespace, so only a
        // consecutive run is read. For example, chain, chain, property yields two items here and
        // leaves the reader at the property element. An empty run adds nothing and returns the
        // list unchanged.
        while (ctx.isAt(ns, CHAIN)) {
            ctx.parseToStartTag(ns, CHAIN);
            // Attributes are read while the start tag is still current, which is why this call
            // comes before parsePastStartTag. Each element gets its own instance from
            // newinstance_2_0, which is given null.
            HotelPreference item = HotelPreference.JiBX_HotelRule_unmarshalAttr_2_0(
                    HotelPreference.JiBX_HotelRule_newinstance_2_0(null, ctx), ctx);
            ctx.parsePastStartTag(ns, CHAIN);
            // A chain element has no content to read, so the reader moves straight past its end
            // tag.
            ctx.parsePastCurrentEndTag(ns, CHAIN);
            instance.add(item);
        }
        ctx.popObject();
        return instance;
    }

    private static HotelPreferenceList unmarshalProperties(HotelPreferenceList instance, UnmarshallingContext ctx,
            String ns) throws JiBXException {
        ctx.pushObject(instance);
        while (ctx.isAt(ns, PROPERTY)) {
            ctx.parseToStartTag(ns, PROPERTY);
            // Property preferences use attribute reader 2_1, not the 2_0 reader used for chains.
            HotelPreference item = HotelPreference.JiBX_HotelRule_unmarshalAttr_2_1(
                    HotelPreference.JiBX_HotelRule_newinstance_2_0(null, ctx), ctx);
            ctx.parsePastStartTag(ns, PROPERTY);
            // The text is read after the start tag is passed and before the end tag, which is the
            // order the reader needs to reach it.
            HotelPreference.JiBX_HotelRule_unmarshal_2_1(item, ctx);
            ctx.parsePastCurrentEndTag(ns, PROPERTY);
            instance.add(item);
        }
        ctx.popObject();
        return instance;
    }
}
