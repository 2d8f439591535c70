// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.LISTEQUIPMENT (implementation), whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput.impl;

import jaxb.jres.TravelShopperAvailabilityOutput.*;

/** Data of LISTEQUIPMENT. */
public class LISTEQUIPMENTImpl extends LISTEQUIPMENTTypeImpl implements LISTEQUIPMENT {
}
