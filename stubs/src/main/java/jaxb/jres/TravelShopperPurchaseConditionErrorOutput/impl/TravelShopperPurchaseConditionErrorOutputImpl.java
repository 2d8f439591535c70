// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperPurchaseConditionErrorOutput.TravelShopperPurchaseConditionErrorOutput (implementation), whose schema is not here.
package jaxb.jres.TravelShopperPurchaseConditionErrorOutput.impl;

import jaxb.jres.TravelShopperPurchaseConditionErrorOutput.*;

/** Data of TravelShopperPurchaseConditionErrorOutput. */
public class TravelShopperPurchaseConditionErrorOutputImpl extends TravelShopperPurchaseConditionErrorOutputTypeImpl implements TravelShopperPurchaseConditionErrorOutput {
}
