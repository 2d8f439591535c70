/*
 * Reads and writes an attribute-only Tax element in the OTA namespace as an AirTax, relying on
 * AirTax's static helpers for every attribute. Unmarshalling works on the supplied object or a new
 * one and leaves the parser just after the element. Marshalling emits a self-closing Tax tag with
 * the default namespace declared, inside a push and pop of the CancelRS factory's namespace table.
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

public class JiBX_OTA_CancelRS10a_bindingAirTax_access implements IUnmarshaller, IMarshaller {

    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Tax");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext) ictx;
        
        // The object passed by the caller is reused when present, so repeated calls can fill an
        // existing AirTax.
        AirTax type0 = (AirTax) obj;
        if (type0 == null) {
           type0 = (com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax) com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax
                .JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                   null, ctx);
        }
         
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Tax");
        type0 = com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax
            .JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
                type0, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Tax");
        // Both tags are consumed here; no content between them is read.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Tax");
        return type0;
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        MarshallingContext ctx = (MarshallingContext) ictx;
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory");
        AirTax type0 = (AirTax) obj;
        ctx.startTagNamespaces(
            3, "Tax", 
            new int[] {
                3 }, 
            new String[] {
                "" });
        com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax
            .JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(type0, ctx);
        // This closes the tag as empty, so nothing may be written after the attributes.
        ctx.closeStartEmpty();
        ctx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        return !mapping.equals("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax") ? false : true;
    }
}
