// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperPurchaseConditionErrorOutput.LISTMSG (implementation), whose schema is not here.
package jaxb.jres.TravelShopperPurchaseConditionErrorOutput.impl;

import jaxb.jres.TravelShopperPurchaseConditionErrorOutput.*;

/** Data of LISTMSG. */
public class LISTMSGImpl extends LISTMSGTypeImpl implements LISTMSG {
}
