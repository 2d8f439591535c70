/*
 * Converts between an unqualified Tax element and AirTax, with AirTax's JiBX_OTA_Common helpers
 * handling the attributes. When the caller passes null, unmarshal builds a new object through
 * AirTax's AirLowFareSearchRQ10a factory helper. It reads the attributes while the parser sits on
 * the start tag and then consumes the tags. Marshal wraps an empty Tax tag written at index 0 in a
 * push and pop of the Common factory's namespace table.
 */
package com.dalrotia.ocg.otamodel.air.common.pricinginfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX implementation of the org.jibx.runtime.IUnmarshaller and IMarshaller interfaces for converting between the
 * "Tax" element and AirTax.
 */

public class JiBX_OTA_CommonAirTax_access implements IUnmarshaller, IMarshaller {

    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        // A null namespace means only a Tax element with no namespace matches.
        return ictx.isAt(null, "Tax");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext) ictx;
        
        AirTax type0 = (AirTax) obj;
        if (type0 == null) {
           type0 = (com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax) com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax
                .JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                   null, ctx);
        }
         
        ctx.parseToStartTag(null, "Tax");
        // Must run before parsePastStartTag, since the attributes are only reachable while the
        // parser is on the start tag.
        type0 = com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax
            .JiBX_OTA_Common_unmarshalAttr_1_0(
                type0, ctx);
        ctx.parsePastStartTag(null, "Tax");
        ctx.parsePastCurrentEndTag(null, "Tax");
        return type0;
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        MarshallingContext ctx = (MarshallingContext) ictx;
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory");
        AirTax type0 = (AirTax) obj;
        ctx.startTagAttributes(
            0, "Tax");
        com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax
            .JiBX_OTA_Common_marshalAttr_1_0(type0, ctx);
        // The tag closes as empty, so the attributes written above are the element's whole
        // content.
        ctx.closeStartEmpty();
        ctx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        // True only for the exact fully qualified AirTax name; any other mapping name gives false.
        return !mapping.equals("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax") ? false : true;
    }
}
