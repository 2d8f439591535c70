/*
 * Writes a FareConsolidatorPurchaseConditionRequest as an MCX_ReadRQ element through the JiBX
 * runtime. marshal pushes the namespace table of the purchase-condition binding factory and opens
 * the element. It then delegates attributes and then content to static helpers on the request
 * class, closes the element and pops the namespaces.
 */
package com.dalrotia.ocg.standard.access.implementation.fareconsolidator;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;

public class JiBX_ConsolidatorShopperPurchaseConditionReponse_bindingFareConsolidatorPurchaseConditionRequest_access implements IMarshaller
{

  public JiBX_ConsolidatorShopperPurchaseConditionReponse_bindingFareConsolidatorPurchaseConditionRequest_access() {
  }

  public final void marshal(Object obj, IMarshallingContext mctx) throws JiBXException {
    mctx.pushNamespaces("com.dalrotia.ocg.standard.access.implementation.fareconsolidator.JiBX_ConsolidatorShopperPurchaseConditionReponse_bindingFactory");
    FareConsolidatorPurchaseConditionRequest target = (FareConsolidatorPurchaseConditionRequest)obj;
    ((MarshallingContext)mctx).startTagNamespaces(3, "MCX_ReadRQ", new int[]{3}, new String[]{""});
    FareConsolidatorPurchaseConditionRequest.JiBX_ConsolidatorShopperPurchaseConditionReponse_binding_marshalAttr_1_0(target, (MarshallingContext)mctx);
    ((MarshallingContext)mctx).closeStartContent();
    FareConsolidatorPurchaseConditionRequest.JiBX_ConsolidatorShopperPurchaseConditionReponse_binding_marshal_1_0(target, (MarshallingContext)mctx);
    ((MarshallingContext)mctx).endTag(3, "MCX_ReadRQ");
    // Restores the namespace table that was active before marshal, matching the push at its start.
    mctx.popNamespaces();
  }

  /**
   * Only the exact class name of FareConsolidatorPurchaseConditionRequest counts as handled by
   * this marshaller.
   */
  public final boolean isExtension(String name) {
    if (!name.equals("com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorPurchaseConditionRequest")) {
      return false;
    } else {
      return true;
    }
  }
}
