// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.LOCATION (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest.impl;

import jaxb.jres.ConsolidatorBookRequest.*;

/** Data of LOCATION. */
public class LOCATIONImpl implements LOCATION {
    private String m_LOCATIONCODE;

    public String getLOCATIONCODE() {
        return m_LOCATIONCODE;
    }

    public void setLOCATIONCODE(String value) {
        m_LOCATIONCODE = value;
    }
}
