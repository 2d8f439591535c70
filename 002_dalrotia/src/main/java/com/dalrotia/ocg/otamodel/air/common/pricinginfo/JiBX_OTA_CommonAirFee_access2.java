/*
 * Reads and writes an unqualified Fee element as an AirFee, using AirFee's AirLowFareSearchRQ10a
 * helpers for the attributes in both directions. Unmarshalling fills the supplied or new object
 * between the start-tag and end-tag positioning calls. Marshalling pushes the lc2a Common
 * factory's namespace table, opens the tag at index 0 without namespace declarations, writes the
 * attributes and closes the tag as empty, then pops the table.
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
 * "Fee" element and AirFee.
 */

public class JiBX_OTA_CommonAirFee_access2 implements IUnmarshaller, IMarshaller {

    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt(null, "Fee");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext) ictx;
        
        AirFee type0 = (AirFee) obj;
        if (type0 == null) {
           type0 = (com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee) com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee
                .JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                   null, ctx);
        }
         
        // The attribute helper on the following line depends on the parser being on this start
        // tag.
        ctx.parseToStartTag(null, "Fee");
        type0 = com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee
            .JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
                type0, ctx);
        ctx.parsePastStartTag(null, "Fee");
        // Consumes the closing tag without reading any content, leaving the parser after Fee.
        ctx.parsePastCurrentEndTag(null, "Fee");
        return type0;
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        MarshallingContext ctx = (MarshallingContext) ictx;
        // Index 0 in startTagAttributes resolves against this factory's table, which popNamespaces
        // later removes.
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory");
        AirFee type0 = (AirFee) obj;
        ctx.startTagAttributes(
            0, "Fee");
        com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee
            .JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(type0, ctx);
        ctx.closeStartEmpty();
        ctx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        return !mapping.equals("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee") ? false : true;
    }
}
