// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityErrorOutput.TravelShopperAvailabilityErrorOutputType (implementation), whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityErrorOutput.impl;

import jaxb.jres.TravelShopperAvailabilityErrorOutput.*;

/** Data of TravelShopperAvailabilityErrorOutputType. */
public class TravelShopperAvailabilityErrorOutputTypeImpl implements TravelShopperAvailabilityErrorOutputType {
    private final java.util.List m_LISTMSG = new java.util.ArrayList();

    public java.util.List getLISTMSG() {
        return m_LISTMSG;
    }
}
