// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityErrorOutput.TravelShopperAvailabilityErrorOutput (implementation), whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityErrorOutput.impl;

import jaxb.jres.TravelShopperAvailabilityErrorOutput.*;

/** Data of TravelShopperAvailabilityErrorOutput. */
public class TravelShopperAvailabilityErrorOutputImpl extends TravelShopperAvailabilityErrorOutputTypeImpl implements TravelShopperAvailabilityErrorOutput {
}
