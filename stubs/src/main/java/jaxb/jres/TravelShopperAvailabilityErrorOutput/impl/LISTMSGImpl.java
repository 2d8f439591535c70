// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityErrorOutput.LISTMSG (implementation), whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityErrorOutput.impl;

import jaxb.jres.TravelShopperAvailabilityErrorOutput.*;

/** Data of LISTMSG. */
public class LISTMSGImpl extends LISTMSGTypeImpl implements LISTMSG {
}
