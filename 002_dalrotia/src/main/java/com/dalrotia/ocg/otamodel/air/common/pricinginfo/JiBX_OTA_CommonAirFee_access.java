/*
 * Binds a Fee element with no namespace to AirFee, reading and writing its attributes through
 * AirFee's JiBX_OTA_Common helpers. When no object is supplied, unmarshal creates one through
 * AirFee's AirLowFareSearchRQ10a factory helper. It then moves onto the start tag, reads the
 * attributes, and consumes the tags. Marshal pushes the Common factory's namespace table, writes
 * the tag without declaring any namespaces, and pops the table.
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

public class JiBX_OTA_CommonAirFee_access implements IUnmarshaller, IMarshaller {

    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        // Both arguments are checked: null as the namespace asks for a Fee element that has no
        // namespace.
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
         
        ctx.parseToStartTag(null, "Fee");
        type0 = com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee
            .JiBX_OTA_Common_unmarshalAttr_1_0(
                type0, ctx);
        ctx.parsePastStartTag(null, "Fee");
        ctx.parsePastCurrentEndTag(null, "Fee");
        return type0;
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        MarshallingContext ctx = (MarshallingContext) ictx;
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory");
        AirFee type0 = (AirFee) obj;
        ctx.startTagAttributes(
            0, "Fee");
        com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee
            .JiBX_OTA_Common_marshalAttr_1_0(type0, ctx);
        ctx.closeStartEmpty();
        ctx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        return !mapping.equals("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee") ? false : true;
    }
}
