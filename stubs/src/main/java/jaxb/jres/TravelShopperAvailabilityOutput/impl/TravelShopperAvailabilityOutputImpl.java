// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.TravelShopperAvailabilityOutput (implementation), whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput.impl;

import jaxb.jres.TravelShopperAvailabilityOutput.*;

/** Data of TravelShopperAvailabilityOutput. */
public class TravelShopperAvailabilityOutputImpl extends TravelShopperAvailabilityOutputTypeImpl implements TravelShopperAvailabilityOutput {
}
