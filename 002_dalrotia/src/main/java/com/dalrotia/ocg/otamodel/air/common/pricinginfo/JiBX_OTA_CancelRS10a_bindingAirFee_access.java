/*
 * Converts between an AirFee object and an empty Fee element in the OTA namespace whose values sit
 * in attributes. Input flows through a fixed order: create or reuse the object, position on the
 * start tag, read attributes through AirFee's helper, then step past both tags. Output pushes the
 * CancelRS factory's namespace table, writes the start tag and attributes, closes it as empty, and
 * pops the table.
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

public class JiBX_OTA_CancelRS10a_bindingAirFee_access implements IUnmarshaller, IMarshaller {

    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Fee");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext) ictx;
        
        AirFee type0 = (AirFee) obj;
        // With no object supplied, AirFee's factory helper is called with a null first argument to
        // produce a fresh instance.
        if (type0 == null) {
           type0 = (com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee) com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee
                .JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                   null, ctx);
        }
         
        // This parseToStartTag call and the attribute read that follows both need the parser on
        // the Fee start tag itself, not past it.
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Fee");
        type0 = com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee
            .JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
                type0, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Fee");
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Fee");
        return type0;
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        MarshallingContext ctx = (MarshallingContext) ictx;
        // The CancelRS factory's table supplies the namespace index 3 used by startTagNamespaces;
        // popNamespaces below must undo this push.
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory");
        AirFee type0 = (AirFee) obj;
        ctx.startTagNamespaces(
            3, "Fee", 
            new int[] {
                3 }, 
            new String[] {
                "" });
        com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee
            .JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(type0, ctx);
        ctx.closeStartEmpty();
        ctx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        return !mapping.equals("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee") ? false : true;
    }
}
