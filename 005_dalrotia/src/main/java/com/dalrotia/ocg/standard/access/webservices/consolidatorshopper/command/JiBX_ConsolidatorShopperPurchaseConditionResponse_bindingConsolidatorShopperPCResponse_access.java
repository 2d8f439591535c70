/*
 * Reads a purchase-condition reply wrapped in an MCX_ReadRS element. isPresent tests for that
 * element. unmarshal creates or reuses a ConsolidatorShopperPCResponse, steps past the start tag,
 * and lets that class's static unmarshal method read Success and the ReadResponse content. It then
 * steps past the end tag.
 */
package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_ConsolidatorShopperPurchaseConditionResponse_bindingConsolidatorShopperPCResponse_access implements IUnmarshaller {

    public final boolean isPresent( IUnmarshallingContext ctx ) throws JiBXException {
        return ((IUnmarshallingContext) ctx).isAt( null, "MCX_ReadRS" );
    }

    public final Object unmarshal( Object obj, IUnmarshallingContext ictx ) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext) ictx;
        ConsolidatorShopperPCResponse instance = (ConsolidatorShopperPCResponse) obj;
        ConsolidatorShopperPCResponse newinstance = instance;

        instance = ConsolidatorShopperPCResponse.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_0( instance, ctx );
        // The start tag must be consumed here because the static method expects to begin at the
        // Success element inside MCX_ReadRS.
        ctx.parsePastStartTag( null, "MCX_ReadRS" );
        newinstance = ConsolidatorShopperPCResponse.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_0( instance, ctx );
        ctx.parsePastCurrentEndTag( null, "MCX_ReadRS" );

        return newinstance;
    }
}
