// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.LISTSUPPLIER (implementation), whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput.impl;

import jaxb.jres.TravelShopperAvailabilityOutput.*;

/** Data of LISTSUPPLIER. */
public class LISTSUPPLIERImpl extends LISTSUPPLIERTypeImpl implements LISTSUPPLIER {
}
