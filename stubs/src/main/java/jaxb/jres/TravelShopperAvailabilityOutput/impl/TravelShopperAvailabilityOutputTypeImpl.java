// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.TravelShopperAvailabilityOutputType (implementation), whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput.impl;

import jaxb.jres.TravelShopperAvailabilityOutput.*;

/** Data of TravelShopperAvailabilityOutputType. */
public class TravelShopperAvailabilityOutputTypeImpl implements TravelShopperAvailabilityOutputType {
    private final java.util.List m_LISTMSG = new java.util.ArrayList();

    public java.util.List getLISTMSG() {
        return m_LISTMSG;
    }
}
