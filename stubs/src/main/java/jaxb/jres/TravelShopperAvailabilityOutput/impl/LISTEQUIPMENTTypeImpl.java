// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.LISTEQUIPMENTType (implementation), whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput.impl;

import jaxb.jres.TravelShopperAvailabilityOutput.*;

/** Data of LISTEQUIPMENTType. */
public class LISTEQUIPMENTTypeImpl implements LISTEQUIPMENTType {
    private String m_CODE;

    public String getCODE() {
        return m_CODE;
    }

    public void setCODE(String value) {
        m_CODE = value;
    }
}
