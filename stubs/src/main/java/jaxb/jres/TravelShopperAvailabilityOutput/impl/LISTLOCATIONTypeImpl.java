// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.LISTLOCATIONType (implementation), whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput.impl;

import jaxb.jres.TravelShopperAvailabilityOutput.*;

/** Data of LISTLOCATIONType. */
public class LISTLOCATIONTypeImpl implements LISTLOCATIONType {
    private String m_LOCATIONCODE;

    public String getLOCATIONCODE() {
        return m_LOCATIONCODE;
    }

    public void setLOCATIONCODE(String value) {
        m_LOCATIONCODE = value;
    }
}
