// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperPurchaseConditionErrorOutput.TravelShopperPurchaseConditionErrorOutputType (implementation), whose schema is not here.
package jaxb.jres.TravelShopperPurchaseConditionErrorOutput.impl;

import jaxb.jres.TravelShopperPurchaseConditionErrorOutput.*;

/** Data of TravelShopperPurchaseConditionErrorOutputType. */
public class TravelShopperPurchaseConditionErrorOutputTypeImpl implements TravelShopperPurchaseConditionErrorOutputType {
    private final java.util.List m_LISTMSG = new java.util.ArrayList();

    public java.util.List getLISTMSG() {
        return m_LISTMSG;
    }
}
